package oracle.spatial.network.editor;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkManager;
import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;

/**
 * The shortest paths from a start node to every node within a cost, or with trace out the
 * sub-paths that end where the cost runs out; WithinReachingCostAnalysisPanel, with reaching set,
 * the paths to an end node from every node within the cost, or with trace in the sub-paths.
 */
class WithinCostAnalysisPanel extends AnalysisPanel
{
  boolean reaching;
  JTextField nodeIDTextField;
  JTextField costTextField;
  JCheckBox traceCheckBox;
  int nodeID;
  double cost;
  boolean trace;

  public WithinCostAnalysisPanel(NetworkEditor rootFrame)
  {
    this(rootFrame, false);
  }

  WithinCostAnalysisPanel(NetworkEditor rootFrame, boolean reaching)
  {
    super(reaching ? "Within Reaching Cost Analysis" : "Within Cost Analysis",
          reaching ? "nodes within reaching cost" : "nodes within cost", rootFrame);
    this.reaching = reaching;
    nodeIDTextField = addNodeField(reaching);
    costTextField = addField("Cost:", "");
    traceCheckBox = addCheckBox(reaching ? "Trace in:" : "Trace out:", false);
    addComputeButton(reaching ? "Compute Within Reaching Cost" : "Compute Within Cost");
  }

  void readInput()
  {
    nodeID = readInt(nodeIDTextField, "node ID");
    cost = readDouble(costTextField, "cost");
    trace = traceCheckBox.isSelected();
  }

  Object analyse(Network network) throws Exception
  {
    if (reaching)
      return trace ? (Object)NetworkManager.withinReachingCostTraceIn(network, nodeID, cost) :
        NetworkManager.withinReachingCost(network, nodeID, cost);
    return trace ? (Object)NetworkManager.withinCostTraceOut(network, nodeID, cost) :
      NetworkManager.withinCost(network, nodeID, cost);
  }

  void showResult(Object result, long computeTime)
  {
    // Paths, or with trace out / trace in sub-paths: the result panel's withTraceout() and
    // withTracein() are subPaths != null.
    Path[] paths = trace ? null : (Path[])result;
    SubPath[] subPaths = trace ? (SubPath[])result : null;
    if (reaching)
    {
      show(new WithinReachingCostResultPanel(paths, subPaths, computeTime, nodeID, cost,
                                             rootFrame));
      if (trace)
        rootFrame.canvasPanel.displayWithinReachingCostResult(subPaths);
      else
        rootFrame.canvasPanel.displayWithinReachingCostResult(paths);
    }
    else
    {
      show(new WithinCostResultPanel(paths, subPaths, computeTime, nodeID, cost, rootFrame));
      if (trace)
        rootFrame.canvasPanel.displayWithinCostResult(subPaths);
      else
        rootFrame.canvasPanel.displayWithinCostResult(paths);
    }
  }
}
