package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class CreateSDONetworkPanel extends InformationPanel
{
  public CreateSDONetworkPanel(NetworkEditor rootFrame)
  {
    super("CreateSDONetworkPanel", rootFrame);
  }
}
