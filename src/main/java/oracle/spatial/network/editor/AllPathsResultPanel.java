package oracle.spatial.network.editor;

import oracle.spatial.network.Path;

/**
 * The result of an all paths analysis: the start and end node, the number of paths found and a
 * list of the paths, by ID and cost.
 */
class AllPathsResultPanel extends AnalysisResultPanel
{
  Path[] paths;

  public AllPathsResultPanel(Path[] paths, long computeTime, int startNodeID, int endNodeID,
                             NetworkEditor rootFrame)
  {
    super("All Paths Result", computeTime, rootFrame);
    this.paths = paths;
    addLabelAndValue("Start Node ID: ", startNodeID);
    addLabelAndValue("End Node ID: ", endNodeID);
    addLabelAndValue("# of paths: ", paths.length);
    addElementComboBox("Paths: ", "SELECT PATH", paths, null);
  }

  public Path[] getPathArray() { return paths; }
}
