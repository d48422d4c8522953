package oracle.spatial.network.editor;

import java.util.Vector;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;

/**
 * The nodes and links that the canvas draws: those of one hierarchy level of a network (nodes on
 * the level, links on it or between two of its nodes).
 */
class DisplayableFeatures
{
  Vector nodes = new Vector();
  Vector links = new Vector();

  /**
   * The features of the lowest hierarchy level present in the network.
   */
  public DisplayableFeatures(Network network)
  {
    this(network, lowestLevel(network));
  }

  public DisplayableFeatures(Network network, int level)
  {
    Node[] nodeArray = network.getNodeArray();
    for (int i = 0; i < nodeArray.length; i++)
      if (nodeArray[i].getHierarchyLevel() == level)
        nodes.add(nodeArray[i]);
    Link[] linkArray = network.getLinkArray();
    for (int i = 0; i < linkArray.length; i++)
      if (linkArray[i].getLevel() == level ||
          (linkArray[i].getStartNode().getHierarchyLevel() == level &&
           linkArray[i].getEndNode().getHierarchyLevel() == level))
        links.add(linkArray[i]);
  }

  static int lowestLevel(Network network)
  {
    int[] levels = network.getNodeHierarchyLevelArray();
    return levels.length == 0 ? 1 : levels[0];
  }

  public void addNode(Node node)
  {
    if (!nodes.contains(node))
      nodes.add(node);
  }

  public void addLink(Link link)
  {
    if (!links.contains(link))
      links.add(link);
  }

  /**
   * Removes the node and the links that start or end at it.
   */
  public void deleteNode(Node node)
  {
    nodes.remove(node);
    for (int i = links.size() - 1; i >= 0; i--)
    {
      Link link = (Link)links.get(i);
      if (link.getStartNode() == node || link.getEndNode() == node)
        links.remove(i);
    }
  }

  public void deleteLink(Link link)
  {
    links.remove(link);
  }
}
