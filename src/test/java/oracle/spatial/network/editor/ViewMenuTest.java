/*
 * Drives the View menu of a running NetworkEditor against a small fixed network. Before each test,
 * setUp starts an editor and loads the hierarchical network from createNetwork; after it, tearDown
 * disposes the editor. Each test clicks a menu item and answers the dialogs it opens through the
 * EditorTestSupport helpers. It then checks the information panel shown, the canvas state, or the
 * pixels the canvas paints. The helpers view, comboItems and pixels bundle the repeated steps:
 * open and answer an input dialog, read a combo box's texts, and render the canvas into an image.
 */
package oracle.spatial.network.editor;

import static oracle.spatial.network.editor.EditorTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSpinner;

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
 * The View menu jobs driven through the menu, and the ID, remembered name and hierarchy
 * level rules they rest on.
 */
public class ViewMenuTest
{
  NetworkEditor editor;
  Network network;

  /**
   * Nodes 1-9 in a row (partition 1: nodes 1-5, partition 2: nodes 6-9) joined by links 1-8, paths
   * 1 (links 1, 2) and 2 (link 3); hierarchical: parents 101 (of 1-5) and 102 (of 6-9) on level
   * 2, joined by link 100.
   */
  static Network createNetwork(boolean hierarchical) throws Exception
  {
    // The network name also shapes the SQL that viewSQL expects, whose node table is VIEW_NODE$.
    NetworkMetadata metadata = new NetworkMetadata("view", true);
    metadata.setNoOfPartitions(2);
    Network network = new Network(metadata);
    for (int i = 1; i <= 9; i++)
    {
      // x grows by 10 per node while y alternates between 10 for odd IDs and 0 for even ones, so
      // node 3 sits at (30,10) and node 4 at (40,0).
      Node node = new Node(i, "N" + i, new MDPoint(i * 10, (i % 2) * 10));
      node.setPartitionID(i <= 5 ? 1 : 2);
      network.addNode(node);
      // Link i-1 is added only once node i exists, because it joins node i-1 to node i; every link
      // costs 1.
      if (i > 1)
        network.addLink(new Link(i - 1, "L" + (i - 1), network.getNode(i - 1), node, 1));
    }
    network.addPath(new Path(1, new Link[] { network.getLink(1), network.getLink(2) }));
    network.addPath(new Path(2, new Link[] { network.getLink(3) }));
    if (hierarchical)
    {
      metadata.setNoOfHierarchyLevels(2);
      for (int i = 1; i <= 9; i++)
      {
        // Each parent is created once, on the first child of its partition: 101 at (10,30) when i
        // is 1 and 102 at (60,30) when i is 6.
        if (!network.containsNode(i <= 5 ? 101 : 102))
        {
          Node parent = new Node(i <= 5 ? 101 : 102, "P", new MDPoint(i * 10, 30));
          parent.setHierarchyLevel(2);
          network.addNode(parent);
        }
        network.getNode(i).setParentNode(network.getNode(i <= 5 ? 101 : 102));
      }
      Link link = new Link(100, "T", network.getNode(101), network.getNode(102), 1);
      link.setLevel(2);
      network.addLink(link);
    }
    return network;
  }

  @Before
  public void setUp() throws Exception
  {
    editor = startEditor();
    // Tests compare against the network that load returns rather than the one built here.
    network = load(editor, createNetwork(true));
  }

  @After
  public void tearDown() throws Exception
  {
    editor.dispose();
  }

  /**
   * Answers the input dialog of View > itemText with the text.
   */
  void view(String itemText, String title, String text) throws Exception
  {
    clickLater(menuItem(editor, "View", itemText));
    answerInput(title, text);
    flush();
  }

  /**
   * The texts of the n-th combo box of the information panel shown.
   */
  String comboItems(int n)
  {
    JComboBox comboBox =
      (JComboBox)findAll(editor.getCurrentInformationPanel(), JComboBox.class).get(n);
    String items = "";
    // Starts at index 1, so the item at index 0 is left out of the result.
    for (int i = 1; i < comboBox.getItemCount(); i++)
      items += comboBox.getItemAt(i) + " ";
    return items.trim();
  }

  int[] pixels() throws Exception
  {
    final CanvasPanel canvas = editor.canvasPanel;
    final BufferedImage image =
      new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
    // Painting runs through onEdt, so the image is read only after the canvas has drawn into it.
    onEdt(new Runnable()
    {
      public void run()
      {
        Graphics2D g = image.createGraphics();
        canvas.paint(g);
        g.dispose();
      }
    });
    // Returns the pixels row by row, using the image width as the stride.
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }

