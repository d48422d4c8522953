package oracle.spatial.network.editor;

import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import oracle.spatial.network.Link;
import oracle.spatial.network.MDPoint;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;
import oracle.spatial.network.OraTst;

/**
 * Editing panel that adds a link to the loaded spatial network. The next free ID is offered;
 * clicks on nodes of the canvas fill the start and end node, and then the straight length between
 * them is offered as the cost. The panel stays for further links.
 */
class CreateSDOLinkPanel extends EditingPanel
{
  JTextField idTextField;
  JTextField nameTextField;
  JTextField typeTextField;
  JTextField startNodeTextField;
  JTextField endNodeTextField;
  JTextField costTextField;
  JCheckBox activeCheckBox;
  JCheckBox temporaryCheckBox;

  public CreateSDOLinkPanel(NetworkEditor rootFrame)
  {
    this("Add new link", rootFrame);
  }

  /**
   * Builds the rows with the values of a new link, its nodes those the canvas holds;
   * ModifySDOLinkPanel fills them from its link.
   */
  CreateSDOLinkPanel(String title, NetworkEditor rootFrame)
  {
    super(title, rootFrame);
    idTextField = addField("Link ID:",
                           String.valueOf(rootFrame.canvasPanel.getNetwork().getMaxLinkID()+1));
    nameTextField = addField("Link name:", "");
    typeTextField = addField("Link type:", "");
    startNodeTextField = addField("Start node ID:", "");
    endNodeTextField = addField("End node ID:", "");
    costTextField = addField("Link cost:", "0");
    activeCheckBox = addCheckBox("Link active?", true);
    temporaryCheckBox = addCheckBox("Temporary?", false);
    addOKAndCancelButtons();
    nodeSelected(null);
  }

  /**
   * Shows the start and end nodes that the canvas holds, and their distance as the cost when it
   * holds both.
   */
  public void nodeSelected(Node node)
  {
    Set startNodes = rootFrame.canvasPanel.analysisStartNodes;
    Set endNodes = rootFrame.canvasPanel.analysisEndNodes;
    startNodeTextField.setText(startNodes.isEmpty() ? "" :
      String.valueOf(((Node)startNodes.iterator().next()).getID()));
    endNodeTextField.setText(endNodes.isEmpty() ? "" :
      String.valueOf(((Node)endNodes.iterator().next()).getID()));
    if( !startNodes.isEmpty() && !endNodes.isEmpty() ) {
      MDPoint start = ((Node)startNodes.iterator().next()).getMDPoint();
      MDPoint end = ((Node)endNodes.iterator().next()).getMDPoint();
      costTextField.setText(OraTst.getNumberformat().format(
        Math.hypot(end.getOrd(0)-start.getOrd(0), end.getOrd(1)-start.getOrd(1))));
    }
  }

  void apply() throws Exception
  {
    Network network = rootFrame.canvasPanel.getNetwork();
    int id = intValue(idTextField, "Link ID");
    if( network.containsLink(id) ) {
      throw new IllegalArgumentException("Link ID "+id+" is already taken!");
    }
    Node startNode = network.getNode(intValue(startNodeTextField, "Start node ID"));
    Node endNode = network.getNode(intValue(endNodeTextField, "End node ID"));
    Link link = new Link(id, nameTextField.getText(), startNode, endNode,
                         doubleValue(costTextField, "Link cost"));
    link.setType(typeTextField.getText());
    link.setState(activeCheckBox.isSelected());
    link.setTemporary(temporaryCheckBox.isSelected());

    network.addLink(link);
    rootFrame.canvasPanel.displayableFeatures.addLink(link);
    rootFrame.canvasPanel.rerender();
    rootFrame.updateModifiedStatusLabel(network.isModified());
    rootFrame.displayLinkInformation(link);
    rootFrame.displayNonImmediateStatusMessage("Link "+id+" added.");
    idTextField.setText(String.valueOf(network.getMaxLinkID()+1));
  }
}
