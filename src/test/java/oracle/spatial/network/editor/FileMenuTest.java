/*
 * Exercises the File menu against a database server started on a free port for each test, and the
 * way the information panels lead from one element to the next. setUp starts the server before the
 * editor; tearDown disposes the editor on the event thread and stops the server. Fixtures are
 * written through NetworkManager over a JDBC connection of their own, apart from the editor's. The
 * editor then connects, reads, writes or drops through its menus and dialogs. waitForStatus tells
 * a test when a database read or drop has finished, and buildNetwork supplies the partitioned
 * network with node user data that most tests use.
 */
package oracle.spatial.network.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.geom.Point2D;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JCheckBox;
import javax.swing.JDialog;

import oracle.jdbc.OracleDriver;
import oracle.spatial.network.Link;
import oracle.spatial.network.MDPoint;
import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkManager;
import oracle.spatial.network.NetworkMetadata;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;
import oracle.spatial.network.UserDataMetadata;

import org.h2.tools.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The File menu jobs as a user starts them, and the information panels leading on.
 */
public class FileMenuTest
{
  NetworkEditor editor;
  /**
   * Each test gets a new server in a new temporary folder, so no network written by one test is
   * seen by another.
   */
  Server server;

  @Before
  public void setUp() throws Exception
  {
    server = EditorTestSupport.startServer();
    editor = EditorTestSupport.startEditor();
  }

  @After
  public void tearDown() throws Exception
  {
    EditorTestSupport.onEdt(new Runnable() { public void run() { editor.dispose(); } });
    server.stop();
  }

  /**
   * Network NAME: nodes 1-4 in a row (1, 2 in partition 1; 3, 4 in 2) of cost i / 2 and user data
   * COLOR redi, POP 100 i; links 11-13, path 100.
   */
  static Network buildNetwork(String name) throws Exception
  {
    NetworkMetadata metadata = new NetworkMetadata(name, true);
    metadata.setNoOfPartitions(2);
    UserDataMetadata userData = new UserDataMetadata();
    userData.addColumn(UserDataMetadata.NODE, "COLOR", "VARCHAR2");
    userData.addColumn(UserDataMetadata.NODE, "POP", "NUMBER");
    metadata.setUserDataMetadata(userData);
    Network network = new Network(metadata);
    for (int i = 1; i <= 4; i++)
    {
      // The points are (1,1), (2,0), (3,1) and (4,0): y follows i % 2.
      Node node = new Node(i, "N" + i, new MDPoint(i, i % 2));
      node.setPartitionID(i <= 2 ? 1 : 2);
      // The costs are 0.5, 1.0, 1.5 and 2.0; writeCreatesThenReplaces checks that node 4's 2.0
      // survives.
      node.setCost(i / 2.0);
      node.getUserData().put("COLOR", "red" + i);
      // POP is 100, 200, 300 and 400; node 3's 300 is the value readOnePartitionReadOnly finds.
      node.getUserData().put("POP", Integer.valueOf(100 * i));
      network.addNode(node);
      // Link 9 + i joins node i - 1 to node i at cost i, giving link 11 (1→2), 12 (2→3) and 13
      // (3→4).
      if (i > 1)
        network.addLink(new Link(9 + i, "L" + (9 + i), network.getNode(i - 1), node, i));
    }
    // Path 100 follows links 11 and 12, from node 1 to node 3.
    network.addPath(new Path(100, new Link[] { network.getLink(11), network.getLink(12) }));
    return network;
  }

  Connection fixtureConnection() throws Exception
  {
    DriverManager.registerDriver(new OracleDriver());
    // Reaches the per-test server by its port, so each call opens a new connection to this test's
    // database.
    return DriverManager.getConnection("jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=" +
        "(HOST=localhost)(PROTOCOL=tcp)(PORT=" + server.getPort() + ")))(CONNECT_DATA=(SID=orcl)))",
        "scott", "tiger");
  }

