package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class WithinReachingCostResultPanel extends InformationPanel
{
  public WithinReachingCostResultPanel(Path[] paths, SubPath[] subPaths, long computeTime, int endNodeID, double cost, NetworkEditor rootFrame)
  {
    super("WithinReachingCostResultPanel", rootFrame);
  }
  public boolean withTracein() { return false; }
  public Path[] getPathArray() { return null; }
  public SubPath[] getSubPathArray() { return null; }
}
