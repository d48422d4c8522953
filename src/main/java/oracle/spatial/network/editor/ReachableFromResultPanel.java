package oracle.spatial.network.editor;

import oracle.spatial.network.Node;

/**
 * The result of a reachable from analysis: the start node and the nodes reachable from it.
 */
class ReachableFromResultPanel extends AnalysisResultPanel
{
  Node[] nodes;
  int startNodeID;

  public ReachableFromResultPanel(Node[] nodes, long computeTime, int startNodeID,
                                  NetworkEditor rootFrame)
  {
    super("Reachable Nodes Result", computeTime, rootFrame);
    this.nodes = nodes;
    this.startNodeID = startNodeID;
    addLabelAndValue("Start Node ID: ", startNodeID);
    addLabelAndValue("# of nodes: ", nodes.length);
    addElementComboBox("Reachable nodes: ", "SELECT NODE ID", nodes, null);
  }

  public int getStartNodeID() { return startNodeID; }
  public Node[] getNodeArray() { return nodes; }
}
