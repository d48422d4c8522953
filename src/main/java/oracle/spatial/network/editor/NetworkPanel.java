package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class NetworkPanel extends InformationPanel
{
  public NetworkPanel(Network network, NetworkEditor rootFrame)
  {
    super("NetworkPanel", rootFrame);
  }
}
