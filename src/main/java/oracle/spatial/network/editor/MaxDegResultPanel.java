package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class MaxDegResultPanel extends InformationPanel
{
  public MaxDegResultPanel(Node[] nodes, long computeTime, int degreeType, NetworkEditor rootFrame)
  {
    super("MaxDegResultPanel", rootFrame);
  }
  public Node[] getNodeArray() { return null; }
  public int getDegreeType() { return 0; }
}
