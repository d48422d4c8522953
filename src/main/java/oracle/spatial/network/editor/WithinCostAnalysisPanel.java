package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class WithinCostAnalysisPanel extends InformationPanel
{
  public WithinCostAnalysisPanel(NetworkEditor rootFrame)
  {
    super("WithinCostAnalysisPanel", rootFrame);
  }
}
