/*
 * Drives each Edit menu item the way a user would, through menu clicks, canvas clicks and modal
 * dialogs, and then checks the network that the canvas holds. setUp gives each test a fresh editor
 * and a freshly loaded network. That network passes through load, so the tests work on the
 * deserialized copy, and the cached node and link arrays come from that copy so that assertSame
 * matches the editor's own objects. Canvas picks click at the position where a node is drawn, so a
 * pick depends on the canvas transform at that moment. tearDown disposes the editor after each
 * test.
 */
package oracle.spatial.network.editor;

import static oracle.spatial.network.editor.EditorTestSupport.*;
import static org.junit.Assert.*;

import javax.swing.JDialog;

import oracle.spatial.network.Link;
import oracle.spatial.network.MDPoint;
import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkMetadata;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Edit menu jobs, started from the menu as a user does, on a directed network of
 * nodes 1 (0,0), 2 (10,0), 3 (10,10) and links 1 (1 to 2), 2 (2 to 3).
 */
public class EditMenuTest
{
  NetworkEditor editor;
  Network network;
  /**
   * Indexed by node ID, so slot 0 stays null and slots 1 to 3 hold the nodes; pick relies on this.
   */
  Node[] nodes = new Node[4];
  /**
   * Indexed by link ID, so only slots 1 and 2 are filled.
   */
  Link[] links = new Link[3];

  @Before
  public void setUp() throws Exception
  {
    editor = startEditor();
    Network built = new Network(new NetworkMetadata("test", true));
    for (int i = 1; i <= 3; i++)
      built.addNode(new Node(i, "n" + i, new MDPoint(i == 1 ? 0 : 10, i == 3 ? 10 : 0)));
    for (int i = 1; i <= 2; i++)
      built.addLink(new Link(i, "l" + i, built.getNode(i), built.getNode(i + 1), 10));
    // load returns the copy that the canvas now holds; the arrays below are filled from it and not
    // from built.
    network = load(editor, built);
    for (int i = 1; i <= 3; i++)
      nodes[i] = network.getNode(i);
    links[1] = network.getLink(1);
    links[2] = network.getLink(2);
  }

  @After
  public void tearDown() throws Exception
  {
    editor.dispose();
  }

  void edit(String item) throws Exception
  {
    // Waits for the event thread, so it suits only items that open no modal dialog.
    click(menuItem(editor, "Edit", item));
  }

  /** Shows the path in its panel, as an analysis result is shown. */
  void show(final Path path) throws Exception
  {
    // Runs on the event thread and waits, so the path panel is up before the next menu item reads
    // the selection.
    onEdt(new Runnable()
    {
      public void run()
      {
        editor.displayPathInformation(path);
      }
    });
  }

  /**
   * Clicks the nodes of the given IDs on the canvas, one after another.
   */
  void pick(int... ids) throws Exception
  {
    // Passing the same node as both ends of clickCanvas puts the click right on that node.
    for (int i = 0; i < ids.length; i++)
      clickCanvas(editor, nodes[ids[i]], nodes[ids[i]]);
  }

  @Test
  public void createNewNetwork() throws Exception
  {
    // clickLater is used because the type choice is a modal dialog that would block a waiting
    // click.
    clickLater(menuItem(editor, "Edit", "Create new network"));
    answer("Select network type", "SDO Network - Spatial network with SDO_GEOMETRY");
    flush();
    CreateSDONetworkPanel panel = (CreateSDONetworkPanel)editor.getEditingPanel();
    setText(panel, 0, "roads");
    click(button(panel, "OK"));
    Network created = editor.canvasPanel.getNetwork();
    // The name was typed as roads and is stored upper-cased.
    assertEquals("ROADS", created.getName());
    assertTrue(created.isSDOGeometry() && created.isDirected() && created.isModified());
    assertNull(editor.getEditingPanel());

    // The LRS choice only informs, after the unsaved changes are accepted.
    clickLater(menuItem(editor, "Edit", "Create new network"));
    // This is asked because the network just created is still marked modified.
    answer("Possible Loss of Changes", "Yes - it's ok to lose changes.");
    answer("Select network type", "LRS Network - Spatial network with LRS Geometries");
    answer("Creation of LRS Networks Not Supported", "OK");
    // The same object is still on the canvas, so choosing LRS changed nothing.
    assertSame(created, editor.canvasPanel.getNetwork());
    assertNull(editor.getEditingPanel());
  }

