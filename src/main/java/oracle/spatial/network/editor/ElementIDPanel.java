package oracle.spatial.network.editor;

import java.util.Arrays;


import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;

/**
 * The panel of View > View Element ID info: the number of nodes, links and paths of a network and
 * the lowest and highest ID of each, in non-editable fields.
 */
class ElementIDPanel extends InformationPanel
{
  public ElementIDPanel(Network network, NetworkEditor rootFrame)
  {
    super("Element ID Info", rootFrame);

    Node[] nodes = network.getNodeArray();
    int[] ids = new int[nodes.length];
    for (int i = 0; i < nodes.length; i++)
      ids[i] = nodes[i].getID();
    addRows("node", ids);

    Link[] links = network.getLinkArray();
    ids = new int[links.length];
    for (int i = 0; i < links.length; i++)
      ids[i] = links[i].getID();
    addRows("link", ids);

    Path[] paths = network.getPathArray();
    ids = new int[paths.length];
    for (int i = 0; i < paths.length; i++)
      ids[i] = paths[i].getID();
    addRows("path", ids);
  }

  /**
   * Adds the rows of one kind of element: its count, and its lowest and highest ID ("none" when
   * there are no such elements).
   */
  private void addRows(String kind, int[] ids)
  {
    Arrays.sort(ids);
    addLabelAndValue("# of " + kind + "s:", String.valueOf(ids.length));
    addLabelAndValue("Lowest " + kind + " ID:", ids.length == 0 ? "none" : String.valueOf(ids[0]));
    addLabelAndValue("Highest " + kind + " ID:",
                     ids.length == 0 ? "none" : String.valueOf(ids[ids.length - 1]));
  }
}
