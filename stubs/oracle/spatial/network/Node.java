/*
 * Stand-in for the network library's node class: the real library belongs to another maker and
 * can't be had here.
 */
package oracle.spatial.network;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * A network node: ID, name, type, cost, state, point, partition, hierarchy level and parent,
 * duration, temporary flag and user data, with the links that end and start at it.
 */
public class Node implements Serializable
{
  int id;
  String name;
  String type;
  double cost;
  boolean state = true;
  MDPoint point;
  int partitionID = 1;
  int hierarchyLevel = 1;
  Node parentNode;
  Vector childNodes = new Vector();
  double duration;
  boolean temporary;
  HashMap userData = new HashMap();
  Network network;
  // Not serialized: following them would recurse node by node through the network and overflow
  // the stack; Network.readObject rebuilds them from the links.
  transient Vector inLinks = new Vector();
  transient Vector outLinks = new Vector();

  public Node(int id, String name, MDPoint point)
  {
    this.id = id;
    this.name = name;
    this.point = point;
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
   * True when the node is active.
   */
  public boolean getState() { return state; }
  public void setState(boolean state) { this.state = state; changed(); }
  public MDPoint getMDPoint() { return point; }
  public void setMDPoint(MDPoint point) { this.point = point; changed(); }
  public int getPartitionID() { return partitionID; }
  public void setPartitionID(int partitionID) { this.partitionID = partitionID; changed(); }
  public int getHierarchyLevel() { return hierarchyLevel; }
  public void setHierarchyLevel(int level) { hierarchyLevel = level; changed(); }
  public double getDuration() { return duration; }
  public void setDuration(double duration) { this.duration = duration; changed(); }
  public boolean isTemporary() { return temporary; }
  public void setTemporary(boolean temporary) { this.temporary = temporary; changed(); }
  public HashMap getUserData() { return userData; }
  public Network getNetwork() { return network; }

  public Node getParentNode() { return parentNode; }

  /**
   * Makes this node a child of the given one, or of none.
   */
  public void setParentNode(Node parent)
  {
    if (parentNode != null)
      parentNode.childNodes.remove(this);
    parentNode = parent;
    if (parent != null && !parent.childNodes.contains(this))
      parent.childNodes.add(this);
    changed();
  }

  public Node[] getChildNodeArray()
  {
    return (Node[])childNodes.toArray(new Node[0]);
  }

  /**
   * The other children of this node's parent; empty without a parent.
   */
  public Node[] getSiblingNodeArray()
  {
    Vector siblings = new Vector();
    if (parentNode != null)
    {
      siblings.addAll(parentNode.childNodes);
      siblings.remove(this);
    }
    return (Node[])siblings.toArray(new Node[0]);
  }

  public Link[] getInLinks() { return (Link[])inLinks.toArray(new Link[0]); }
  public Link[] getOutLinks() { return (Link[])outLinks.toArray(new Link[0]); }
  public int getInDegree() { return inLinks.size(); }
  public int getOutDegree() { return outLinks.size(); }
  public int getDegree() { return inLinks.size() + outLinks.size(); }

  public String toString() { return "Node " + id; }
}
