package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class CreateSDOLinkPanel extends InformationPanel
{
  public CreateSDOLinkPanel(NetworkEditor rootFrame)
  {
    super("CreateSDOLinkPanel", rootFrame);
  }
}
