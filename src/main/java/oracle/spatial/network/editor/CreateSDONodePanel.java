package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class CreateSDONodePanel extends InformationPanel
{
  public CreateSDONodePanel(NetworkEditor rootFrame)
  {
    super("CreateSDONodePanel", rootFrame);
  }
}
