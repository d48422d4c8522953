package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class AllPathsAnalysisPanel extends InformationPanel
{
  public AllPathsAnalysisPanel(NetworkEditor rootFrame)
  {
    super("AllPathsAnalysisPanel", rootFrame);
  }
}
