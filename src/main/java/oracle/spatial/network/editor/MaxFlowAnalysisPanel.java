package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class MaxFlowAnalysisPanel extends InformationPanel
{
  public MaxFlowAnalysisPanel(NetworkEditor rootFrame)
  {
    super("MaxFlowAnalysisPanel", rootFrame);
  }
}
