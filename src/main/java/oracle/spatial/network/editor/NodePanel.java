/*
 * Builds a read-only Swing panel that shows one node's attributes and relationships, and lets the
 * user move from it to related links, paths, nodes, the network and user data. The constructor
 * reads every value from the node once; nothing in this class updates the fields afterwards. Each
 * combo box lists IDs behind a prompt item at index 0, and its listener maps the selected index
 * back into an array captured at construction. Every navigation listener first asks the editor to
 * display the chosen object, then, except for user data, asks the editor's canvas panel to
 * highlight it. getContainingPaths supplies the path list by scanning the node's network.
 */
package oracle.spatial.network.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;
import oracle.spatial.network.UserDataMetadata;

/*

      NOTES:

      + Comprised of JLabels and JTextFields (non editable) displays
      the attributes of the supplied node.

      + Some fields may not be filled out if a node is not in a network.

*/

/**
 *  A concrete InformationPanel used to display the details of a Node.
 */
public class NodePanel extends InformationPanel {
  /**
   * The displayed node, returned by getNode and also captured by the user-data listener.
   */
  Node node;

  JLabel idLabel;
  JTextField idTextField;

  JLabel nameLabel;
  JTextField nameTextField;

  JLabel typeLabel;
  JTextField typeTextField;

  JLabel costLabel;
  JTextField costTextField;

  JLabel activeLabel;
  JTextField activeTextField;

  JLabel xyLabel;
  JTextField xyTextField;

  JLabel partitionIDLabel;
  JTextField partitionIDTextField;

  JLabel inLinksLabel;
  JComboBox inLinksComboBox;

  JLabel outLinksLabel;
  JComboBox outLinksComboBox;

  JLabel networkNameLabel;
  JButton showNetworkButton;

  JLabel containingPathsLabel;
  JComboBox containingPathsComboBox;

  JLabel hierarchyLevelLabel;
  JTextField hierarchyLevelTextField;

  JLabel parentNodeIDLabel;
  JButton showParentNodeButton;

  JLabel childNodesLabel;
  JComboBox childNodesComboBox;

  JLabel siblingNodesLabel;
  JComboBox siblingNodesComboBox;

  JLabel durationLabel;
  JTextField durationTextField;

  JLabel degreeLabel;
  JTextField degreeTextField;

  JLabel tempLabel;
  JTextField tempTextField;

  JLabel userDataLabel;
  JButton userDataButton;

