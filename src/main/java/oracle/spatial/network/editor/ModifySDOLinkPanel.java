package oracle.spatial.network.editor;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;

/**
 * Editing panel that changes a link of the loaded spatial network: the rows of
 * CreateSDOLinkPanel filled from the link, its ID fixed. Clicks on nodes of the canvas change the
 * start and end node.
 */
class ModifySDOLinkPanel extends CreateSDOLinkPanel
{
  Link link;

  public ModifySDOLinkPanel(NetworkEditor rootFrame, Link link)
  {
    super("Modify link", rootFrame);
    this.link = link;
    idTextField.setText(String.valueOf(link.getID()));
    idTextField.setEditable(false);
    nameTextField.setText(link.getName());
    typeTextField.setText(link.getType());
    startNodeTextField.setText(String.valueOf(link.getStartNode().getID()));
    endNodeTextField.setText(String.valueOf(link.getEndNode().getID()));
    costTextField.setText(String.valueOf(link.getCost()));
    activeCheckBox.setSelected(link.getState());
    temporaryCheckBox.setSelected(link.isTemporary());
  }

  void apply() throws Exception
  {
    Network network = link.getNetwork();
    Node startNode = network.getNode(intValue(startNodeTextField, "Start node ID"));
    Node endNode = network.getNode(intValue(endNodeTextField, "End node ID"));
    double cost = doubleValue(costTextField, "Link cost");
    link.setName(nameTextField.getText());
    link.setType(typeTextField.getText());
    link.setStartNode(startNode);
    link.setEndNode(endNode);
    link.setCost(cost);
    link.setState(activeCheckBox.isSelected());
    link.setTemporary(temporaryCheckBox.isSelected());

    rootFrame.canvasPanel.rerender();
    rootFrame.updateModifiedStatusLabel(network.isModified());
    rootFrame.displayLinkInformation(link);
    rootFrame.displayNonImmediateStatusMessage("Link "+link.getID()+" modified.");
  }
}
