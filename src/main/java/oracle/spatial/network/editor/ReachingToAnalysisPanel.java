package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class ReachingToAnalysisPanel extends InformationPanel
{
  public ReachingToAnalysisPanel(NetworkEditor rootFrame)
  {
    super("ReachingToAnalysisPanel", rootFrame);
  }
}
