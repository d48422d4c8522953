package oracle.spatial.network.editor;

/**
 * The nodes capable of reaching an end node: ReachableFromAnalysisPanel, reaching.
 */
class ReachingToAnalysisPanel extends ReachableFromAnalysisPanel
{
  public ReachingToAnalysisPanel(NetworkEditor rootFrame)
  {
    super(rootFrame, true);
  }
}
