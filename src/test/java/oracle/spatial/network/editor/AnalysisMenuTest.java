/*
 * Drives the Analysis menu of a fresh editor loaded with the small test network that setUp builds,
 * and checks each job's result against costs traced by hand from the link table. open picks a menu
 * item and returns the first AnalysisPanel in the top scroll pane. fillAndCompute fills text
 * fields by their index and queues the compute click. run adds flush and checks that the panel
 * shown is also the most recent analysis result. Error tests read a modal dialog through message.
 * Link 13 is switched off, which leaves node 11 cut off, and several expected values depend on
 * that.
 */
package oracle.spatial.network.editor;

import static oracle.spatial.network.editor.EditorTestSupport.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import oracle.spatial.network.Link;
import oracle.spatial.network.MDPoint;
import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkMetadata;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Analysis menu jobs, started as a user starts them, on a small network whose answers
 * were worked out by hand, then the rules they rest on and their error paths.
 */
public class AnalysisMenuTest
{
  /*
   * Nodes 1-4 at (0..3, 0), 5-8 at (0..3, 1), 9 (4, 0.5), 10 (1.5, 2), 11 (4, 2).
   * Links (ID: start -> end, cost): 1: 1->2 1, 2: 2->3 2, 3: 3->4 2, 4: 1->5 2, 5: 5->6 2,
   * 6: 6->7 3, 7: 7->8 1, 8: 2->6 5, 9: 4->9 2, 10: 8->9 3, 11: 10->6 2.5, 12: 3->7 1.5, and the
   * inactive 13: 11->6 1. Costs from node 1: 2:1 5:2 3:3 6:4 7:4.5 4:5 8:5.5 9:7.
   */
  static final double[][] LINKS = { { 1, 2, 1 }, { 2, 3, 2 }, { 3, 4, 2 }, { 1, 5, 2 },
    { 5, 6, 2 }, { 6, 7, 3 }, { 7, 8, 1 }, { 2, 6, 5 }, { 4, 9, 2 }, { 8, 9, 3 }, { 10, 6, 2.5 },
    { 3, 7, 1.5 } };
  /**
   * POINTS[i] gives the position of node i+1, and LINKS[i] gives link i+1 as start, end and cost.
   */
  static final double[][] POINTS = { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 3, 0 }, { 0, 1 }, { 1, 1 },
    { 2, 1 }, { 3, 1 }, { 4, 0.5 }, { 1.5, 2 }, { 4, 2 } };

  NetworkEditor editor;
  Network network;

  @Before
  public void setUp() throws Exception
  {
    editor = startEditor();
    // The name "TEST" is what the error message for a missing node reports.
    Network built = new Network(new NetworkMetadata("TEST", true));
    for (int i = 0; i < POINTS.length; i++)
      built.addNode(new Node(i + 1, "N" + (i + 1), new MDPoint(POINTS[i][0], POINTS[i][1])));
    for (int i = 0; i < LINKS.length; i++)
      built.addLink(new Link(i + 1, "L" + (i + 1), built.getNode((int)LINKS[i][0]),
                             built.getNode((int)LINKS[i][1]), LINKS[i][2]));
    // Link 13 is added outside the table so that it can be made inactive. This is why node 11
    // reaches nothing and nothing reaches it.
    built.addLink(new Link(13, "L13", built.getNode(11), built.getNode(6), 1));
    built.getLink(13).setState(false);
    network = load(editor, built);
  }

  @After
  public void tearDown() throws Exception
  {
    editor.dispose();
  }

  /**
   * Analysis > itemText, then the analysis panel it shows.
   */
  AnalysisPanel open(String itemText) throws Exception
  {
    click(menuItem(editor, "Analysis", itemText));
    // get(0) assumes the panel just opened is the first AnalysisPanel found.
    return (AnalysisPanel)findAll(editor.topScrollPane, AnalysisPanel.class).get(0);
  }

  /**
   * Fills the panel's text fields in order (null leaves one as it is) and clicks its button; a
   * dialog it opens is answered by the caller.
   */
  void fillAndCompute(AnalysisPanel panel, String... texts) throws Exception
  {
    for (int i = 0; i < texts.length; i++)
      if (texts[i] != null)
        setText(panel, i, texts[i]);
    // Queuing the click lets the caller go on to wait for any modal dialog that the compute opens.
    clickLater(panel.computeButton);
  }

  /**
   * Runs the panel of the menu item with these fields and returns the result panel shown.
   */
  InformationPanel run(String itemText, String... texts) throws Exception
  {
    fillAndCompute(open(itemText), texts);
    flush();
    // The result must be shown now and also remembered as the most recent analysis result.
    assertSame(editor.getCurrentInformationPanel(), editor.getMostRecentAnalysisResultPanel());
    return editor.getCurrentInformationPanel();
  }

  /**
   * Waits for the message dialog with the title, presses OK, and returns its message.
   */
  static String message(String title) throws Exception
  {
    JDialog dialog = waitForDialog(title);
    String message = (String)((JOptionPane)findAll(dialog, JOptionPane.class).get(0)).getMessage();
    answer(title, "OK");
    return message;
  }

  /** The paths' link IDs in order and costs, e.g. "[1, 2]=3.0 [4]=2.0 ". */
  static String paths(Path[] paths)
  {
    // For example, a path over links 1 and 2 costing 3 gives "[1, 2]=3.0 ".
    String text = "";
    for (int i = 0; i < paths.length; i++)
    {
      String links = "";
      for (int j = 0; j < paths[i].getNoOfLinks(); j++)
        links += (j == 0 ? "" : ", ") + paths[i].getLinkAt(j).getID();
      text += "[" + links + "]=" + paths[i].getCost() + " ";
    }
    return text;
  }

  /** The end node IDs of the paths in order, or the start node IDs. */
  static String ends(Path[] paths, boolean startNodes)
  {
    String text = "";
    for (int i = 0; i < paths.length; i++)
      text += (startNodes ? paths[i].getStartNode() : paths[i].getEndNode()).getID() + " ";
    return text.trim();
  }

  // ---------------------------------------------------------------- jobs

  @Test
  public void shortestPathByDijkstraAStarAndLinkPositions() throws Exception
  {
    ShortestPathResultPanel panel =
      (ShortestPathResultPanel)run("Shortest path", "1", "9");
    // The route 1-2-3-4-9 costs 1 + 2 + 2 + 2 = 7, less than 1-2-3-7-8-9 at 8.5 or 1-5-6-7-8-9 at
    // 11.
    assertEquals("[1, 2, 3, 9]=7.0 ", paths(new Path[] { panel.getPath() }));
    assertEquals("Dijkstra", panel.algorithmNameTextField.getText());
    assertTrue(editor.canvasPanel.analysisEndNodes.contains(network.getNode(9)));

    // The node fields are filled from the path shown.
    ShortestPathAnalysisPanel input = (ShortestPathAnalysisPanel)open("Shortest path");
    assertEquals("9", input.endNodeIDTextField.getText());
    select(input, 0, "A*");
    // No texts are given, so the node fields keep the values filled in from the last result.
    fillAndCompute(input);
    flush();
    panel = (ShortestPathResultPanel)editor.getCurrentInformationPanel();
    assertEquals("[1, 2, 3, 9]=7.0 ", paths(new Path[] { panel.getPath() }));
    assertEquals("A*", panel.algorithmNameTextField.getText());

    // Half way along link 1 to half way along link 9: 0.5 + 2 + 2 + 1.
    input = (ShortestPathAnalysisPanel)open("Shortest path");
    click(input.linkPositionsCheckBox);
    fillAndCompute(input, null, null, "1", "0.5", "9", "0.5");
    flush();
    panel = (ShortestPathResultPanel)editor.getCurrentInformationPanel();
    // A route between link positions comes back as a SubPath, not a Path.
    assertFalse(panel.isPath());
    assertEquals(5.5, panel.getSubPath().getCost(), 1e-9);
  }

  @Test
  public void allPaths() throws Exception
  {
    // Of the paths at 7 (4 links), 8.5, 11 and 13 (5 links each) cost 10 keeps two; depth 4 or
    // number 1 would keep one.
    AllPathsResultPanel panel = (AllPathsResultPanel)run("All paths", "1", "9", "5", "10", "3");
    assertEquals("[1, 2, 3, 9]=7.0 [1, 2, 12, 7, 10]=8.5 ", paths(panel.getPathArray()));
  }

  @Test
  public void reachableFrom() throws Exception
  {
    ReachableFromResultPanel panel = (ReachableFromResultPanel)run("Nodes reachable", "6");
    assertEquals(6, panel.getStartNodeID());
    // From node 6 only the chain 6->7->8->9 leads on.
    assertEquals("[7, 8, 9]", ids(panel.getNodeArray()));
  }

  @Test
  public void reachingTo() throws Exception
  {
    ReachingToResultPanel panel = (ReachingToResultPanel)run("Nodes capable", "6");
    assertEquals(6, panel.getEndNodeID());
    // Node 5 reaches 6 by link 5, node 2 by link 8, node 10 by link 11, and node 1 through 2 or 5.
    // Node 11 is missing because link 13 is inactive.
    assertEquals("[1, 2, 5, 10]", ids(panel.getNodeArray()));
  }

  @Test
  public void nearestNeighbors() throws Exception
  {
    NearestNeighborResultPanel panel = (NearestNeighborResultPanel)run("Nearest n Nodes", "1", "3");
    // The three lowest costs from node 1 are node 2 at 1, node 5 at 2 and node 3 at 3, in that
    // order.
    assertEquals("2 5 3", ends(panel.getPathArray(), false));
  }

  @Test
  public void nearestReachingNeighbors() throws Exception
  {
    NearestNeighborResultPanel panel =
      (NearestNeighborResultPanel)run("Nearest n Reaching", "6", "2");
    // The costs to reach node 6 are 2 from node 5, 2.5 from node 10 and 4 from node 1, so the
    // nearest two are 5 and 10. Start nodes are compared because these paths end at 6.
    assertEquals("5 10", ends(panel.getPathArray(), true));
  }

  @Test
  public void withinCost() throws Exception
  {
    WithinCostResultPanel panel = (WithinCostResultPanel)run("All nodes within cost", "1", "3.5");
    assertFalse(panel.withTraceout());
    // Node 6, at cost 4, lies beyond 3.5.
    assertEquals("2 5 3", ends(panel.getPathArray(), false));

    // Traced out with cost 7, every link reached ends a sub-path: whole, or cut where the cost
    // runs out (half way along link 10).
    WithinCostAnalysisPanel input = (WithinCostAnalysisPanel)open("All nodes within cost");
    click(input.traceCheckBox);
    fillAndCompute(input, "1", "7");
    flush();
    SubPath[] subPaths = ((WithinCostResultPanel)editor.getCurrentInformationPanel()).getSubPathArray();
    String[] ends = new String[subPaths.length];
    for (int i = 0; i < subPaths.length; i++)
    {
      // A link reached to its end gives 100 percent and carries no suffix.
      long percent = Math.round(subPaths[i].getEndPercentage() * 100);
      ends[i] = subPaths[i].getReferencePath().getLinkAt(subPaths[i].getEndLinkIndex()).getID() +
                (percent < 100 ? "@" + percent : "");
    }
    Arrays.sort(ends);
    // The sort compares strings, so "10@50" comes before "12" and "2". Link 10 leaves node 8 at
    // cost 5.5, and 1.5 of its cost of 3 fits within 7, which is 50 percent. Link 11 is absent
    // because node 10 cannot be reached from node 1.
    assertEquals("[1, 10@50, 12, 2, 3, 4, 5, 6, 7, 8, 9]", Arrays.toString(ends));
  }

  @Test
  public void withinReachingCost() throws Exception
  {
    WithinReachingCostResultPanel panel =
      (WithinReachingCostResultPanel)run("All nodes within reaching", "6", "4.5");
    assertFalse(panel.withTracein());
    // Node 2 drops out because its cost to reach node 6 is 5, which is over 4.5.
    assertEquals("5 10 1", ends(panel.getPathArray(), true));
  }

  @Test
  public void minimumCostSpanningTree() throws Exception
  {
    click(menuItem(editor, "Analysis", "Minimum Cost Spanning Tree"));
    Link[] links = ((MCSTResultPanel)editor.getMostRecentAnalysisResultPanel()).getLinkArray();
    // Nine links join the ten nodes that the active links connect.
    assertEquals("[1, 2, 3, 4, 5, 7, 9, 11, 12]", ids(links));
  }

  @Test
  public void travellingSalesman() throws Exception
  {
    TSPAnalysisPanel input = (TSPAnalysisPanel)open("Travelling Salesman");
    select(input, 0, "Open");
    fillAndCompute(input, "1, 8, 3");
    flush();
    Path tour = ((TSPResultPanel)editor.getCurrentInformationPanel()).getTSPPath();
    // The open tour 1->2->3 costs 3, then 3->7->8 adds 1.5 + 1, for 5.5. It visits the nodes in
    // the order 1, 3, 8.
    assertEquals("[1, 2, 12, 7]=5.5 ", paths(new Path[] { tour }));
    assertEquals("[Node 1, Node 3, Node 8]", Arrays.toString(tour.getTspNodeOrder()));
  }

  @Test
  public void connectedComponents() throws Exception
  {
    click(menuItem(editor, "Analysis", "Connected Components"));
    // The two components are node 11 on its own and nodes 1 to 10.
    assertEquals(2, ((ComponentResultPanel)editor.getCurrentInformationPanel()).noOfComponents);
  }

  @Test
  public void maximumDegree() throws Exception
  {
    MaxDegAnalysisPanel input = (MaxDegAnalysisPanel)open("Maximum Degree");
    select(input, 0, "In-degree");
    fillAndCompute(input);
    flush();
    MaxDegResultPanel panel = (MaxDegResultPanel)editor.getCurrentInformationPanel();
    assertEquals(1, panel.getDegreeType());
    // Node 6 has the active in-links 5, 8 and 11, giving 3; the inactive link 13 is not counted.
    // Nodes 7 and 9 have only 2 each.
    assertEquals("[6]", ids(panel.getNodeArray()));
    assertEquals("3", textField(panel, 2).getText());
  }

  @Test
  public void maximumFlow() throws Exception
  {
    // 1->2 carries 1 on to 3, 4, 9; 1->5 carries 1 through 6, 7 and the cut 7->8 to 9.
    MaxFlowResultPanel panel = (MaxFlowResultPanel)run("Maximum flow", "1", "9");
    Vector flows = panel.getLinkFlowVec();
    Link[] links = new Link[flows.size()];
    for (int i = 0; i < links.length; i++)
    {
      // Each element is an Object[] holding a Link and its flow as a Double.
      links[i] = (Link)((Object[])flows.get(i))[0];
      assertEquals(1.0, ((Double)((Object[])flows.get(i))[1]).doubleValue(), 1e-9);
    }
    // Links 8, 11 and 12 carry no flow, so they are not listed.
    assertEquals("[1, 2, 3, 4, 5, 6, 7, 9, 10]", ids(links));
  }

  @Test
  public void mostRecentResultReplays() throws Exception
  {
    InformationPanel result = run("Nodes reachable", "6");
    onEdt(new Runnable()
    {
      public void run()
      {
        // Swing components are touched only on the event thread. Showing the network information
        // moves the view away from the result.
        editor.displayNetworkInformation(network);
      }
    });
    click(menuItem(editor, "Analysis", "Most recent analysis result"));
    // The replay must show the very same panel object, not a recomputed one.
    assertSame(result, editor.getCurrentInformationPanel());
  }

  // ---------------------------------------------------------------- rules and errors

  @Test
  public void badInputGivesErrorDialogs() throws Exception
  {
    // Node 99 is not in the network, so the analysis itself fails, and its message appears in the
    // dialog.
    fillAndCompute(open("Shortest path"), "1", "99");
    assertEquals("Node 99 not found in network TEST", message("Invalid input"));
    flush();
    assertEquals("Invalid input.", editor.statusLabel.getText());
    // The number of nodes is left blank.
    fillAndCompute(open("Nearest n Nodes"), "1", "");
    assertEquals("Please enter the number of nodes!", message("Invalid input"));
    fillAndCompute(open("Maximum flow"), "one", "9");
    assertEquals("The source node ID must be a number, not \"one\"!", message("Invalid input"));
  }

  @Test
  public void noNetworkLoaded() throws Exception
  {
    // The editor is replaced with one that has no network loaded.
    editor.dispose();
    editor = startEditor();
    String[] items = { "Shortest path", "All paths", "Nodes reachable", "Nodes capable",
      "Nearest n Nodes", "Nearest n Reaching", "All nodes within cost", "All nodes within reaching",
      "Travelling Salesman", "Maximum Degree", "Maximum flow" };
    for (int i = 0; i < items.length; i++)
    {
      clickLater(menuItem(editor, "Analysis", items[i]));
      // items[i] serves as the assertion message, which names the menu item that failed.
      assertEquals(items[i], "No network loaded!", message("Attempt to conduct analysis"));
    }
  }
}
