package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class ElementListPanel extends InformationPanel
{
  public ElementListPanel(Object[] elements, String title, NetworkEditor rootFrame)
  {
    super("ElementListPanel", rootFrame);
  }
}
