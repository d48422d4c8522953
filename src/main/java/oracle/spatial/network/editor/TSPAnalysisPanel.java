package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class TSPAnalysisPanel extends InformationPanel
{
  public TSPAnalysisPanel(NetworkEditor rootFrame)
  {
    super("TSPAnalysisPanel", rootFrame);
  }
}
