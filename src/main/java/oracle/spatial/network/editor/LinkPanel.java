package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class LinkPanel extends InformationPanel
{
  public LinkPanel(Link link, NetworkEditor rootFrame)
  {
    super("LinkPanel", rootFrame);
  }
  public Link getLink() { return null; }
}
