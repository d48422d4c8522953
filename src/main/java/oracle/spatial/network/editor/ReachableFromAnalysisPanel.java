package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class ReachableFromAnalysisPanel extends InformationPanel
{
  public ReachableFromAnalysisPanel(NetworkEditor rootFrame)
  {
    super("ReachableFromAnalysisPanel", rootFrame);
  }
}
