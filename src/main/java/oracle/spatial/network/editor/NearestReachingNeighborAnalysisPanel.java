package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class NearestReachingNeighborAnalysisPanel extends InformationPanel
{
  public NearestReachingNeighborAnalysisPanel(NetworkEditor rootFrame)
  {
    super("NearestReachingNeighborAnalysisPanel", rootFrame);
  }
}
