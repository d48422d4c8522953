package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class NearestNeighborAnalysisPanel extends InformationPanel
{
  public NearestNeighborAnalysisPanel(NetworkEditor rootFrame)
  {
    super("NearestNeighborAnalysisPanel", rootFrame);
  }
}