  @Test
  public void addNewNode() throws Exception
  {
    edit("Add new node");
    CreateSDONodePanel panel = (CreateSDONodePanel)editor.getEditingPanel();
    // The first free ID is offered: nodes 1 to 3 exist, so the panel shows 4.
    assertEquals("4", panel.idTextField.getText());
    setText(panel, 1, "depot");
    // The midpoint of node 1 (0,0) and node 3 (10,10) places the new node at about (5,5), within
    // the 0.05 tolerance checked below.
    clickCanvas(editor, nodes[1], nodes[3]);
    click(button(panel, "OK"));
    Node node = network.getNode(4);
    assertEquals("depot", node.getName());
    assertEquals(5, node.getMDPoint().getOrd(0), 0.05);
    assertEquals(5, node.getMDPoint().getOrd(1), 0.05);
    assertTrue(network.isModified());
    assertSame(node, ((NodePanel)editor.getCurrentInformationPanel()).getNode());
    // The panel stays open for a further node and now offers 5.
    assertSame(panel, editor.getEditingPanel());
    assertEquals("5", panel.idTextField.getText());
  }

  @Test
  public void addNewLink() throws Exception
  {
    edit("Add new link");
    CreateSDOLinkPanel panel = (CreateSDOLinkPanel)editor.getEditingPanel();
    // the third click starts the pick again
    pick(3, 2, 1, 3);
    // The offered cost is the straight distance from node 1 (0,0) to node 3 (10,10), √200 ≈
    // 14.142, shown to two decimals.
    assertEquals("14.14", panel.costTextField.getText());
    click(panel.temporaryCheckBox);
    click(button(panel, "OK"));
    Link link = network.getLink(3);
    assertSame(nodes[1], link.getStartNode());
    assertSame(nodes[3], link.getEndNode());
    // Equality with delta 0 to 14.14 shows the cost comes from the rounded text, not from the raw
    // distance.
    assertEquals(14.14, link.getCost(), 0);
    assertTrue(link.isTemporary());
    assertSame(link, ((LinkPanel)editor.getCurrentInformationPanel()).getLink());
  }

  @Test
  public void addNewPath() throws Exception
  {
    edit("Add new path");
    CreatePathPanel panel = (CreatePathPanel)editor.getEditingPanel();
    // Field 3 takes link IDs in order; 1, 2 chains 1→2→3, so the path ends at node 3.
    setText(panel, 3, "1, 2");
    click(button(panel, "OK"));
    Path path = network.getPath(1);
    assertSame(nodes[3], path.getEndNode());
    assertSame(path, ((PathPanel)editor.getCurrentInformationPanel()).getPath());
  }

  @Test
  public void addSelectedPath() throws Exception
  {
    // Takes path ID 1, so the shown path, also numbered 1, clashes with it.
    network.addPath(new Path(1, new Link[] { links[1] }));
    Path path = new Path(1, new Link[] { links[1], links[2] });
    show(path);
    clickLater(menuItem(editor, "Edit", "Add selected path"));
    // The path's own ID is taken, so 2 is offered; the taken 1 typed in is asked again.
    JDialog dialog = waitForDialog("Choose Path's ID");
    assertEquals("2", textField(dialog, 0).getText());
    setText(dialog, 0, "1");
    press(dialog, "OK");
    // Waits for the first dialog to hide, because the repeat has the same title and waitForDialog
    // could otherwise return the old one.
    long end = System.currentTimeMillis() + TIMEOUT;
    while (dialog.isShowing() && System.currentTimeMillis() < end)
      Thread.sleep(50);
    answerInput("Choose Path's ID", "5");
    flush();
    // The shown path object itself is stored under 5, next to path 1, which makes two paths.
    assertSame(path, network.getPath(5));
    assertEquals(2, network.getNoOfPaths());
  }

  @Test
  public void deleteSelectedNode() throws Exception
  {
    pick(3);
    edit("Delete selected node");
    assertFalse(network.containsNode(3));
    // Link 2 (2→3) goes with node 3, so only link 1 is left.
    assertEquals(1, network.getNoOfLinks());
    assertTrue(network.isModified());
    // the view refits: nodes 1 and 2, both on y = 0, are drawn across the middle
    assertEquals(editor.canvasPanel.getHeight() / 2.0, screen(editor, nodes[1]).getY(), 1);
  }

  @Test
  public void deleteSelectedLink() throws Exception
  {
    // The midpoint of nodes 1 and 2 lies on link 1, which selects it.
    clickCanvas(editor, nodes[1], nodes[2]);
    edit("Delete selected link");
    assertFalse(network.containsLink(1));
    // Link 1 was node 1's only out link.
    assertEquals(0, nodes[1].getOutDegree());
  }

