package oracle.spatial.network.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The base of the editing panels: rows of fields and check boxes, then OK and Cancel. OK runs
 * apply(), which checks every field before it changes anything; a failed check throws, and its
 * message is shown in an error dialog. Cancel clears the editing panel.
 */
abstract class EditingPanel extends InformationPanel
{
  public EditingPanel(String title, NetworkEditor rootFrame)
  {
    super(title, rootFrame);
  }

  /**
   * Checks the fields, then changes the network, the canvas and the displays.
   */
  abstract void apply() throws Exception;

  void addOKAndCancelButtons()
  {
    JButton okButton = new JButton("OK");
    okButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          try {
            apply();
          } catch( Throwable t ) {
            JOptionPane.showMessageDialog( rootFrame,
                                           t.getMessage() != null ? t.getMessage() : t.toString(),
                                           title+" failure",
                                           JOptionPane.ERROR_MESSAGE );
            rootFrame.displayNonImmediateStatusMessage(title+" operation failed!");
          }
        }
      });
    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          rootFrame.clearEditingPanel();
          rootFrame.displayNonImmediateStatusMessage(title+" operation cancelled.");
        }
      });
    JPanel buttonPanel = new JPanel();
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    addLabelAndComponent(null, buttonPanel);
  }

  static int intValue(JTextField textField, String name)
  {
    try {
      return Integer.parseInt(textField.getText().trim());
    } catch( NumberFormatException nfe ) {
      throw new IllegalArgumentException(name+" must be an integer!");
    }
  }

  static double doubleValue(JTextField textField, String name)
  {
    try {
      return Double.parseDouble(textField.getText().trim());
    } catch( NumberFormatException nfe ) {
      throw new IllegalArgumentException(name+" must be a number!");
    }
  }
}