  @Test
  public void viewElementIDInfo() throws Exception
  {
    click(menuItem(editor, "View", "View Element ID info"));
    InformationPanel panel = editor.getCurrentInformationPanel();
    assertTrue(panel instanceof ElementIDPanel);
    String texts = "";
    for (int i = 0; i < 9; i++)
      texts += textField(panel, i).getText() + " ";
    // These match the hierarchical network: 11 nodes with IDs 1 to 102, 9 links with IDs 1 to 100,
    // and 2 paths with IDs 1 to 2.
    assertEquals("11 1 102 9 1 100 2 1 2 ", texts);
  }

  @Test
  public void viewNode() throws Exception
  {
    view("View Node", "View Node", "5");
    assertEquals(5, ((NodePanel)editor.getCurrentInformationPanel()).getNode().getID());
  }

  @Test
  public void viewLink() throws Exception
  {
    view("View Link", "View Link", "3");
    assertEquals(3, ((LinkPanel)editor.getCurrentInformationPanel()).getLink().getID());
  }

  @Test
  public void viewPaths() throws Exception
  {
    view("View Path", "View Path", "2 1");
    assertTrue(editor.getCurrentInformationPanel() instanceof ElementListPanel);
    // The input "2 1" is listed in ascending order.
    assertEquals("1 2", comboItems(0));
    // Picking an entry from the list replaces the list panel with a PathPanel for that path.
    select(editor.getCurrentInformationPanel(), 0, "2");
    assertSame(network.getPath(2), ((PathPanel)editor.getCurrentInformationPanel()).path);
  }

  @Test
  public void idRangesErrorsAndRememberedNames() throws Exception
  {
    // "2-4, 9" expands the range into 2, 3 and 4, then adds 9.
    view("View Node", "View Node", "2-4, 9");
    assertEquals("2 3 4 9", comboItems(0));
    select(editor.getCurrentInformationPanel(), 0, "9");
    // "$node" recalls the node picked last (9); "$nodes" recalls the last list entered.
    view("View Node", "View Node", "$node");
    assertEquals(9, ((NodePanel)editor.getCurrentInformationPanel()).getNode().getID());
    view("View Node", "View Node", "$nodes");
    assertEquals("2 3 4 9", comboItems(0));

    // A descending range and a non-number are both rejected.
    String[] badInputs = { "5-3", "x" };
    for (int i = 0; i < badInputs.length; i++)
    {
      clickLater(menuItem(editor, "View", "View Node"));
      answerInput("View Node", badInputs[i]);
      // Each rejection brings up two messages, a format error and then the failed attempt, and
      // they are answered in that order.
      answer("Invalid format for  id!", "OK");
      answer("Attempt to View Node", "OK");
    }
  }

  @Test
  public void viewPartition() throws Exception
  {
    view("View Partition", "View Partition", "2");
    // Partition 2 holds nodes 6 to 9.
    assertEquals(network.getNodesByPartitionID(2), editor.canvasPanel.showcasedNodes);
  }

  @Test
  public void expandAndCollapseHierarchy() throws Exception
  {
    String level1 = "[1, 2, 3, 4, 5, 6, 7, 8, 9]";
    assertEquals(level1, ids(editor.canvasPanel.displayableFeatures.nodes.toArray()));
    // Collapsing level 2 leaves only the parents 101 and 102 displayable; expanding brings back
    // the nine level-1 nodes.
    view("Collapse HierarchyLevel", "Collapse Hierarchy", "2");
    assertEquals("[101, 102]", ids(editor.canvasPanel.displayableFeatures.nodes.toArray()));
    view("Expand HierarchyLevel", "Expand Hierarchy", "2");
    assertEquals(level1, ids(editor.canvasPanel.displayableFeatures.nodes.toArray()));

    // A network without hierarchy levels cannot be expanded, so a message is answered instead.
    load(editor, createNetwork(false));
    clickLater(menuItem(editor, "View", "Expand HierarchyLevel"));
    answer("Attempt to Expand Hierarchy", "OK");
  }