  @Test
  public void deleteSelectedPath() throws Exception
  {
    Path path = new Path(1, new Link[] { links[1] });
    network.addPath(path);
    // Showing the path makes it the selection that the delete item acts on.
    show(path);
    edit("Delete selected path");
    assertEquals(0, network.getNoOfPaths());
  }

  @Test
  public void modifySelectedNode() throws Exception
  {
    pick(2);
    edit("Modify selected node");
    ModifySDONodePanel panel = (ModifySDONodePanel)editor.getEditingPanel();
    assertFalse(panel.idTextField.isEditable());
    assertEquals("n2", panel.nameTextField.getText());
    // The new position is the midpoint of nodes 1 and 3, about (5,5); the check below reads only
    // x.
    clickCanvas(editor, nodes[1], nodes[3]);
    setText(panel, 1, "moved");
    click(button(panel, "OK"));
    assertEquals("moved", nodes[2].getName());
    assertEquals(5, nodes[2].getMDPoint().getOrd(0), 0.05);
    assertTrue(network.isModified());
  }

  @Test
  public void modifySelectedLink() throws Exception
  {
    clickCanvas(editor, nodes[1], nodes[2]);
    edit("Modify selected link");
    ModifySDOLinkPanel panel = (ModifySDOLinkPanel)editor.getEditingPanel();
    assertEquals("2", panel.endNodeTextField.getText());
    // Start 1 then end 3 reroutes link 1 to run 1→3.
    pick(1, 3);
    click(button(panel, "OK"));
    assertSame(nodes[3], links[1].getEndNode());
    assertEquals(0, nodes[2].getInDegree());
    // Node 3 now receives both link 2 and the rerouted link 1.
    assertEquals(2, nodes[3].getInDegree());
  }

  @Test
  public void deleteTemporaryElements() throws Exception
  {
    // Only node 3 and link 1 are marked; link 2 goes as well because it ends at node 3, as in
    // deleteSelectedNode, so no links are left.
    nodes[3].setTemporary(true);
    links[1].setTemporary(true);
    edit("Delete all temporary elements");
    assertFalse(network.containsNode(3));
    assertEquals(0, network.getNoOfLinks());
    assertEquals(2, network.getNoOfNodes());
  }

  @Test
  public void clearNetwork() throws Exception
  {
    nodes[1].setName("changed");
    clickLater(menuItem(editor, "Edit", "Clear network"));
    // No keeps the same network object on the canvas.
    answer("Possible Loss of Changes", "No");
    assertSame(network, editor.canvasPanel.getNetwork());
    clickLater(menuItem(editor, "Edit", "Clear network"));
    answer("Possible Loss of Changes", "Yes");
    flush();
    assertNull(editor.canvasPanel.getNetwork());
  }

  /**
   * OK with a bad field gives an error dialog and changes nothing.
   */
  void okFails(String title) throws Exception
  {
    // clickLater is used because the failure shows a modal message whose title starts with the job
    // name.
    clickLater(button(editor.getEditingPanel(), "OK"));
    answer(title + " failure", "OK");
    // The loaded network starts unmodified, so this holds only if the refused OK changed nothing.
    assertFalse(network.isModified());
  }

  @Test
  public void badFieldsAreRefused() throws Exception
  {
    edit("Add new node");
    EditingPanel panel = (EditingPanel)editor.getEditingPanel();
    setText(panel, 4, "1");
    setText(panel, 5, "1");
    // Field 0 is left empty first and then set to 3, an ID node 3 already holds; OK must fail both
    // times.
    setText(panel, 0, "");
    okFails("Add new node");
    setText(panel, 0, "3");
    okFails("Add new node");

    edit("Add new link");
    panel = (EditingPanel)editor.getEditingPanel();
    setText(panel, 3, "1");
    // 99 names no node, and abc is not a number, so each OK is refused.
    setText(panel, 4, "99");
    okFails("Add new link");
    setText(panel, 4, "3");
    setText(panel, 5, "abc");
    okFails("Add new link");

    edit("Add new path");
    panel = (EditingPanel)editor.getEditingPanel();
    // Link 2 ends at node 3 while link 1 starts at node 1, so this order does not chain.
    setText(panel, 3, "2, 1");
    okFails("Add new path");
    // The unchanged counts show that none of the five refused OKs added anything.
    assertEquals(3, network.getNoOfNodes());
    assertEquals(2, network.getNoOfLinks());
    assertEquals(0, network.getNoOfPaths());
  }
}
