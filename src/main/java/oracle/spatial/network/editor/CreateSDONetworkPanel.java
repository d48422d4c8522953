package oracle.spatial.network.editor;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkMetadata;
import oracle.spatial.util.Util;

/**
 * Editing panel that creates an empty spatial network with SDO geometry from a name and a link
 * direction, and shows it in place of the loaded one.
 */
class CreateSDONetworkPanel extends EditingPanel
{
  JTextField nameTextField;
  JCheckBox directedCheckBox;

  public CreateSDONetworkPanel(NetworkEditor rootFrame)
  {
    super("Create new network", rootFrame);
    nameTextField = addField("Network name:", "");
    directedCheckBox = addCheckBox("Directed links?", true);
    addOKAndCancelButtons();
  }

  /**
   * The table names are derived from the upper-case name, so the longest one, NAME_PLINK$, must
   * stay within 30 characters.
   */
  void apply() throws Exception
  {
    String name = Util.checkSQLName(nameTextField.getText().trim().toUpperCase(), 23);
    Network network = new Network(new NetworkMetadata(name, directedCheckBox.isSelected()));
    network.setModified(true);
    rootFrame.canvasPanel.setNetwork(network);
    rootFrame.clearEditingPanel();
    rootFrame.setMostRecentAnalysisResultPanel(null);
    rootFrame.displayNetworkInformation(network);
    rootFrame.updateModifiedStatusLabel(true);
    rootFrame.displayNonImmediateStatusMessage("Network "+name+" created.");
  }
}
