package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class ShortestPathAnalysisPanel extends InformationPanel
{
  public ShortestPathAnalysisPanel(NetworkEditor rootFrame)
  {
    super("ShortestPathAnalysisPanel", rootFrame);
  }
}
