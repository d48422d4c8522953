package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class NearestNeighborResultPanel extends InformationPanel
{
  public NearestNeighborResultPanel(Path[] paths, long computeTime, int nodeID, int n, boolean reaching, NetworkEditor rootFrame)
  {
    super("NearestNeighborResultPanel", rootFrame);
  }
  public Path[] getPathArray() { return null; }
}
