/*
 * Stand-in for the network library's network class: the real library belongs to another maker
 * and can't be had here.
 */
package oracle.spatial.network;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/**
 * A network of nodes, links and paths, kept by ID, with its metadata. isModified() turns true on
 * every change and false after a read or a write. A network read without update is read-only:
 * NetworkManager.writeNetwork refuses it.
 */
public class Network implements Serializable
{
  NetworkMetadata metadata;
  TreeMap nodes = new TreeMap();
  TreeMap links = new TreeMap();
  TreeMap paths = new TreeMap();
  boolean modified;
  boolean readOnly;
  // the IDs of the nodes, links and paths whose rows the database holds as this network was read
  // or last written: NetworkManager.writeNetwork replaces those rows and leaves the others
  Set[] storedIDs = { new HashSet(), new HashSet(), new HashSet() };

  public Network(NetworkMetadata metadata)
  {
    this.metadata = metadata;
  }

  public String getName() { return metadata.getName(); }
  public NetworkMetadata getMetadata() { return metadata; }
  public boolean isModified() { return modified; }
  public void setModified(boolean modified) { this.modified = modified; }
  public boolean isReadOnly() { return readOnly; }
  public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }

  public boolean isLogical()
  {
    return NetworkMetadata.LOGICAL.equalsIgnoreCase(metadata.getNetworkCategory());
  }
  public boolean isSDOGeometry()
  {
    return !isLogical() && NetworkMetadata.SDO_GEOMETRY.equalsIgnoreCase(metadata.getGeometryType());
  }
  public boolean isLRSGeometry()
  {
    return !isLogical() && NetworkMetadata.LRS_GEOMETRY.equalsIgnoreCase(metadata.getGeometryType());
  }
  public boolean isDirected()
  {
    return !NetworkMetadata.UNDIRECTED.equalsIgnoreCase(metadata.getLinkDirection());
  }
  public boolean hasNodeCost() { return metadata.getNodeCostColumn() != null; }
  public boolean isHierarchical() { return metadata.getNoOfHierarchyLevels() > 1; }

  /**
   * Adds a node; a node already held under its ID is replaced.
   */
  public void addNode(Node node)
  {
    nodes.put(Integer.valueOf(node.getID()), node);
    node.network = this;
    modified = true;
  }

  /**
   * Adds a link between two nodes of the network and joins it to their link lists.
   */
  public void addLink(Link link) throws NetworkDataException
  {
    if (!nodes.containsValue(link.getStartNode()) || !nodes.containsValue(link.getEndNode()))
      throw new NetworkDataException("Link " + link.getID() + " has a node outside network " + getName());
    links.put(Integer.valueOf(link.getID()), link);
    link.network = this;
    link.getStartNode().outLinks.add(link);
    link.getEndNode().inLinks.add(link);
    modified = true;
  }

  /**
   * Adds a path whose links are links of the network.
   */
  public void addPath(Path path) throws NetworkDataException
  {
    for (int i = 0; i < path.links.length; i++)
      if (links.get(Integer.valueOf(path.links[i].getID())) != path.links[i])
        throw new NetworkDataException("Path " + path.getID() + " has link " +
                                       path.links[i].getID() + " outside network " + getName());
    paths.put(Integer.valueOf(path.getID()), path);
    path.network = this;
    modified = true;
  }

  public Node getNode(int id) throws NetworkDataException
  {
    Node node = (Node)nodes.get(Integer.valueOf(id));
    if (node == null)
      throw new NetworkDataException("Node " + id + " not found in network " + getName());
    return node;
  }

  public Link getLink(int id) throws NetworkDataException
  {
    Link link = (Link)links.get(Integer.valueOf(id));
    if (link == null)
      throw new NetworkDataException("Link " + id + " not found in network " + getName());
    return link;
  }

  public Path getPath(int id) throws NetworkDataException
  {
    Path path = (Path)paths.get(Integer.valueOf(id));
    if (path == null)
      throw new NetworkDataException("Path " + id + " not found in network " + getName());
    return path;
  }

  public boolean containsNode(int id) { return nodes.containsKey(Integer.valueOf(id)); }
  public boolean containsLink(int id) { return links.containsKey(Integer.valueOf(id)); }
  public boolean containsPath(int id) { return paths.containsKey(Integer.valueOf(id)); }

  /**
   * Removes a node with its links and the paths over them, and takes it out of the hierarchy.
   */
  public void deleteNode(Node node)
  {
    Link[] nodeLinks = node.getInLinks();
    for (int i = 0; i < nodeLinks.length; i++)
      deleteLink(nodeLinks[i]);
    nodeLinks = node.getOutLinks();
    for (int i = 0; i < nodeLinks.length; i++)
      deleteLink(nodeLinks[i]);
    Node[] children = node.getChildNodeArray();
    for (int i = 0; i < children.length; i++)
      children[i].setParentNode(null);
    node.setParentNode(null);
    nodes.remove(Integer.valueOf(node.getID()));
    node.network = null;
    modified = true;
  }

  /**
   * Removes a link, and the paths over it.
   */
  public void deleteLink(Link link)
  {
    Path[] pathArray = getPathArray();
    for (int i = 0; i < pathArray.length; i++)
      for (int j = 0; j < pathArray[i].links.length; j++)
        if (pathArray[i].links[j] == link)
        {
          deletePath(pathArray[i]);
          break;
        }
    link.getStartNode().outLinks.remove(link);
    link.getEndNode().inLinks.remove(link);
    links.remove(Integer.valueOf(link.getID()));
    link.network = null;
    modified = true;
  }

  public void deletePath(Path path)
  {
    paths.remove(Integer.valueOf(path.getID()));
    path.network = null;
    modified = true;
  }

  public Node[] getNodeArray() { return (Node[])nodes.values().toArray(new Node[0]); }
  public Link[] getLinkArray() { return (Link[])links.values().toArray(new Link[0]); }
  public Path[] getPathArray() { return (Path[])paths.values().toArray(new Path[0]); }
  public int getNoOfNodes() { return nodes.size(); }
  public int getNoOfLinks() { return links.size(); }
  public int getNoOfPaths() { return paths.size(); }
  public int getMaxNodeID() { return nodes.isEmpty() ? 0 : ((Integer)nodes.lastKey()).intValue(); }
  public int getMaxLinkID() { return links.isEmpty() ? 0 : ((Integer)links.lastKey()).intValue(); }
  public int getMaxPathID() { return paths.isEmpty() ? 0 : ((Integer)paths.lastKey()).intValue(); }

  public Node[] getTemporaryNodeArray()
  {
    Vector temporary = new Vector();
    for (Iterator it = nodes.values().iterator(); it.hasNext();)
    {
      Node node = (Node)it.next();
      if (node.isTemporary())
        temporary.add(node);
    }
    return (Node[])temporary.toArray(new Node[0]);
  }

  public Link[] getTemporaryLinkArray()
  {
    Vector temporary = new Vector();
    for (Iterator it = links.values().iterator(); it.hasNext();)
    {
      Link link = (Link)it.next();
      if (link.isTemporary())
        temporary.add(link);
    }
    return (Link[])temporary.toArray(new Link[0]);
  }

  /**
   * The nodes of a partition; empty when the network has none there.
   */
  public Set getNodesByPartitionID(int partitionID)
  {
    Set partition = new HashSet();
    for (Iterator it = nodes.values().iterator(); it.hasNext();)
    {
      Node node = (Node)it.next();
      if (node.getPartitionID() == partitionID)
        partition.add(node);
    }
    return partition;
  }

  /**
   * The hierarchy levels that the nodes are on, lowest first.
   */
  public int[] getNodeHierarchyLevelArray()
  {
    Set levels = new TreeSet();
    for (Iterator it = nodes.values().iterator(); it.hasNext();)
      levels.add(Integer.valueOf(((Node)it.next()).getHierarchyLevel()));
    int[] levelArray = new int[levels.size()];
    int i = 0;
    for (Iterator it = levels.iterator(); it.hasNext();)
      levelArray[i++] = ((Integer)it.next()).intValue();
    return levelArray;
  }

  /**
   * Reads a serialized network, not modified, and rebuilds its nodes' link lists, which are not
   * serialized.
   */
  private void readObject(java.io.ObjectInputStream in)
    throws java.io.IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    modified = false;
    for (Iterator it = nodes.values().iterator(); it.hasNext();)
    {
      Node node = (Node)it.next();
      node.inLinks = new Vector();
      node.outLinks = new Vector();
    }
    for (Iterator it = links.values().iterator(); it.hasNext();)
    {
      Link link = (Link)it.next();
      link.getStartNode().outLinks.add(link);
      link.getEndNode().inLinks.add(link);
    }
  }

  public String toString() { return "Network " + getName(); }
}
