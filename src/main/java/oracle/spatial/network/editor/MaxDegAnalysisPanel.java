/*
 * Analysis panel that finds the nodes of highest degree of a chosen kind. readInput copies the
 * combo box's selected index into degreeType, analyse passes it to
 * NetworkManager.findMaxDegreeNodes, and showResult shows the returned Node array in a result
 * panel and on the canvas, so readInput must run before the other two.
 */
package oracle.spatial.network.editor;

import javax.swing.JComboBox;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkManager;
import oracle.spatial.network.Node;

/**
 * The nodes of highest degree, in-degree or out-degree.
 */
class MaxDegAnalysisPanel extends AnalysisPanel
{
  JComboBox degreeTypeComboBox;
  /**
   * Set only by readInput; analyse and showResult both read it.
   */
  int degreeType;

  public MaxDegAnalysisPanel(NetworkEditor rootFrame)
  {
    super("Maximum Degree Analysis", "maximum degree nodes", rootFrame);
    // The item index is the degree type: DEGREE, IN_DEGREE, OUT_DEGREE.
    degreeTypeComboBox =
      addComboBox("Degree type:", new String[] { "Degree", "In-degree", "Out-degree" });
    addComputeButton("Compute Maximum Degree");
  }

  void readInput()
  {
    degreeType = degreeTypeComboBox.getSelectedIndex();
  }

  Object analyse(Network network) throws Exception
  {
    return NetworkManager.findMaxDegreeNodes(network, degreeType);
  }

  void showResult(Object result, long computeTime)
  {
    show(new MaxDegResultPanel((Node[])result, computeTime, degreeType, rootFrame));
    rootFrame.canvasPanel.displayMaxDegResult((Node[])result, degreeType);
  }
}
