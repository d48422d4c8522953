/*
 * Stand-in for the network library's path class: the real library belongs to another maker and
 * can't be had here.
 */
package oracle.spatial.network;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * A path: its links in order from its start node. In an undirected network a link may be walked
 * from its end to its start. A tour of the travelling salesman analysis also keeps the order of
 * the nodes it visits and, with durations, their time windows.
 */
public class Path implements Serializable
{
  int id;
  String name;
  String type;
  Node startNode;
  Link[] links;
  boolean temporary;
  HashMap userData = new HashMap();
  Network network;
  Node[] tspNodeOrder;
  double[][] tspNodeDuration;

  /**
   * A path from startNode along the given links; with no links it is the start node alone.
   */
  public Path(int id, Node startNode, Link[] links)
  {
    this.id = id;
    this.startNode = startNode;
    this.links = links;
  }

  /**
   * A path along the given links, which start at the first link's start node, or at its end node
   * when the second link leaves from its start node.
   */
  public Path(int id, Link[] links)
  {
    this(id, links[0].getStartNode(), links);
    if (links.length > 1 && (links[1].getStartNode() == links[0].getStartNode() ||
                             links[1].getEndNode() == links[0].getStartNode()) &&
        links[1].getStartNode() != links[0].getEndNode() &&
        links[1].getEndNode() != links[0].getEndNode())
      startNode = links[0].getEndNode();
  }

  void changed()
  {
    if (network != null)
      network.setModified(true);
  }

  public int getID() { return id; }
  public void setID(int id) { this.id = id; changed(); }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; changed(); }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; changed(); }
  public boolean isTemporary() { return temporary; }
  public HashMap getUserData() { return userData; }
  public Network getNetwork() { return network; }
  public Link[] getLinkArray() { return (Link[])links.clone(); }
  public int getNoOfLinks() { return links.length; }
  public Link getLinkAt(int index) { return links[index]; }
  public Node getStartNode() { return startNode; }

  public Node getEndNode()
  {
    Node[] nodes = getNodeArray();
    return nodes[nodes.length - 1];
  }

  /**
   * The nodes in the order walked: the start node, then the far node of each link.
   */
  public Node[] getNodeArray()
  {
    Node[] nodes = new Node[links.length + 1];
    nodes[0] = startNode;
    for (int i = 0; i < links.length; i++)
      nodes[i + 1] = links[i].getOtherNode(nodes[i]);
    return nodes;
  }

  public boolean contains(Node node)
  {
    Node[] nodes = getNodeArray();
    for (int i = 0; i < nodes.length; i++)
      if (nodes[i] == node)
        return true;
    return false;
  }

  /**
   * The sum of the link costs.
   */
  public double getCost()
  {
    double cost = 0;
    for (int i = 0; i < links.length; i++)
      cost += links[i].getCost();
    return cost;
  }

  /**
   * The sum of the node and link durations.
   */
  public double getDuration()
  {
    double duration = 0;
    Node[] nodes = getNodeArray();
    for (int i = 0; i < nodes.length; i++)
      duration += nodes[i].getDuration();
    for (int i = 0; i < links.length; i++)
      duration += links[i].getDuration();
    return duration;
  }

  /**
   * True when all its links and nodes are active.
   */
  public boolean isActive()
  {
    Node[] nodes = getNodeArray();
    for (int i = 0; i < nodes.length; i++)
      if (!nodes[i].getState())
        return false;
    for (int i = 0; i < links.length; i++)
      if (!links[i].getState())
        return false;
    return true;
  }

  /**
   * True when it ends where it starts.
   */
  public boolean isClosed()
  {
    return links.length > 0 && getEndNode() == startNode;
  }

  /**
   * True when no node is visited twice, the end of a closed path aside.
   */
  public boolean isSimple()
  {
    Node[] nodes = getNodeArray();
    Set seen = new HashSet();
    int last = isClosed() ? nodes.length - 1 : nodes.length;
    for (int i = 0; i < last; i++)
      if (!seen.add(nodes[i]))
        return false;
    return true;
  }

  public boolean isTspPath() { return tspNodeOrder != null; }
  public Node[] getTspNodeOrder() { return tspNodeOrder; }
  /**
   * For each node of the tour order, the start and end of its time window.
   */
  public double[][] getTspNodeDuration() { return tspNodeDuration; }

  /**
   * Marks the path as a tour through the given nodes, in that order, with their time windows
   * (null without durations).
   */
  public void setTspInfo(Node[] nodeOrder, double[][] nodeDuration)
  {
    tspNodeOrder = nodeOrder;
    tspNodeDuration = nodeDuration;
  }

  public String toString() { return "Path " + id; }
}
