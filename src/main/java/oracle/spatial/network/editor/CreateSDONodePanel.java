/*
 * Adds a node, with name, type, cost, flags and x/y coordinates, to the network on the canvas. The
 * constructor offers the highest node ID plus one, and pointSelected fills x and y from a click on
 * the canvas. apply() parses and checks every field before it creates the node. Only then does it
 * add the node to the network and to the features the canvas draws, and refresh the displays. A
 * failed check throws before addNode, leaving the network unchanged.
 */
package oracle.spatial.network.editor;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import oracle.spatial.network.MDPoint;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;
import oracle.spatial.network.OraTst;

/**
 * Editing panel that adds a node to the loaded spatial network. The next free ID is offered; a
 * click on the canvas fills x and y. The panel stays for further nodes.
 */
class CreateSDONodePanel extends EditingPanel
{
  JTextField idTextField;
  JTextField nameTextField;
  JTextField typeTextField;
  JTextField costTextField;
  JCheckBox activeCheckBox;
  JTextField xTextField;
  JTextField yTextField;
  JCheckBox temporaryCheckBox;

  public CreateSDONodePanel(NetworkEditor rootFrame)
  {
    this("Add new node", rootFrame);
  }

  /**
   * Builds the rows with the values of a new node; ModifySDONodePanel fills them from its node.
   */
  CreateSDONodePanel(String title, NetworkEditor rootFrame)
  {
    super(title, rootFrame);
    idTextField = addField("Node ID:",
                           String.valueOf(rootFrame.canvasPanel.getNetwork().getMaxNodeID()+1));
    nameTextField = addField("Node name:", "");
    typeTextField = addField("Node type:", "");
    costTextField = addField("Node cost:", "0");
    activeCheckBox = addCheckBox("Node active?", true);
    xTextField = addField("Node x:", "");
    yTextField = addField("Node y:", "");
    temporaryCheckBox = addCheckBox("Temporary?", false);
    addOKAndCancelButtons();
  }

  /**
   * Overrides InformationPanel.pointSelected; the canvas passes network coordinates, which are
   * written with the shared number format.
   */
  public void pointSelected(double x, double y)
  {
    xTextField.setText(OraTst.getNumberformat().format(x));
    yTextField.setText(OraTst.getNumberformat().format(y));
  }

  void apply() throws Exception
  {
    Network network = rootFrame.canvasPanel.getNetwork();
    int id = intValue(idTextField, "Node ID");
    if( network.containsNode(id) ) {
      throw new IllegalArgumentException("Node ID "+id+" is already taken!");
    }
    // The cost is parsed before the node is built, so a bad cost fails before any object is made.
    double cost = doubleValue(costTextField, "Node cost");
    Node node = new Node(id, nameTextField.getText(),
                         new MDPoint(doubleValue(xTextField, "Node x"),
                                     doubleValue(yTextField, "Node y")));
    node.setType(typeTextField.getText());
    node.setCost(cost);
    node.setState(activeCheckBox.isSelected());
    node.setTemporary(temporaryCheckBox.isSelected());

    network.addNode(node);
    // The canvas draws only displayableFeatures, so without this the new node would not appear.
    rootFrame.canvasPanel.displayableFeatures.addNode(node);
    rootFrame.canvasPanel.rerender();
    rootFrame.updateModifiedStatusLabel(network.isModified());
    rootFrame.displayNodeInformation(node);
    rootFrame.displayNonImmediateStatusMessage("Node "+id+" added.");
    // Recomputed after the add so the next node gets a free ID.
    idTextField.setText(String.valueOf(network.getMaxNodeID()+1));
  }
}
