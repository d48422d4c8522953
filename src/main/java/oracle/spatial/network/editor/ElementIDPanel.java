package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class ElementIDPanel extends InformationPanel
{
  public ElementIDPanel(Network network, NetworkEditor rootFrame)
  {
    super("ElementIDPanel", rootFrame);
  }
}
