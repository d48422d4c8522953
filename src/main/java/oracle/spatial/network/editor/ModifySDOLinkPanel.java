package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class ModifySDOLinkPanel extends InformationPanel
{
  public ModifySDOLinkPanel(NetworkEditor rootFrame, Link link)
  {
    super("ModifySDOLinkPanel", rootFrame);
  }
}
