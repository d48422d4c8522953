/*
 * Result panel that AnalysisMenu builds after NetworkManager.findConnectedComponents returns. It
 * shows the elapsed milliseconds and the component count in read-only fields and is stored as the
 * frame's most recent result.
 */
package oracle.spatial.network.editor;

import javax.swing.JLabel;
import javax.swing.JTextField;

class ComponentResultPanel
  extends InformationPanel
{

  int noOfComponents = 0;

  JLabel computationTimeLabel;
  JTextField computationTimeTextField;

  JLabel numberOfComponentsLabel;
  JTextField numberOfComponentsTextField;

  public ComponentResultPanel(int noOfComponents, long computeTime,
                                NetworkEditor rootFrame)
  {
    super("Connected Component Result", rootFrame);

    this.noOfComponents = noOfComponents;

    computationTimeLabel = new JLabel("Compute time: ");
    // A computeTime of 250 appears as "250 ms".
    computationTimeTextField = new JTextField(String.valueOf(computeTime) + " ms");
    computationTimeTextField.setEditable(false);
    addLabelAndTextField(computationTimeLabel, computationTimeTextField);

    numberOfComponentsLabel = new JLabel("# of components: ");
    numberOfComponentsTextField =
      new JTextField(String.valueOf(noOfComponents));
    numberOfComponentsTextField.setEditable(false);
    addLabelAndTextField(numberOfComponentsLabel, numberOfComponentsTextField);

  }

  /**
   * Nothing to restore, so replaying this result only shows the panel again.
   */
  public void reset(){ }

}
