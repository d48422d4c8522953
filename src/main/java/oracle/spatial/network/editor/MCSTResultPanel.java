package oracle.spatial.network.editor;

import oracle.spatial.network.Link;

/**
 * The result of a minimum cost spanning tree analysis: the number of tree links, their total
 * cost and a list of them.
 */
class MCSTResultPanel extends AnalysisResultPanel
{
  Link[] links;

  public MCSTResultPanel(Link[] links, long computeTime, NetworkEditor rootFrame)
  {
    super("Minimum Cost Spanning Tree Result", computeTime, rootFrame);
    this.links = links;
    double totalCost = 0;
    for (int i = 0; i < links.length; i++)
      totalCost += links[i].getCost();
    addLabelAndValue("# of links: ", links.length);
    addLabelAndValue("Total cost: ", totalCost);
    addElementComboBox("Tree links: ", "SELECT LINK ID", links, null);
  }

  public Link[] getLinkArray() { return links; }
}