  @Test
  public void nodeAndLinkLabels() throws Exception
  {
    // The baseline is painted with no labels, so turning labels off must restore it pixel for
    // pixel.
    int[] plain = pixels();
    click(menuItem(editor, "View", "Node Label On"));
    assertTrue(editor.canvasPanel.getSymbology().nodeShowLabel);
    assertFalse(Arrays.equals(plain, pixels()));
    click(menuItem(editor, "View", "Node Label Off"));
    assertTrue(Arrays.equals(plain, pixels()));
    click(menuItem(editor, "View", "Link Label On"));
    assertTrue(editor.canvasPanel.getSymbology().linkShowLabel);
    assertFalse(Arrays.equals(plain, pixels()));
  }

  @Test
  public void modifySymbology() throws Exception
  {
    // A distinctive colour, so that any pixel painted in it can only come from the new node
    // colour.
    final Color pink = new Color(250, 20, 150);
    Symbology before = editor.canvasPanel.getSymbology();
    clickLater(menuItem(editor, "View", "Modify symbology"));
    final JDialog dialog = waitForDialog("Symbology");
    // the node tab's colour button, then its radius spinner
    press(dialog, " ");
    final JDialog chooser = waitForDialog("Choose a colour");
    // The colour is set while the chooser is still open; the spinner belongs to the Symbology
    // dialog, not to the chooser.
    onEdt(new Runnable()
    {
      public void run()
      {
        ((JColorChooser)findAll(chooser, JColorChooser.class).get(0)).setColor(pink);
        ((JSpinner)findAll(dialog, JSpinner.class).get(0)).setValue(Integer.valueOf(6));
      }
    });
    press(chooser, "OK");
    waitForDialogToClose("Choose a colour");
    press(dialog, "OK");
    waitForDialogToClose("Symbology");
    flush();

    Symbology after = editor.canvasPanel.getSymbology();
    // Applying the dialog installs a new Symbology object and leaves the old one, still black,
    // untouched.
    assertNotSame(before, after);
    assertEquals(pink, after.nodeColor);
    assertEquals(6, after.nodeRadius);
    assertEquals(Color.black, before.nodeColor);
    int[] pixels = pixels();
    boolean drawn = false;
    // A single pink pixel is enough to prove that nodes were drawn in the new colour.
    for (int i = 0; i < pixels.length; i++)
      drawn |= pixels[i] == pink.getRGB();
    assertTrue(drawn);

    // Cancel keeps the very same Symbology object in place.
    clickLater(menuItem(editor, "View", "Modify symbology"));
    press(waitForDialog("Symbology"), "Cancel");
    waitForDialogToClose("Symbology");
    assertSame(after, editor.canvasPanel.getSymbology());
  }

  @Test
  public void saveAndLoadSymbology() throws Exception
  {
    File file = File.createTempFile("symbology", ".ser");
    file.deleteOnExit();
    // The radius is changed directly so that the save can be recognised after the reload.
    editor.canvasPanel.getSymbology().nodeRadius = 9;
    clickLater(menuItem(editor, "View", "Save symbology"));
    chooseFile("Save", file);

    // A fresh Symbology replaces the current one, so a radius of 9 afterwards can only come from
    // the file.
    editor.canvasPanel.setSymbology(new Symbology());
    clickLater(menuItem(editor, "View", "Load symbology"));
    chooseFile("Load", file);
    assertEquals(9, editor.canvasPanel.getSymbology().nodeRadius);

    // a file holding another class is refused before that class reads itself
    clickLater(menuItem(editor, "View", "Load symbology"));
    chooseFile("Load", writeProbe());
    answer("Unable to load symbology", "OK");
    // The refused load left both the probe and the current symbology untouched.
    assertFalse(Probe.read);
    assertEquals(9, editor.canvasPanel.getSymbology().nodeRadius);
  }

  @Test
  public void viewSQL() throws Exception
  {
    clickLater(menuItem(editor, "View", "View SQL"));
    JDialog dialog = waitForDialog("SQL Query");
    select(dialog, 0, " Query Nodes... ");
    select(dialog, 1, "  PARTITION_ID ");
    // Execute Query prints its SQL to System.out, which is captured here; the finally block
    // restores the stream even if the click fails.
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true));
    try
    {
      click(button(dialog, "Execute Query"));
    }
    finally
    {
      System.setOut(out);
    }
    // The three spaces before PARTITION_ID come from the combo box text, which keeps its own
    // leading spaces.
    assertEquals("SELECT NODE_ID FROM VIEW_NODE$ WHERE   PARTITION_ID",
                 bytes.toString().trim());
    press(dialog, "Cancel");
    waitForDialogToClose("SQL Query");
  }
}
