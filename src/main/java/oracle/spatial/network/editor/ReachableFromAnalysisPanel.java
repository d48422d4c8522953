/*
 * Analysis panel for the nodes reachable from a given node or, with reaching set, the nodes that
 * can reach it. readInput parses the node ID, analyse calls the matching NetworkManager search,
 * and showResult picks the matching result panel and canvas display.
 */
package oracle.spatial.network.editor;

import javax.swing.JTextField;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkManager;
import oracle.spatial.network.Node;

/**
 * The nodes reachable from a start node; ReachingToAnalysisPanel, with reaching set, the nodes
 * that can reach an end node.
 */
class ReachableFromAnalysisPanel extends AnalysisPanel
{
  boolean reaching;
  JTextField nodeIDTextField;
  int nodeID;

  public ReachableFromAnalysisPanel(NetworkEditor rootFrame)
  {
    this(rootFrame, false);
  }

  ReachableFromAnalysisPanel(NetworkEditor rootFrame, boolean reaching)
  {
    super(reaching ? "Reaching To Analysis" : "Reachable From Analysis",
          reaching ? "reaching nodes" : "reachable nodes", rootFrame);
    this.reaching = reaching;
    nodeIDTextField = addNodeField(reaching);
    addComputeButton(reaching ? "Compute Reaching Nodes" : "Compute Reachable Nodes");
  }

  void readInput()
  {
    nodeID = readInt(nodeIDTextField, "node ID");
  }

  Object analyse(Network network) throws Exception
  {
    // Both searches return a Node array; only the flag chooses which one runs.
    return reaching ? NetworkManager.findReachingNodes(network, nodeID) :
      NetworkManager.findReachableNodes(network, nodeID);
  }

  void showResult(Object result, long computeTime)
  {
    Node[] nodes = (Node[])result;
    // The flag also selects the result panel and canvas method, so they always match the search
    // that analyse ran.
    if (reaching)
    {
      show(new ReachingToResultPanel(nodes, computeTime, nodeID, rootFrame));
      rootFrame.canvasPanel.displayReachingToResult(nodeID, nodes);
    }
    else
    {
      show(new ReachableFromResultPanel(nodes, computeTime, nodeID, rootFrame));
      rootFrame.canvasPanel.displayReachableFromResult(nodeID, nodes);
    }
  }
}
