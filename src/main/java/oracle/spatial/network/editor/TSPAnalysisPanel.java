/*
 * Parses a list of node IDs and the closed or open choice in readInput, passes them to
 * NetworkManager.tsp in analyse, and shows the returned Path both in a TSPResultPanel and on the
 * canvas. readInput must run before analyse, because analyse uses only nodeIDs and isClosed.
 */
package oracle.spatial.network.editor;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkManager;
import oracle.spatial.network.Path;

/**
 * A travelling salesman tour through the node IDs given (e.g. "1, 4, 7, 9"), starting at the
 * first, closed (back to the first) or open.
 */
class TSPAnalysisPanel extends AnalysisPanel
{
  JTextField nodeIDsTextField;
  JComboBox tourComboBox;
  int[] nodeIDs;
  boolean isClosed;

  public TSPAnalysisPanel(NetworkEditor rootFrame)
  {
    super("TSP Analysis", "TSP tour", rootFrame);
    nodeIDsTextField = addField("Node IDs (e.g. 1, 4, 7):", "");
    tourComboBox = addComboBox("Tour:", new String[] { "Closed", "Open" });
    addComputeButton("Compute TSP Tour");
  }

  void readInput()
  {
    // Each run of commas and whitespace counts as one separator, so "1, 4,7" becomes 1, 4 and 7.
    // In "1, x" the token x fails parseInt and is named in the error message.
    String[] tokens = readText(nodeIDsTextField, "node IDs").split("[,\\s]+");
    nodeIDs = new int[tokens.length];
    for (int i = 0; i < tokens.length; i++)
    {
      try
      {
        nodeIDs[i] = Integer.parseInt(tokens[i]);
      }
      catch (NumberFormatException e)
      {
        throw new IllegalArgumentException("The node IDs must be numbers, not \"" + tokens[i] +
                                           "\"!");
      }
    }
    // Index 0 is "Closed", so any other selection asks for an open tour.
    isClosed = tourComboBox.getSelectedIndex() == 0;
  }

  Object analyse(Network network) throws Exception
  {
    return NetworkManager.tsp(network, nodeIDs, isClosed);
  }

  void showResult(Object result, long computeTime)
  {
    show(new TSPResultPanel((Path)result, computeTime, rootFrame));
    rootFrame.canvasPanel.displayTSPResult((Path)result);
  }
}
