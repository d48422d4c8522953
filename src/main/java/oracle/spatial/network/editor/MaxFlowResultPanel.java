package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class MaxFlowResultPanel extends InformationPanel
{
  public MaxFlowResultPanel(double maxFlow, Vector linkFlowVec, long computeTime, int sourceNodeID, int sinkNodeID, NetworkEditor rootFrame)
  {
    super("MaxFlowResultPanel", rootFrame);
  }
  public int getSourceNodeID() { return 0; }
  public int getSinkNodeID() { return 0; }
  public Vector getLinkFlowVec() { return null; }
}
