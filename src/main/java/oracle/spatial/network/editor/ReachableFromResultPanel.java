package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class ReachableFromResultPanel extends InformationPanel
{
  public ReachableFromResultPanel(Node[] nodes, long computeTime, int startNodeID, NetworkEditor rootFrame)
  {
    super("ReachableFromResultPanel", rootFrame);
  }
  public int getStartNodeID() { return 0; }
  public Node[] getNodeArray() { return null; }
}
