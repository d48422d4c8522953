/*
 * Analysis panel for shortest paths between a node and its n nearest nodes. The reaching flag
 * picks the titles, the node field, the button label, the NetworkManager search and the result
 * panel's labels. readInput parses the node ID and n, analyse runs the chosen search on those
 * fields, and showResult shows the Path array in a result panel and on the canvas.
 */
package oracle.spatial.network.editor;

import javax.swing.JTextField;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkManager;
import oracle.spatial.network.Path;

/**
 * The shortest paths from a node to its n nearest nodes; NearestReachingNeighborAnalysisPanel,
 * with reaching set, to a node from the n nearest nodes that reach it.
 */
class NearestNeighborAnalysisPanel extends AnalysisPanel
{
  boolean reaching;
  JTextField nodeIDTextField;
  JTextField nTextField;
  int nodeID, n;

  public NearestNeighborAnalysisPanel(NetworkEditor rootFrame)
  {
    // The public constructor always builds the plain panel; the reaching subclass calls the other
    // constructor with true.
    this(rootFrame, false);
  }

  NearestNeighborAnalysisPanel(NetworkEditor rootFrame, boolean reaching)
  {
    super(reaching ? "Nearest Reaching Neighbor Analysis" : "Nearest Neighbor Analysis",
          reaching ? "nearest reaching neighbors" : "nearest neighbors", rootFrame);
    this.reaching = reaching;
    nodeIDTextField = addNodeField(reaching);
    nTextField = addField("Nodes n:", "");
    addComputeButton(reaching ? "Compute Reaching Neighbors" : "Compute Neighbors");
  }

  void readInput()
  {
    nodeID = readInt(nodeIDTextField, "node ID");
    n = readInt(nTextField, "number of nodes");
  }

  Object analyse(Network network) throws Exception
  {
    // Both searches return a Path array, which showResult casts without checking the mode.
    return reaching ? NetworkManager.nearestReachingNeighbors(network, nodeID, n) :
      NetworkManager.nearestNeighbors(network, nodeID, n);
  }

  void showResult(Object result, long computeTime)
  {
    show(new NearestNeighborResultPanel((Path[])result, computeTime, nodeID, n, reaching,
                                        rootFrame));
    rootFrame.canvasPanel.displayNearestNeighborResult((Path[])result);
  }
}
