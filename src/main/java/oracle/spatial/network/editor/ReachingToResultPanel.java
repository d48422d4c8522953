package oracle.spatial.network.editor;

import oracle.spatial.network.Node;

/**
 * The result of a reaching to analysis: the end node and the nodes capable of reaching it.
 */
class ReachingToResultPanel extends AnalysisResultPanel
{
  Node[] nodes;
  int endNodeID;

  public ReachingToResultPanel(Node[] nodes, long computeTime, int endNodeID,
                               NetworkEditor rootFrame)
  {
    super("Reaching Nodes Result", computeTime, rootFrame);
    this.nodes = nodes;
    this.endNodeID = endNodeID;
    addLabelAndValue("End Node ID: ", endNodeID);
    addLabelAndValue("# of nodes: ", nodes.length);
    addElementComboBox("Reaching nodes: ", "SELECT NODE ID", nodes, null);
  }

  public int getEndNodeID() { return endNodeID; }
  public Node[] getNodeArray() { return nodes; }
}
