package oracle.spatial.network.editor;

/**
 * The shortest paths to an end node from every node within a reaching cost, or with trace in the
 * sub-paths: WithinCostAnalysisPanel, reaching.
 */
class WithinReachingCostAnalysisPanel extends WithinCostAnalysisPanel
{
  public WithinReachingCostAnalysisPanel(NetworkEditor rootFrame)
  {
    super(rootFrame, true);
  }
}
