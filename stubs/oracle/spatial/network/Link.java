/*
 * Stand-in for the network library's link class: the real library belongs to another maker and
 * can't be had here.
 */
package oracle.spatial.network;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A network link from its start node to its end node: ID, name, type, cost, state, level,
 * duration, temporary flag and user data. Its geometry is the straight line between its nodes.
 */
public class Link implements Serializable
{
  int id;
  String name;
  String type;
  Node startNode;
  Node endNode;
  double cost;
  boolean state = true;
  int linkLevel = 1;
  double duration;
  boolean temporary;
  HashMap userData = new HashMap();
  Network network;

  public Link(int id, String name, Node startNode, Node endNode, double cost)
  {
    this.id = id;
    this.name = name;
    this.startNode = startNode;
    this.endNode = endNode;
    this.cost = cost;
  }

  void changed()
  {
    if (network != null)
      network.setModified(true);
  }

  public int getID() { return id; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; changed(); }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; changed(); }
  public double getCost() { return cost; }
  public void setCost(double cost) { this.cost = cost; changed(); }
  /**
   * True when the link is active.
   */
  public boolean getState() { return state; }
  public void setState(boolean state) { this.state = state; changed(); }
  public int getLevel() { return linkLevel; }
  public void setLevel(int level) { linkLevel = level; changed(); }
  public double getDuration() { return duration; }
  public void setDuration(double duration) { this.duration = duration; changed(); }
  public boolean isTemporary() { return temporary; }
  public void setTemporary(boolean temporary) { this.temporary = temporary; changed(); }
  public HashMap getUserData() { return userData; }
  public Network getNetwork() { return network; }
  public Node getStartNode() { return startNode; }
  public Node getEndNode() { return endNode; }

  /**
   * Moves the link's start to another node, keeping the nodes' out-link lists in step.
   */
  public void setStartNode(Node node)
  {
    if (network != null)
    {
      startNode.outLinks.remove(this);
      node.outLinks.add(this);
    }
    startNode = node;
    changed();
  }

  /**
   * Moves the link's end to another node, keeping the nodes' in-link lists in step.
   */
  public void setEndNode(Node node)
  {
    if (network != null)
    {
      endNode.inLinks.remove(this);
      node.inLinks.add(this);
    }
    endNode = node;
    changed();
  }

  /**
   * The node at the other end of the link from the given one.
   */
  public Node getOtherNode(Node node)
  {
    return node == startNode ? endNode : startNode;
  }

  public String toString() { return "Link " + id; }
}
