package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class ModifySDONodePanel extends InformationPanel
{
  public ModifySDONodePanel(NetworkEditor rootFrame, Node node)
  {
    super("ModifySDONodePanel", rootFrame);
  }
}
