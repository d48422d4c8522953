package oracle.spatial.network.editor;

import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;

/**
 * The result of a within cost analysis: the paths from the start node to the nodes within the
 * cost and, traced out, the sub-paths that end where the cost runs out.
 */
class WithinCostResultPanel extends AnalysisResultPanel
{
  Path[] paths;
  SubPath[] subPaths;

  public WithinCostResultPanel(Path[] paths, SubPath[] subPaths, long computeTime,
                               int startNodeID, double cost, NetworkEditor rootFrame)
  {
    super("Within Cost Result", computeTime, rootFrame);
    this.paths = paths;
    this.subPaths = subPaths;
    addLabelAndValue("Start Node ID: ", startNodeID);
    addLabelAndValue("Cost: ", cost);
    addPathsAndSubPaths(this, paths, subPaths);
  }

  /**
   * Adds the number and list of the paths, and of the sub-paths, those that are not null.
   */
  static void addPathsAndSubPaths(AnalysisResultPanel panel, Path[] paths, SubPath[] subPaths)
  {
    if (paths != null)
    {
      panel.addLabelAndValue("# of paths: ", paths.length);
      panel.addElementComboBox("Paths: ", "SELECT PATH", paths, null);
    }
    if (subPaths != null)
    {
      panel.addLabelAndValue("# of sub-paths: ", subPaths.length);
      panel.addElementComboBox("Sub-paths: ", "SELECT SUBPATH", subPaths, null);
    }
  }

  public boolean withTraceout() { return subPaths != null; }
  public Path[] getPathArray() { return paths; }
  public SubPath[] getSubPathArray() { return subPaths; }
}