  void writeFixture(Network network) throws Exception
  {
    Connection connection = fixtureConnection();
    // Closed once written; the editor reads over its own connection later.
    NetworkManager.writeNetwork(connection, network);
    connection.close();
  }

  void waitForStatus(String start) throws Exception
  {
    long end = System.currentTimeMillis() + EditorTestSupport.TIMEOUT;
    // Polls the status label until it starts with the text or the timeout passes; the assertion
    // message shows the last status, and flush lets the handler that set it finish.
    while (!editor.statusLabel.getText().startsWith(start) && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertTrue(editor.statusLabel.getText(), editor.statusLabel.getText().startsWith(start));
    EditorTestSupport.flush();
  }

  /** File > Read network from database..., the network picked. */
  JDialog openReadDialog(String name) throws Exception
  {
    // clickLater is used because the read dialog is modal.
    EditorTestSupport.clickLater(EditorTestSupport.menuItem(editor, "File", "Read network from database"));
    JDialog dialog = EditorTestSupport.waitForDialog("Read network from database");
    EditorTestSupport.select(dialog, 1, name);
    return dialog;
  }

  /** Reads the network with the given partition ID and read-only box, and waits till shown. */
  void read(String name, String partition, final boolean readOnly) throws Exception
  {
    final JDialog dialog = openReadDialog(name);
    // Text field 7 takes the partition ID.
    EditorTestSupport.setText(dialog, 7, partition);
    // Check box 1 is set on the event thread like the other widget changes; the read-only flag is
    // passed through as given.
    EditorTestSupport.onEdt(new Runnable()
    {
      public void run()
      {
        ((JCheckBox)EditorTestSupport.findAll(dialog, JCheckBox.class).get(1)).setSelected(readOnly);
      }
    });
    EditorTestSupport.press(dialog, "OK");
    // Waiting on the status line, not just for the dialog to close, marks the point where the
    // network is shown.
    waitForStatus("Network " + name + " loaded");
  }

  @Test
  public void startSeedsConnectDialog() throws Exception
  {
    // main builds a second editor seeded with these options; the loop below disposes the setUp
    // editor and adopts the new one, so tearDown disposes the right frame.
    NetworkEditor.main(new String[] { "-host", "h", "-port", "1600", "-sid", "s", "-user", "u",
                                      "-password", "p" });
    // Lets the new frame finish setting up on the event thread before the frames are listed.
    EditorTestSupport.flush();
    Frame[] frames = Frame.getFrames();
    for (int i = 0; i < frames.length; i++)
      if (frames[i] instanceof NetworkEditor && frames[i] != editor && frames[i].isShowing())
      {
        editor.dispose();
        editor = (NetworkEditor)frames[i];
      }
    EditorTestSupport.clickLater(EditorTestSupport.menuItem(editor, "File", "Connect to database"));
    JDialog dialog = EditorTestSupport.waitForDialog("Connect to database");
    String texts = "";
    for (int i = 0; i < 5; i++)
      texts += EditorTestSupport.textField(dialog, i).getText() + " ";
    // Fields 0 to 4 hold host, port, SID, user and password in order, each followed by the space
    // appended above.
    assertEquals("h 1600 s u p ", texts);
    EditorTestSupport.press(dialog, "Cancel");
    EditorTestSupport.waitForDialogToClose("Connect to database");
  }

  @Test
  public void connectAndDisconnect() throws Exception
  {
    EditorTestSupport.connect(editor, server, "scott", "tiger");
    assertTrue(editor.fileMenu.getConnection() != null);
    // Once connected, Connect is disabled and Read is enabled; Disconnect reverses this and also
    // disables Write.
    assertFalse(editor.fileMenu.connectToDatabaseMenuItem.isEnabled());
    assertTrue(editor.fileMenu.readFromDatabaseMenuItem.isEnabled());
    EditorTestSupport.click(EditorTestSupport.menuItem(editor, "File", "Disconnect"));
    assertNull(editor.fileMenu.getConnection());
    assertTrue(editor.fileMenu.connectToDatabaseMenuItem.isEnabled());
    assertFalse(editor.fileMenu.writeToDatabaseMenuItem.isEnabled());
  }

  @Test
  public void connectFailuresLeaveMenuDisconnected() throws Exception
  {
    // Shows the server accepts the right password, so the failure below comes from the wrong one.
    fixtureConnection().close();
    EditorTestSupport.connect(editor, server, "scott", "wrong");
    // connect waits only for its own dialog to close, so the error that follows must be answered
    // here.
    EditorTestSupport.answer("Error attempting to connect to database", "OK");
    assertNull(editor.fileMenu.getConnection());
    assertTrue(editor.fileMenu.connectToDatabaseMenuItem.isEnabled());
    assertFalse(editor.fileMenu.readFromDatabaseMenuItem.isEnabled());
  }

  @Test
  public void readOnePartitionReadOnly() throws Exception
  {
    // T has partitions and PLAIN has none, so the partition row can be watched as the choice
    // changes.
    writeFixture(buildNetwork("T"));
    writeFixture(new Network(new NetworkMetadata("PLAIN", true)));
    EditorTestSupport.connect(editor, server, "scott", "tiger");
    // the partition row of T goes, with the ID typed, when a network without partitions is chosen
    JDialog dialog = openReadDialog("T");
    assertTrue(EditorTestSupport.textField(dialog, 7).isShowing());
    EditorTestSupport.setText(dialog, 7, "2");
    EditorTestSupport.select(dialog, 1, "PLAIN");
    assertFalse(EditorTestSupport.textField(dialog, 7).isShowing());
    assertEquals("", EditorTestSupport.textField(dialog, 7).getText());
    EditorTestSupport.press(dialog, "Cancel");
    EditorTestSupport.waitForDialogToClose("Read network from database");

    // Reads only partition 2, read-only: nodes 3 and 4 and link 13 between them.
    read("T", "2", true);
    final Network network = ((NetworkPanel)editor.getCurrentInformationPanel()).getNetwork();
    assertEquals(network, editor.canvasPanel.getNetwork());
    assertEquals(2, network.getNoOfNodes());
    assertTrue(network.containsNode(3) && network.containsNode(4));
    assertTrue(network.isReadOnly());
    waitForStatus("Network T loaded (2 nodes, 1 links) in ");
    assertEquals("Saved", editor.modifiedLabel.getText());
    EditorTestSupport.onEdt(new Runnable()
    {
      public void run()
      {
        // Field 1 reading 300 means the first node in the array is node 3 and that field shows its
        // POP (100 × 3).
        editor.displayUserDataInformation(network.getNodeArray()[0],
                                          network.getMetadata().getUserDataMetadata());
      }
    });
    assertEquals("300", EditorTestSupport.textField(editor.getCurrentInformationPanel(), 1).getText());
  }

  @Test
  public void readErrors() throws Exception
  {
    EditorTestSupport.connect(editor, server, "scott", "tiger");
    EditorTestSupport.clickLater(EditorTestSupport.menuItem(editor, "File", "Read network from database"));
    // Nothing has been written yet, so Read finds no networks.
    EditorTestSupport.answer("No networks found!", "OK");

    // Puts a network on the canvas first, so the check at the end can show that a failed read
    // leaves it in place.
    Network loaded = EditorTestSupport.load(editor, buildNetwork("L"));
    writeFixture(buildNetwork("T"));
    Statement statement = editor.fileMenu.getConnection().createStatement();
    // WS1 exists only while the dialog fills its workspace list; it is deleted before OK, so
    // reading in it fails.
    statement.execute("INSERT INTO ALL_WORKSPACES VALUES ('WS1')");
    JDialog dialog = openReadDialog("T");
    statement.execute("DELETE FROM ALL_WORKSPACES WHERE WORKSPACE = 'WS1'");
    EditorTestSupport.select(dialog, 2, "WS1");
    EditorTestSupport.press(dialog, "OK");
    // The failure dialog's title is the exception's text.
    EditorTestSupport.answer("java.sql.SQLException: Workspace WS1 does not exist", "OK");
    assertSame(loaded, editor.canvasPanel.getNetwork());
  }

  @Test
  public void writeCreatesThenReplaces() throws Exception
  {
    EditorTestSupport.connect(editor, server, "scott", "tiger");
    // FRESH is not in the database yet, so the first write creates it.
    EditorTestSupport.load(editor, buildNetwork("FRESH"));
    EditorTestSupport.click(EditorTestSupport.menuItem(editor, "File", "Write current network to database"));
    assertEquals("Saved", editor.modifiedLabel.getText());
    // partition 2 read for update and written back leaves partition 1 as it was
    read("FRESH", "2", false);
    final Network part = editor.canvasPanel.getNetwork();
    EditorTestSupport.onEdt(new Runnable()
    {
      public void run()
      {
        // The label is refreshed by hand from isModified, which the rename has set, as the
        // Modified check below shows.
        part.getNodeArray()[0].setName("changed");
        editor.updateModifiedStatusLabel(part.isModified());
      }
    });
    assertEquals("Modified", editor.modifiedLabel.getText());
    EditorTestSupport.click(EditorTestSupport.menuItem(editor, "File", "Write current network to database"));
    assertEquals("Saved", editor.modifiedLabel.getText());
    Connection connection = fixtureConnection();
    // Read back over a fresh connection, separate from the editor's, to see what was stored.
    Network written = NetworkManager.readNetwork(connection, "FRESH", null, null, null, true, false);
    connection.close();
    // Node 3 lies in partition 2 and carries the change, while the counts, the partitions and node
    // 4's cost of 2.0 show that the rest of the network survived.
    assertEquals("changed", written.getNode(3).getName());
    assertEquals(4, written.getNoOfNodes());
    assertEquals(3, written.getNoOfLinks());
    assertEquals(2, written.getMetadata().getNoOfPartitions());
    assertEquals(2.0, written.getNode(4).getCost(), 0);
  }

  @Test
  public void writeRefusals() throws Exception
  {
    // No network is loaded yet, so writing to a file is refused.
    EditorTestSupport.clickLater(EditorTestSupport.menuItem(editor, "File", "Write current network to file"));
    EditorTestSupport.answer("Unable to write network to file", "OK");
    EditorTestSupport.connect(editor, server, "scott", "tiger");
    EditorTestSupport.clickLater(EditorTestSupport.menuItem(editor, "File", "Write current network to database"));
    // Even when connected, writing with no network loaded is refused.
    EditorTestSupport.answer("Unable to write network to database", "OK");

    writeFixture(buildNetwork("T"));
    // An empty partition ID with read-only set; writing that network back is refused.
    read("T", "", true);
    EditorTestSupport.clickLater(EditorTestSupport.menuItem(editor, "File", "Write current network to database"));
    EditorTestSupport.answer("Unable to write network to database", "OK");
  }

  @Test
  public void dropNetwork() throws Exception
  {
    writeFixture(buildNetwork("T"));
    EditorTestSupport.connect(editor, server, "scott", "tiger");
    EditorTestSupport.clickLater(EditorTestSupport.menuItem(editor, "File", "Drop network"));
    JDialog dialog = EditorTestSupport.waitForDialog("Drop network from database");
    EditorTestSupport.select(dialog, 1, "T");
    EditorTestSupport.press(dialog, "OK");
    // The confirmation follows the choice dialog and must be answered as well.
    EditorTestSupport.answer("Drop Network Confirmation", "Yes");
    waitForStatus("Dropped network T from database.");
    Statement statement = editor.fileMenu.getConnection().createStatement();
    // An empty metadata table shows that T, the only network written, is gone.
    assertFalse(statement.executeQuery("SELECT * FROM USER_SDO_NETWORK_METADATA").next());
  }

  @Test
  public void writeToFileAndReadBack() throws Exception
  {
    Network written = EditorTestSupport.load(editor, buildNetwork("T"));
    File file = File.createTempFile("network", ".ser");
    EditorTestSupport.clickLater(EditorTestSupport.menuItem(editor, "File", "Write current network to file"));
    EditorTestSupport.chooseFile("Save", file);
    EditorTestSupport.clickLater(EditorTestSupport.menuItem(editor, "File", "Read network from file"));
    EditorTestSupport.chooseFile("Load", file);
    // waitForNetwork is given the written copy, so it returns only once the file read has replaced
    // it.
    Network network = EditorTestSupport.waitForNetwork(editor, written);
    assertEquals(network, ((NetworkPanel)editor.getCurrentInformationPanel()).getNetwork());
    assertEquals("N4", network.getNode(4).getName());
    // Node 3's only out link is 13 (3→4).
    assertEquals(13, network.getNode(3).getOutLinks()[0].getID());
    assertEquals(1, network.getNoOfPaths());
    file.delete();

    // a file holding another class is refused before that class reads itself
    EditorTestSupport.clickLater(EditorTestSupport.menuItem(editor, "File", "Read network from file"));
    EditorTestSupport.chooseFile("Load", EditorTestSupport.writeProbe());
    EditorTestSupport.answer("Unable to load network", "OK");
    assertFalse(EditorTestSupport.Probe.read);
    // The canvas keeps the network read before the refused file.
    assertSame(network, editor.canvasPanel.getNetwork());
  }

  @Test
  public void exitAnsweredNo() throws Exception
  {
    EditorTestSupport.clickLater(EditorTestSupport.menuItem(editor, "File", "Exit"));
    EditorTestSupport.answer("Exit Confirmation", "No");
    // Answering No keeps the frame displayable.
    assertTrue(editor.isDisplayable());
  }

  @Test
  public void panelsLeadOn() throws Exception
  {
    Network network = EditorTestSupport.load(editor, buildNetwork("T"));
    // a click near node 1 shows its panel and identifies it
    Point2D p = EditorTestSupport.screen(editor, network.getNode(1));
    // Offsets of 3 and -2 pixels test that a near miss still selects the node.
    EditorTestSupport.clickAt(editor, p.getX() + 3, p.getY() - 2);
    assertSame(network.getNode(1), editor.canvasPanel.selected);
    // Index 1 of node 1's out-links box shows link 11, node 1's only out link.
    EditorTestSupport.onEdt(new Runnable()
    {
      public void run()
      {
        ((NodePanel)editor.getCurrentInformationPanel()).outLinksComboBox.setSelectedIndex(1);
      }
    });
    LinkPanel linkPanel = (LinkPanel)editor.getCurrentInformationPanel();
    assertEquals(11, linkPanel.getLink().getID());
    // The button labelled 2 in link 11's panel leads to its end node 2.
    EditorTestSupport.click(EditorTestSupport.button(linkPanel, "2"));
    NodePanel nodePanel = (NodePanel)editor.getCurrentInformationPanel();
    assertEquals(2, nodePanel.getNode().getID());
    EditorTestSupport.click(nodePanel.userDataButton);
    UserDataPanel userDataPanel = (UserDataPanel)editor.getCurrentInformationPanel();
    assertEquals("red2", EditorTestSupport.textField(userDataPanel, 0).getText());
    // The Node 2 button leads back from the user data to the node's panel.
    EditorTestSupport.click(EditorTestSupport.button(userDataPanel, "Node 2"));
    EditorTestSupport.click(((NodePanel)editor.getCurrentInformationPanel()).showNetworkButton);
    assertEquals(network, ((NetworkPanel)editor.getCurrentInformationPanel()).getNetwork());
    // a click between nodes 2 and 3 shows link 12
    EditorTestSupport.clickCanvas(editor, network.getNode(2), network.getNode(3));
    assertSame(network.getLink(12), ((LinkPanel)editor.getCurrentInformationPanel()).getLink());
    assertSame(network.getLink(12), editor.canvasPanel.selected);
  }
}
