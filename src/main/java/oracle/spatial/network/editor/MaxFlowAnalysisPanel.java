package oracle.spatial.network.editor;

import java.util.Vector;

import javax.swing.JTextField;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkManager;

/**
 * The maximum flow from a source node to a sink node, with link cost as capacity.
 */
class MaxFlowAnalysisPanel extends AnalysisPanel
{
  JTextField sourceNodeIDTextField;
  JTextField sinkNodeIDTextField;
  int sourceNodeID, sinkNodeID;
  double maxFlow;

  public MaxFlowAnalysisPanel(NetworkEditor rootFrame)
  {
    super("Maximum Flow Analysis", "maximum flow", rootFrame);
    sourceNodeIDTextField =
      addNodeField("Source node ID:", rootFrame.canvasPanel.analysisStartNodes);
    sinkNodeIDTextField = addNodeField("Sink node ID:", rootFrame.canvasPanel.analysisEndNodes);
    addComputeButton("Compute Maximum Flow");
  }

  void readInput()
  {
    sourceNodeID = readInt(sourceNodeIDTextField, "source node ID");
    sinkNodeID = readInt(sinkNodeIDTextField, "sink node ID");
  }

  /**
   * The Vector of { Link, Double } with a positive flow; empty when nothing flows.
   */
  Object analyse(Network network) throws Exception
  {
    Vector linkFlowVec = new Vector();
    maxFlow = NetworkManager.maxFlow(network, sourceNodeID, sinkNodeID, linkFlowVec);
    return linkFlowVec;
  }

  void showResult(Object result, long computeTime)
  {
    show(new MaxFlowResultPanel(maxFlow, (Vector)result, computeTime, sourceNodeID, sinkNodeID,
                                rootFrame));
    rootFrame.canvasPanel.displayMaxFlowResult(sourceNodeID, sinkNodeID, (Vector)result);
  }
}
