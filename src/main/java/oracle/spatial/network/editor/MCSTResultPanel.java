package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class MCSTResultPanel extends InformationPanel
{
  public MCSTResultPanel(Link[] links, long computeTime, NetworkEditor rootFrame)
  {
    super("MCSTResultPanel", rootFrame);
  }
  public Link[] getLinkArray() { return null; }
}
