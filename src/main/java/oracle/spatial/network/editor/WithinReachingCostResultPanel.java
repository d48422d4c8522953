package oracle.spatial.network.editor;

import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;

/**
 * The result of a within reaching cost analysis: the paths to the end node from the nodes that
 * reach it within the cost and, traced in, the sub-paths that start where the cost suffices.
 */
class WithinReachingCostResultPanel extends AnalysisResultPanel
{
  Path[] paths;
  SubPath[] subPaths;

  public WithinReachingCostResultPanel(Path[] paths, SubPath[] subPaths, long computeTime,
                                       int endNodeID, double cost, NetworkEditor rootFrame)
  {
    super("Within Reaching Cost Result", computeTime, rootFrame);
    this.paths = paths;
    this.subPaths = subPaths;
    addLabelAndValue("End Node ID: ", endNodeID);
    addLabelAndValue("Cost: ", cost);
    WithinCostResultPanel.addPathsAndSubPaths(this, paths, subPaths);
  }

  public boolean withTracein() { return subPaths != null; }
  public Path[] getPathArray() { return paths; }
  public SubPath[] getSubPathArray() { return subPaths; }
}
