package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class AllPathsResultPanel extends InformationPanel
{
  public AllPathsResultPanel(Path[] paths, long computeTime, int startNodeID, int endNodeID, NetworkEditor rootFrame)
  {
    super("AllPathsResultPanel", rootFrame);
  }
  public Path[] getPathArray() { return null; }
}
