package oracle.spatial.network.editor;

import oracle.spatial.network.Path;

/**
 * The result of a nearest n nodes analysis: the paths from the given node to its nearest nodes
 * or, when reaching, to the given node from the nearest nodes that reach it.
 */
class NearestNeighborResultPanel extends AnalysisResultPanel
{
  Path[] paths;

  public NearestNeighborResultPanel(Path[] paths, long computeTime, int nodeID, int n,
                                    boolean reaching, NetworkEditor rootFrame)
  {
    super(reaching ? "Nearest Reaching Neighbor Result" : "Nearest Neighbor Result",
          computeTime, rootFrame);
    this.paths = paths;
    addLabelAndValue(reaching ? "End Node ID: " : "Start Node ID: ", nodeID);
    addLabelAndValue("n: ", n);
    addLabelAndValue("# of paths: ", paths.length);
    addElementComboBox(reaching ? "Paths from neighbors: " : "Paths to neighbors: ",
                       "SELECT PATH", paths, null);
  }

  public Path[] getPathArray() { return paths; }
}
