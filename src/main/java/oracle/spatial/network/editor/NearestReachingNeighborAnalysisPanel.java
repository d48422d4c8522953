package oracle.spatial.network.editor;

/**
 * The shortest paths to a node from the n nearest nodes that reach it: NearestNeighborAnalysisPanel,
 * reaching.
 */
class NearestReachingNeighborAnalysisPanel extends NearestNeighborAnalysisPanel
{
  public NearestReachingNeighborAnalysisPanel(NetworkEditor rootFrame)
  {
    super(rootFrame, true);
  }
}
