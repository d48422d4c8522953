/*
 * Reads a shortest path request from the panel's fields, runs it through NetworkManager, and shows
 * the returned route in a result panel and on the canvas. readInput must run first, because
 * analyse and showResult use only the values it stores in startID, endID, the two percentages and
 * algorithmName. With link positions checked, the IDs are link IDs, the call returns a SubPath,
 * and the algorithm name is set to Dijkstra so the result panel shows that name. Otherwise they
 * are node IDs, and the combo box picks between the A* call and the Dijkstra call, each returning
 * a Path.
 */
package oracle.spatial.network.editor;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkManager;
import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;

/**
 * Shortest path from a start node to an end node by Dijkstra's algorithm or A*, or, with link
 * positions, from a percentage (0 to 1) along a start link to a percentage along an end link.
 */
class ShortestPathAnalysisPanel extends AnalysisPanel
{
  JTextField startNodeIDTextField;
  JTextField endNodeIDTextField;
  JComboBox algorithmComboBox;
  JCheckBox linkPositionsCheckBox;
  JTextField startLinkIDTextField;
  JTextField startPercentageTextField;
  JTextField endLinkIDTextField;
  JTextField endPercentageTextField;

  /**
   * These are node IDs or link IDs, depending on the link positions check box at the time
   * readInput ran.
   */
  int startID, endID;
  double startPercentage, endPercentage;
  String algorithmName;

  public ShortestPathAnalysisPanel(NetworkEditor rootFrame)
  {
    super("Shortest Path Analysis", "shortest path", rootFrame);
    // The two node fields are given the canvas's analysis start and end node collections, which
    // link them to the nodes marked on the canvas.
    startNodeIDTextField = addNodeField("Start node ID:", rootFrame.canvasPanel.analysisStartNodes);
    endNodeIDTextField = addNodeField("End node ID:", rootFrame.canvasPanel.analysisEndNodes);
    algorithmComboBox = addComboBox("Algorithm:", new String[] { "Dijkstra", "A*" });
    linkPositionsCheckBox = addCheckBox("Link positions:", false);
    startLinkIDTextField = addField("Start link ID:", "");
    startPercentageTextField = addField("Start percentage:", "0.5");
    endLinkIDTextField = addField("End link ID:", "");
    endPercentageTextField = addField("End percentage:", "0.5");
    addComputeButton("Compute Shortest Path");
  }

  void readInput()
  {
    algorithmName = (String)algorithmComboBox.getSelectedItem();
    if (linkPositionsCheckBox.isSelected())
    {
      // The stand-in library finds the way between link positions by Dijkstra's algorithm.
      algorithmName = "Dijkstra";
      startID = readInt(startLinkIDTextField, "start link ID");
      startPercentage = readDouble(startPercentageTextField, "start percentage");
      endID = readInt(endLinkIDTextField, "end link ID");
      endPercentage = readDouble(endPercentageTextField, "end percentage");
    }
    else
    {
      startID = readInt(startNodeIDTextField, "start node ID");
      endID = readInt(endNodeIDTextField, "end node ID");
    }
  }

  Object analyse(Network network) throws Exception
  {
    // Here startID and endID are link IDs, each paired with a fraction of the way along its link.
    if (linkPositionsCheckBox.isSelected())
      return NetworkManager.shortestPath(network, startID, startPercentage, endID, endPercentage);
    if ("A*".equals(algorithmName))
      return NetworkManager.shortestPathAStar(network, startID, endID);
    return NetworkManager.shortestPathDijkstra(network, startID, endID);
  }

  void showResult(Object result, long computeTime)
  {
    // Only the link position call yields a SubPath, so instanceof tells the two result types
    // apart. Any other type would fail the SubPath cast below.
    if (result instanceof Path)
    {
      show(new ShortestPathResultPanel((Path)result, computeTime, algorithmName, rootFrame));
      rootFrame.canvasPanel.showcasePath((Path)result);
    }
    else
    {
      show(new ShortestPathResultPanel((SubPath)result, computeTime, algorithmName, rootFrame));
      rootFrame.canvasPanel.showcaseSubPath((SubPath)result);
    }
  }
}
