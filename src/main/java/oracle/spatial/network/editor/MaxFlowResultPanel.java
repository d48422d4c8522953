package oracle.spatial.network.editor;

import java.util.Vector;

import oracle.spatial.network.Link;

/**
 * The result of a maximum flow analysis: the source and sink, the maximum flow, and the links
 * that carry a flow, listed with it as "link 3: 2.5".
 */
class MaxFlowResultPanel extends AnalysisResultPanel
{
  Vector linkFlowVec;
  int sourceNodeID;
  int sinkNodeID;

  public MaxFlowResultPanel(double maxFlow, Vector linkFlowVec, long computeTime,
                            int sourceNodeID, int sinkNodeID, NetworkEditor rootFrame)
  {
    super("Maximum Flow Result", computeTime, rootFrame);
    this.linkFlowVec = linkFlowVec;
    this.sourceNodeID = sourceNodeID;
    this.sinkNodeID = sinkNodeID;
    addLabelAndValue("Source Node ID: ", sourceNodeID);
    addLabelAndValue("Sink Node ID: ", sinkNodeID);
    addLabelAndValue("Maximum flow: ", maxFlow);
    // Each entry is an Object[] { Link, Double }.
    Link[] links = new Link[linkFlowVec.size()];
    String[] names = new String[links.length];
    for (int i = 0; i < links.length; i++)
    {
      Object[] linkFlow = (Object[])linkFlowVec.get(i);
      links[i] = (Link)linkFlow[0];
      names[i] = "link " + links[i].getID() + ": " + linkFlow[1];
    }
    addElementComboBox("Link flows: ", "SELECT LINK FLOW", links, names);
  }

  public int getSourceNodeID() { return sourceNodeID; }
  public int getSinkNodeID() { return sinkNodeID; }
  public Vector getLinkFlowVec() { return linkFlowVec; }
}
