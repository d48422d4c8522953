package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class ReachingToResultPanel extends InformationPanel
{
  public ReachingToResultPanel(Node[] nodes, long computeTime, int endNodeID, NetworkEditor rootFrame)
  {
    super("ReachingToResultPanel", rootFrame);
  }
  public int getEndNodeID() { return 0; }
  public Node[] getNodeArray() { return null; }
}
