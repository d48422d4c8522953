package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class TSPResultPanel extends InformationPanel
{
  public TSPResultPanel(Path tspPath, long computeTime, NetworkEditor rootFrame)
  {
    super("TSPResultPanel", rootFrame);
  }
  public Path getTSPPath() { return null; }
}
