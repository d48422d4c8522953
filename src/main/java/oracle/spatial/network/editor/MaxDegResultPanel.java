/*
 * Result panel that shows the degree type, the highest degree and the nodes returned by a maximum
 * degree analysis, and keeps the array and type for its getters.
 */
package oracle.spatial.network.editor;

import oracle.spatial.network.NetworkManager;
import oracle.spatial.network.Node;

/**
 * The result of a maximum degree analysis: the degree type, the highest degree and the nodes
 * that have it.
 */
class MaxDegResultPanel extends AnalysisResultPanel
{
  Node[] nodes;
  int degreeType;

  public MaxDegResultPanel(Node[] nodes, long computeTime, int degreeType,
                           NetworkEditor rootFrame)
  {
    super("Maximum Degree Result", computeTime, rootFrame);
    this.nodes = nodes;
    this.degreeType = degreeType;
    boolean in = degreeType == NetworkManager.IN_DEGREE;
    boolean out = degreeType == NetworkManager.OUT_DEGREE;
    // Any value other than IN_DEGREE or OUT_DEGREE is labelled plain "Degree".
    addLabelAndValue("Degree type: ", in ? "In-degree" : out ? "Out-degree" : "Degree");
    // The highest degree is read from nodes[0] alone, so the array must hold at least one node.
    addLabelAndValue("Max. degree: ", NetworkManager.degree(nodes[0], degreeType));
    addLabelAndValue("# of nodes: ", nodes.length);
    addElementComboBox("Nodes: ", "SELECT NODE ID", nodes, null);
  }

  public Node[] getNodeArray() { return nodes; }
  public int getDegreeType() { return degreeType; }
}
