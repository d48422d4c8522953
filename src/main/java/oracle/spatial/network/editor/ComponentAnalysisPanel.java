/*
 * Shows a connected-components result as two read-only fields, compute time in milliseconds and
 * component count, laid out through the inherited addLabelAndTextField. The constructor does all
 * the work, and reset has nothing to restore.
 */
package oracle.spatial.network.editor;

import javax.swing.JLabel;
import javax.swing.JTextField;

class ComponentAnalysisPanel
  extends InformationPanel
{

  /**
   * Only the constructor writes this field; it holds the same value as the count field.
   */
  int noOfComponents = 0;

  JLabel computationTimeLabel;
  JTextField computationTimeTextField;

  JLabel numberOfComponentsLabel;
  JTextField numberOfComponentsTextField;

  public ComponentAnalysisPanel(int noOfComponents, long computeTime,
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

  public void reset(){ }

}
