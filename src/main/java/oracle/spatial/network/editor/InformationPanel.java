package oracle.spatial.network.editor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.spatial.network.Node;

/**
 * The base of every panel shown at the side of the editor: a titled panel of rows, each a label
 * on the left and its component on the right. Information, analysis, result and editing panels
 * all extend it.
 */
class InformationPanel extends JPanel
{
  NetworkEditor rootFrame;
  String title;
  int noOfRows = 0;

  public InformationPanel(String title, NetworkEditor rootFrame)
  {
    super(new GridBagLayout());
    this.title = title;
    this.rootFrame = rootFrame;
    setBorder(BorderFactory.createTitledBorder(title));
  }

  public void addLabelAndTextField(JLabel label, JTextField textField)
  {
    addLabelAndComponent(label, textField);
  }

  public void addLabelAndComboBox(JLabel label, JComboBox comboBox)
  {
    addLabelAndComponent(label, comboBox);
  }

  public void addLabelAndButton(JLabel label, JButton button)
  {
    addLabelAndComponent(label, button);
  }

  /**
   * Adds one row: the label (which may be null) on the left, the component on the right.
   */
  public void addLabelAndComponent(JLabel label, JComponent component)
  {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridy = noOfRows++;
    constraints.insets = new Insets(2, 4, 2, 4);
    constraints.anchor = GridBagConstraints.WEST;
    if (label != null)
    {
      constraints.gridx = 0;
      add(label, constraints);
    }
    constraints.gridx = 1;
    constraints.weightx = 1.0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    add(component, constraints);
  }

  /**
   * Adds one row: the label and a non-editable text field showing the value; returns the field.
   */
  public JTextField addLabelAndValue(String label, Object value)
  {
    JTextField textField = new JTextField(String.valueOf(value));
    textField.setEditable(false);
    addLabelAndComponent(new JLabel(label), textField);
    return textField;
  }

  /**
   * Adds one row: the label and an editable text field holding the text; returns the field.
   */
  JTextField addField(String label, String text)
  {
    JTextField textField = new JTextField(text, 8);
    addLabelAndTextField(new JLabel(label), textField);
    return textField;
  }

  /**
   * Adds one row: the label and a check box; returns the check box.
   */
  JCheckBox addCheckBox(String label, boolean selected)
  {
    JCheckBox checkBox = new JCheckBox("", selected);
    addLabelAndComponent(new JLabel(label), checkBox);
    return checkBox;
  }

  /**
   * Puts the panel back as it was first shown; does nothing unless overridden.
   */
  public void reset() { }

  /**
   * A click on the canvas in editing mode, at the given network coordinates, while this panel is
   * the editing panel shown; does nothing unless overridden.
   */
  public void pointSelected(double x, double y) { }

  /**
   * A click on a node of the canvas in editing mode, while this panel is the editing panel shown.
   * The canvas has already put the node in its analysisStartNodes or analysisEndNodes; does
   * nothing unless overridden.
   */
  public void nodeSelected(Node node) { }
}
