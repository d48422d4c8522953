package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class UserDataPanel extends InformationPanel
{
  public UserDataPanel(Object element, UserDataMetadata metadata, NetworkEditor rootFrame)
  {
    super("UserDataPanel", rootFrame);
  }
}
