/*
 * Reads two node IDs and three limits from text fields, runs NetworkManager.allPaths with them,
 * and passes the Path array to a result panel and the canvas. The inherited compute() calls
 * readInput, then analyse, then showResult, so analyse and showResult use the fields that
 * readInput just set.
 */
package oracle.spatial.network.editor;

import javax.swing.JTextField;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkManager;
import oracle.spatial.network.Path;

/**
 * All simple paths between two nodes, limited in depth (links), cost and number; a limit below
 * zero is no limit.
 */
class AllPathsAnalysisPanel extends AnalysisPanel
{
  JTextField startNodeIDTextField;
  JTextField endNodeIDTextField;
  JTextField maxDepthTextField;
  JTextField maxCostTextField;
  JTextField maxNoOfPathsTextField;

  int startNodeID, endNodeID, maxDepth, maxNoOfPaths;
  double maxCost;

  public AllPathsAnalysisPanel(NetworkEditor rootFrame)
  {
    super("All Paths Analysis", "paths", rootFrame);
    // Prefilled only when the canvas set holds exactly one node; otherwise it starts empty.
    startNodeIDTextField = addNodeField("Start node ID:", rootFrame.canvasPanel.analysisStartNodes);
    endNodeIDTextField = addNodeField("End node ID:", rootFrame.canvasPanel.analysisEndNodes);
    maxDepthTextField = addField("Max. depth (-1: any):", "-1");
    maxCostTextField = addField("Max. cost (-1: any):", "-1");
    // Unlike the other limits, which default to -1, this one defaults to 10 paths.
    maxNoOfPathsTextField = addField("Max. paths (-1: all):", "10");
    addComputeButton("Compute All Paths");
  }

  void readInput()
  {
    startNodeID = readInt(startNodeIDTextField, "start node ID");
    endNodeID = readInt(endNodeIDTextField, "end node ID");
    maxDepth = readInt(maxDepthTextField, "maximum depth");
    // Cost is parsed as a double, so "2.5" is accepted here, while "2.5" for depth fails
    // Integer.parseInt.
    maxCost = readDouble(maxCostTextField, "maximum cost");
    maxNoOfPaths = readInt(maxNoOfPathsTextField, "maximum number of paths");
  }

  Object analyse(Network network) throws Exception
  {
    return NetworkManager.allPaths(network, startNodeID, endNodeID, maxDepth, maxCost,
                                   maxNoOfPaths);
  }

  void showResult(Object result, long computeTime)
  {
    // compute() has already dealt with a null or empty array, so at least one path reaches this
    // point.
    show(new AllPathsResultPanel((Path[])result, computeTime, startNodeID, endNodeID, rootFrame));
    rootFrame.canvasPanel.displayAllPathsResult((Path[])result);
  }
}
