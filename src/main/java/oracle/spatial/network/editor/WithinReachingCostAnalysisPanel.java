package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class WithinReachingCostAnalysisPanel extends InformationPanel
{
  public WithinReachingCostAnalysisPanel(NetworkEditor rootFrame)
  {
    super("WithinReachingCostAnalysisPanel", rootFrame);
  }
}