  /**
   *  Public constructor.
   *
   *  @param	node	The node to display details for.
   *
   */
  public NodePanel(final Node node, final NetworkEditor networkEditor) {
    super("Node", networkEditor);

    this.node = node;

    idLabel = new JLabel("Node ID:");
    idTextField = new JTextField(String.valueOf(node.getID()));
    idTextField.setEditable(false);
    addLabelAndTextField(idLabel, idTextField);

    nameLabel = new JLabel("Node name:");
    // String.valueOf on a null reference gives the text "null", so a node without a name shows
    // that word instead of throwing.
    nameTextField = new JTextField(String.valueOf(node.getName()));
    nameTextField.setEditable(false);
    addLabelAndTextField(nameLabel, nameTextField);

    typeLabel = new JLabel("Node type:");
    typeTextField = new JTextField(String.valueOf(node.getType()));
    typeTextField.setEditable(false);
    addLabelAndTextField(typeLabel, typeTextField);

    costLabel = new JLabel("Node cost:");
    costTextField = new JTextField(String.valueOf(node.getCost()));
    costTextField.setEditable(false);
    addLabelAndTextField(costLabel, costTextField);

    activeLabel = new JLabel("Node active?");
    // getState true is shown as "Yes", false as "No".
    activeTextField = new JTextField(node.getState()?"Yes":"No");
    activeTextField.setEditable(false);
    addLabelAndTextField(activeLabel, activeTextField);

    xyLabel = new JLabel("Node x, y:");
    // Both ordinates come from the same MDPoint, so a missing point shows as "null , null";
    // otherwise the text is the first ordinate, " , ", then the second.
    xyTextField = new JTextField(
       (( node.getMDPoint() != null )?node.getMDPoint().getOrd(0) + "":"null") +
       " , " +
       (( node.getMDPoint() != null )?node.getMDPoint().getOrd(1) + "":"null"));
    xyTextField.setEditable(false);
    addLabelAndTextField(xyLabel, xyTextField);

    // The duration row is added only when the node belongs to a network whose metadata names a
    // non-blank duration column; in every other case durationLabel and durationTextField stay
    // null.
    Network nodeNetwork = node.getNetwork();
    if( nodeNetwork != null ) {
      String nodeDurationColumn = nodeNetwork.getMetadata().getNodeDurationColumn();
      if( nodeDurationColumn != null && nodeDurationColumn.trim().length() > 0 ) {
	durationLabel = new JLabel("Node duration:");
	durationTextField = new JTextField(String.valueOf(node.getDuration()));
	durationTextField.setEditable(false);
	addLabelAndTextField(durationLabel, durationTextField);
      }
    }

    /*------------ IN LINKS ------------*/ 

    // create a combo box for the incoming links connected to this node.
    inLinksLabel = new JLabel("In Links:");
    inLinksComboBox = new JComboBox();
    // Kept final so the listener can index it; entry k of the box holds inLinks[k-1]. For example,
    // choosing the third entry (index 2) displays inLinks[1].
    final Link[] inLinks = node.getInLinks();

    if(inLinks != null && inLinks.length > 0) {
      inLinksComboBox.addItem("SELECT IN LINK ID");
      for( int i = 0; i < inLinks.length; i++ ) {
        inLinksComboBox.addItem(String.valueOf(inLinks[i].getID()));
      }
    }
    else {
      // With no links the box holds only a placeholder and is disabled, so no selection can reach
      // the listener's array lookup.
      inLinksComboBox.addItem("NO IN LINKS");
      inLinksComboBox.setEnabled(false);
    }

    inLinksComboBox.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
          final String comboBoxChanged = "comboBoxChanged";
	  String command = e.getActionCommand();

	  // Only events whose action command is "comboBoxChanged", the command JComboBox uses for a
	  // selection change, are handled; any other command is ignored.
	  if( comboBoxChanged.equals( command ) ) {
	    // get the index of the selected item
	    int index = inLinksComboBox.getSelectedIndex();

	    // do not handle event if user has selected the label.
 	    if( index != 0 ) {
	      // The minus one skips the prompt item at index 0.
	      Link selectedLink = inLinks[index-1];
	      networkEditor.displayLinkInformation( selectedLink );
	      // The editor shows the link's details first, then the canvas highlights the same link.
	      networkEditor.canvasPanel.identifyLink( selectedLink );
	    }
	  }
	}
    });

    addLabelAndComboBox(inLinksLabel, inLinksComboBox);

    /*-------------- OUT LINKS --------------*/ 

    // create a combo box for the outgoing links connected to this node.
    outLinksLabel = new JLabel("Out Links:");
    outLinksComboBox = new JComboBox();
    // Same layout as the in-links box: prompt at index 0, then one entry per link, so entry k
    // holds outLinks[k-1].
    final Link[] outLinks = node.getOutLinks();

    if(outLinks != null && outLinks.length > 0) {
      outLinksComboBox.addItem("SELECT OUT LINK ID");
      for( int i = 0; i < outLinks.length; i++ ) {
        outLinksComboBox.addItem(String.valueOf(outLinks[i].getID()));
      }
    }
    else {
      outLinksComboBox.addItem("NO OUT LINKS");
      outLinksComboBox.setEnabled(false);
    }

    outLinksComboBox.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
          final String comboBoxChanged = "comboBoxChanged";
	  String command = e.getActionCommand();

	  if( comboBoxChanged.equals( command ) ) {
	    // get the index of the selected item
	    int index = outLinksComboBox.getSelectedIndex();

	    // do not handle event if user has selected the label.
 	    if( index != 0 ) {
	      // The minus one skips the prompt item at index 0.
	      Link selectedLink = outLinks[index-1];
	      networkEditor.displayLinkInformation( selectedLink );
	      networkEditor.canvasPanel.identifyLink( selectedLink );
	    }
	  }
	}
    });

    addLabelAndComboBox(outLinksLabel, outLinksComboBox);


    /*-------------- NETWORK NAME -----------------*/ 

    // create a button to display the network this node belongs to.
    networkNameLabel = new JLabel("Network Name:");
    final Network network;

    // network is assigned once and made final so the listener can use it. When it is null the
    // button is disabled, so clicks do not reach the listener with a null network.
    if((network = node.getNetwork()) != null ) {
      showNetworkButton = new JButton( network.getName() );
    }
    else {
      showNetworkButton = new JButton( "NOT PART OF A NETWORK" );
      showNetworkButton.setEnabled(false);
    }

    showNetworkButton.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
	  networkEditor.displayNetworkInformation( network );
	  // Unlike the other identify calls, identifyNetwork takes no argument.
	  networkEditor.canvasPanel.identifyNetwork();
	}
    });

    addLabelAndButton(networkNameLabel, showNetworkButton);


    /*-------------- CONTAINING PATHS -----------------*/ 

    // create a combo box for the paths that contain this node.
    containingPathsLabel = new JLabel("Containing Paths:");
    containingPathsLabel.setToolTipText("Paths in the network that this node is a part of");
    containingPathsComboBox = new JComboBox();
    // A null result, meaning no network or no path array, is handled the same as an empty one.
    final Path[] containingPaths = getContainingPaths(node);

    if(containingPaths != null && containingPaths.length > 0) {
      containingPathsComboBox.addItem("SELECT PATH ID");
      for( int i = 0; i < containingPaths.length; i++ ) {
        containingPathsComboBox.addItem(String.valueOf(containingPaths[i].getID()));
      }
    }
    else {
      containingPathsComboBox.addItem("NO CONTAINING PATHS");
      containingPathsComboBox.setEnabled(false);
    }

    containingPathsComboBox.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
          final String comboBoxChanged = "comboBoxChanged";
	  String command = e.getActionCommand();

	  if( comboBoxChanged.equals( command ) ) {
	    // get the index of the selected item
	    int index = containingPathsComboBox.getSelectedIndex();

	    // do not handle event if user has selected the label.
 	    if( index != 0 ) {
	      // The minus one skips the prompt item at index 0.
	      Path selectedPath = containingPaths[index-1];
	      networkEditor.displayPathInformation( selectedPath );
	      networkEditor.canvasPanel.identifyPath( selectedPath );
	    }
	  }
	}
    });

    addLabelAndComboBox(containingPathsLabel, containingPathsComboBox);

    /*-------------- HIERARCHY LEVEL -----------------*/ 

    hierarchyLevelLabel = new JLabel("Hierarchy Level:");
    // The level is shown as String.valueOf gives it, with no lookup or checks.
    hierarchyLevelTextField = new JTextField(String.valueOf(node.getHierarchyLevel()));
    hierarchyLevelTextField.setEditable(false);
    addLabelAndTextField(hierarchyLevelLabel, hierarchyLevelTextField);

    /*----------------- PARENT NODE ID ---------------*/

    // get the node's parent node
    final Node parentNode = node.getParentNode();
    parentNodeIDLabel = new JLabel("Parent Node ID:");
    // The listener is attached only when a parent exists. The no-parent button is disabled and has
    // no listener.
    if( parentNode != null ) {
      showParentNodeButton = new JButton(String.valueOf(parentNode.getID()));
      showParentNodeButton.addActionListener(new ActionListener() {
  	  public void actionPerformed(ActionEvent e) {
	    networkEditor.displayNodeInformation( parentNode );
	    networkEditor.canvasPanel.identifyNode(parentNode);
	  }
      });
    }
    else {
      showParentNodeButton = new JButton("NO PARENT NODE");
      showParentNodeButton.setEnabled(false);
    }
    addLabelAndButton(parentNodeIDLabel, showParentNodeButton);

    /*-------------- CHILD NODES  ------------------*/ 

    // create a combo box for the child nodes
    childNodesLabel = new JLabel("Child Nodes:");
    childNodesComboBox = new JComboBox();
    // Children use the same prompt-plus-IDs scheme, so entry k holds childNodes[k-1].
    final Node[] childNodes = node.getChildNodeArray();

    if(childNodes != null && childNodes.length > 0) {
      childNodesComboBox.addItem("SELECT CHILD NODE ID");
      for( int i = 0; i < childNodes.length; i++ ) {
        childNodesComboBox.addItem(String.valueOf(childNodes[i].getID()));
      }
    }
    else {
      childNodesComboBox.addItem("NO CHILD NODES");
      childNodesComboBox.setEnabled(false);
    }

    childNodesComboBox.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
          final String comboBoxChanged = "comboBoxChanged";
	  String command = e.getActionCommand();

	  if( comboBoxChanged.equals( command ) ) {
	    // get the index of the selected item
	    int index = childNodesComboBox.getSelectedIndex();

 	    // do not handle event if user has selected the label.
	    if( index != 0 ) {
	      // The minus one skips the prompt item; the chosen child is then displayed and
	      // highlighted like any other node.
	      Node selectedNode = childNodes[index-1];
	      networkEditor.displayNodeInformation( selectedNode );
	      networkEditor.canvasPanel.identifyNode(selectedNode);
	    }
	  }
	}
    });

    addLabelAndComboBox(childNodesLabel, childNodesComboBox);

    /*-------------- SIBLING NODES  ------------------*/ 

    // create a combo box for the sibling nodes
    siblingNodesLabel = new JLabel("Sibling Nodes:");
    siblingNodesComboBox = new JComboBox();
    // Siblings follow the same scheme, so entry k holds siblingNodes[k-1].
    final Node[] siblingNodes = node.getSiblingNodeArray();

    if(siblingNodes != null && siblingNodes.length > 0) {
      siblingNodesComboBox.addItem("SELECT SIBLING NODE ID");
      for( int i = 0; i < siblingNodes.length; i++ ) {
        siblingNodesComboBox.addItem(String.valueOf(siblingNodes[i].getID()));
      }
    }
    else {
      siblingNodesComboBox.addItem("NO SIBLING NODES");
      siblingNodesComboBox.setEnabled(false);
    }

    siblingNodesComboBox.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
          final String comboBoxChanged = "comboBoxChanged";
	  String command = e.getActionCommand();

	  if( comboBoxChanged.equals( command ) ) {
	    // get the index of the selected item
	    int index = siblingNodesComboBox.getSelectedIndex();

	    // do not handle event if user has selected the label.
 	    if( index != 0 ) {
	      // The minus one skips the prompt item; the chosen sibling is then displayed and
	      // highlighted.
	      Node selectedNode = siblingNodes[index-1];
	      networkEditor.displayNodeInformation( selectedNode );
	      networkEditor.canvasPanel.identifyNode(selectedNode);
	    }
	  }
	}
    });

    addLabelAndComboBox(siblingNodesLabel, siblingNodesComboBox);

    /*----------------- DEGREE INFO ---------------------*/

    degreeLabel = new JLabel("Degree Info:");
    int degree = node.getDegree();
    int indegree = node.getInDegree();
    int outdegree = node.getOutDegree();
    // Degree, in-degree and out-degree are packed into one field. For example 3, 1 and 2 give "
    // Deg:3 In:1 Out:2", with a leading space.
    degreeTextField = new JTextField(" Deg:" + degree + " In:" + indegree + " Out:" + outdegree );
    degreeTextField.setEditable(false);
    addLabelAndTextField(degreeLabel, degreeTextField);

    /*----------------- TEMPORARY? ----------------------*/

    tempLabel = new JLabel("Temporary?");
    // isTemporary true is shown as "Yes", false as "No".
    tempTextField = new JTextField(node.isTemporary()?"Yes":"No");
    tempTextField.setEditable(false);
    addLabelAndTextField(tempLabel, tempTextField);

    /*----------------- USER DATA -----------------------*/

    if( network != null && network.getMetadata().containsUserData() ) {
      // The row appears only for a node in a network whose metadata reports user data. If that
      // metadata still returns no UserDataMetadata object, the button reads "None" and is
      // disabled.
      final UserDataMetadata udMetadata = network.getMetadata().getUserDataMetadata();
      userDataLabel = new JLabel("User Data");

      if( udMetadata != null ) {
	  userDataButton = new JButton("Show Table");
	  userDataButton.addActionListener( new ActionListener() {
	      public void actionPerformed( ActionEvent ae ) {
		// The node and the captured metadata are passed together, so the editor has both the node
		// and the description of its user data.
		networkEditor.displayUserDataInformation( node, udMetadata );
	      }
	  });
      }
      else {
	userDataButton = new JButton("None");
	userDataButton.setEnabled( false );
      }
      addLabelAndButton( userDataLabel, userDataButton );
    }
  }

  /**
   *  Get the node that this NodePanel displays information for.
   *
   *  @return	The Node represented by this NodePanel.
   */
  public Node getNode() { return this.node; }

  /*------------------ PRIVATE METHODS --------------------*/

  private static Path[] getContainingPaths(Node node) {
    // Returns null when the node has no network or the network has no path array. Otherwise it
    // returns an array, possibly empty, of the paths whose contains reports the node.
    Network network = node.getNetwork();
    if( network == null ) return null;
    Path[] pathArray = network.getPathArray();
    if( pathArray == null ) return null;
    // The HashSet drops any path listed twice, but its iteration order, not the network's path
    // order, sets the order of the returned array and so of the combo box entries.
    Set pathSet = new HashSet();

    // get the paths in the network that contain this node.
    for(int i = 0; i < pathArray.length; i++ ) {
      if( pathArray[i].contains( node ) )
        pathSet.add( pathArray[i] );
    }

    // Passing a zero-length Path array makes toArray return a Path[] sized to the set, so the cast
    // succeeds.
    return (Path[]) pathSet.toArray( new Path[0] );
  }
}
