package oracle.spatial.network.editor;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;

/**
 * SKELETON, being written.
 */
class DisplayableFeatures
{
  public DisplayableFeatures(Network network) { }
  public void addNode(Node node) { }
  public void addLink(Link link) { }
  public void deleteNode(Node node) { }
  public void deleteLink(Link link) { }
}
