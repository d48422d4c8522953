package oracle.spatial.network.editor;

import oracle.spatial.network.MDPoint;
import oracle.spatial.network.Node;

/**
 * Editing panel that changes a node of the loaded spatial network: the rows of
 * CreateSDONodePanel filled from the node, its ID fixed. A click on the canvas fills x and y.
 */
class ModifySDONodePanel extends CreateSDONodePanel
{
  Node node;

  public ModifySDONodePanel(NetworkEditor rootFrame, Node node)
  {
    super("Modify node", rootFrame);
    this.node = node;
    idTextField.setText(String.valueOf(node.getID()));
    idTextField.setEditable(false);
    nameTextField.setText(node.getName());
    typeTextField.setText(node.getType());
    costTextField.setText(String.valueOf(node.getCost()));
    activeCheckBox.setSelected(node.getState());
    if( node.getMDPoint() != null ) {
      pointSelected(node.getMDPoint().getOrd(0), node.getMDPoint().getOrd(1));
    }
    temporaryCheckBox.setSelected(node.isTemporary());
  }

  void apply() throws Exception
  {
    double cost = doubleValue(costTextField, "Node cost");
    MDPoint point = new MDPoint(doubleValue(xTextField, "Node x"),
                                doubleValue(yTextField, "Node y"));
    node.setName(nameTextField.getText());
    node.setType(typeTextField.getText());
    node.setCost(cost);
    node.setState(activeCheckBox.isSelected());
    node.setMDPoint(point);
    node.setTemporary(temporaryCheckBox.isSelected());

    rootFrame.canvasPanel.rerender();
    rootFrame.updateModifiedStatusLabel(node.getNetwork().isModified());
    rootFrame.displayNodeInformation(node);
    rootFrame.displayNonImmediateStatusMessage("Node "+node.getID()+" modified.");
  }
}
