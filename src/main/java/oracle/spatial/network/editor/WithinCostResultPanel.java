package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class WithinCostResultPanel extends InformationPanel
{
  public WithinCostResultPanel(Path[] paths, SubPath[] subPaths, long computeTime, int startNodeID, double cost, NetworkEditor rootFrame)
  {
    super("WithinCostResultPanel", rootFrame);
  }
  public boolean withTraceout() { return false; }
  public Path[] getPathArray() { return null; }
  public SubPath[] getSubPathArray() { return null; }
}
