/*
 * Builds a read-only Swing information panel for either a Path or a SubPath, adding rows in
 * display order through the InformationPanel helpers addLabelAndTextField, addLabelAndComboBox and
 * addLabelAndButton. Each constructor reads its object once, so the non-editable fields are a
 * snapshot taken when the panel is built. Combo boxes and buttons lead back to the NetworkEditor:
 * choosing a link, node or network calls the matching display...Information method and then asks
 * networkEditor.canvasPanel to highlight that element. Only the field matching the constructor
 * used (path or subPath) is set, and the other stays null.
 */
package oracle.spatial.network.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;
import oracle.spatial.network.OraTst;
import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;
import oracle.spatial.network.UserDataMetadata;

public class PathPanel extends InformationPanel{

    /**
     * Set only by the Path constructor and returned by getPath(); it stays null for a panel built
     * from a SubPath.
     */
    Path path;
    /**
     * Set only by the SubPath constructor; it is read nowhere else in this class.
     */
    SubPath subPath;

    JLabel     idLabel;
    JTextField idTextField;
    JLabel      nameLabel;
    JTextField nameTextField;
    JLabel      typeLabel;
    JTextField typeTextField;
    JLabel      costLabel;
    JTextField costTextField;
    JLabel      activeLabel;
    JTextField activeTextField;
    JLabel      closedLabel;
    JTextField closedTextField;
    JLabel      simpleLabel;
    JTextField simpleTextField;
    JLabel      numLinksLabel;
    JTextField numLinksTextField;
    JLabel      linksLabel;
    JComboBox   linksComboBox;
    JLabel      nodesLabel;
    JComboBox   nodesComboBox;
    JLabel      tspNodesLabel;
    JComboBox   tspNodesComboBox;
    JLabel      networkNameLabel;
    JButton     showNetworkButton;
    JLabel      durationLabel;
    JTextField durationTextField;
    JLabel      tempLabel;
    JTextField tempTextField;
    JLabel      refIDLabel;
    JTextField refIDTextField;
    JLabel      startLinkLabel;
    JButton     startLinkButton;
    JLabel      endLinkLabel;
    JButton     endLinkButton;
    JLabel      startPercentageLabel;
    JTextField startPercentageTextField;
    JLabel      endPercentageLabel;
    JTextField endPercentageTextField;

    JLabel      userDataLabel;
    JButton     userDataButton;

    /**
     * Adds the rows in a fixed order: scalar properties, an optional duration row, the link and
     * node pickers, TSP nodes for TSP paths, the network button, the temporary flag and an
     * optional user data row.
     */
    public PathPanel(final Path path, final NetworkEditor networkEditor)
    {
        super("Path", networkEditor);
        this.path = path;

        idLabel        = new JLabel("Path ID: ");
        idTextField    = new JTextField(String.valueOf(path.getID()));
        idTextField.setEditable(false);
        addLabelAndTextField(idLabel, idTextField);

        nameLabel        = new JLabel("Path name: ");
        nameTextField    = new JTextField(String.valueOf(path.getName()));
        nameTextField.setEditable(false);
        addLabelAndTextField(nameLabel, nameTextField);

        typeLabel        = new JLabel("Path type: ");
        typeTextField    = new JTextField(String.valueOf(path.getType()));
        typeTextField.setEditable(false);
        addLabelAndTextField(typeLabel, typeTextField);

        costLabel        = new JLabel("Path cost: ");
        costTextField    = new JTextField(String.valueOf(path.getCost()));
        costTextField.setEditable(false);
        addLabelAndTextField(costLabel, costTextField);

        activeLabel      = new JLabel("Path active? ");
        activeTextField  = new JTextField(path.isActive()?"Yes":"No");
        activeTextField.setEditable(false);
        addLabelAndTextField(activeLabel, activeTextField);

        closedLabel      = new JLabel("Path closed? ");
        closedTextField  = new JTextField(path.isClosed()?"Yes":"No");
        closedTextField.setEditable(false);
        addLabelAndTextField(closedLabel, closedTextField);

        simpleLabel      = new JLabel("Path simple? ");
        simpleTextField  = new JTextField(path.isSimple()?"Yes":"No");
        simpleTextField.setEditable(false);
        addLabelAndTextField(simpleLabel, simpleTextField);

        numLinksLabel    = new JLabel("# of links: ");
        numLinksTextField=new JTextField(String.valueOf(path.getNoOfLinks()));
        numLinksTextField.setEditable(false);
        addLabelAndTextField(numLinksLabel,numLinksTextField);

        // Kept final so the link listener can index it; the node loop also reads it, taking
        // links[j] as the link between nodes[j] and nodes[j+1].
        final Link[] links =path.getLinkArray();
        Node startNode = path.getStartNode();
        if (startNode != null) {
          // The duration row is added when the network metadata names a node duration column or,
          // failing that, a link duration column; with no start node, no duration row is added.
          String durationColumn =  startNode.getNetwork().getMetadata().getNodeDurationColumn();
          if(durationColumn == null)
            durationColumn =  startNode.getNetwork().getMetadata().getLinkDurationColumn();
          if (durationColumn !=null) {
            durationLabel = new JLabel("Path duration:");
            durationTextField = new JTextField(String.valueOf(path.getDuration()));
            durationTextField.setEditable(false);
            addLabelAndTextField(durationLabel,durationTextField);
          }
        }
        // With the && bound before the ?:, this is true only when startNode is non-null and at
        // least one duration column is non-null, which is the same test that adds the duration row
        // above.
        final boolean isDuration =  startNode != null &&
                                    ((startNode.getNetwork().getMetadata().getNodeDurationColumn()) ==null &&
                                     (startNode.getNetwork().getMetadata().getLinkDurationColumn()) ==null)? false:
                                    startNode != null;

        linksLabel = new JLabel("Links: ");
        linksComboBox = new JComboBox();
        // Index 0 is always a prompt entry, so combo index i stands for links[i-1]; with no links
        // the only entry is the disabled "NO LINKS", so the listener never indexes a null array.
        if (links != null)
        {
            linksComboBox.addItem("SELECT LINK ID");
            for (int j=0; j< links.length; j++)
                linksComboBox.addItem(String.valueOf(links[j].getID()));
        } else
        {
            linksComboBox.addItem("NO LINKS");
            linksComboBox.setEnabled(false);
        }
        linksComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // JComboBox fires the "comboBoxChanged" command when the selection changes; other
                // commands are ignored.
                if ("comboBoxChanged".equals(e.getActionCommand()))
                {
                    int     selectedItemIndex = linksComboBox.getSelectedIndex();
                    // Choosing the prompt entry at index 0 does nothing, so going back to the
                    // prompt neither clears nor changes the current display.
                    if (selectedItemIndex != 0)
                    {
                        // The -1 undoes the prompt offset: choosing the third entry (index 2)
                        // shows links[1].
                        Link    link = links[selectedItemIndex-1];
                        networkEditor.displayLinkInformation(link);
                        networkEditor.canvasPanel.identifyLink(link);
                    }
                }
            }
        });
        addLabelAndComboBox(linksLabel,linksComboBox);

        nodesLabel = new JLabel("Nodes: ");
        nodesComboBox = new JComboBox();
        final Node[] nodes = path.getNodeArray();
        if (nodes != null)
        {
            nodesComboBox.addItem("SELECT NODE ID");
                // If duration is set, the node order of the path is printed
                // together with the node ID with its duration time window
                // (startDuration, endDuration).
            double startDuration = 0;
            // The time window of each node runs from its arrival time to the arrival time plus its
            // own duration; the next arrival adds the duration of the link leaving this node.
            for (int j=0; j< nodes.length; j++)
            {
              if(!isDuration)
                 nodesComboBox.addItem(String.valueOf(nodes[j].getID()));
              else {
                 // Example: node durations 2, 3 and 1 with link durations 5 and 4 give entries
                 // A[0.0,2.0], B[7.0,10.0] and C[14.0,15.0], because 2+5=7 and 7+3+4=14.
                 double duration = nodes[j].getDuration();
                 nodesComboBox.addItem(String.valueOf(nodes[j].getID())+
                    "["+startDuration+","+(startDuration+duration)+"]");
                 startDuration = startDuration+duration;
                 // The last node has no outgoing link, so it adds no link duration; this also
                 // keeps links[j] in range when there is one link fewer than nodes.
                 if (j!=nodes.length-1)
                   startDuration = startDuration+links[j].getDuration();
              }
            }
        } else
        {
            nodesComboBox.addItem("NO NODES");
            nodesComboBox.setEnabled(false);
        }
        nodesComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if ("comboBoxChanged".equals(e.getActionCommand()))
                {
                    int     selectedItemIndex = nodesComboBox.getSelectedIndex();
                    if (selectedItemIndex != 0)
                    {
                        // Same prompt offset as the link picker: combo index i maps to nodes[i-1].
                        Node    node = nodes[selectedItemIndex-1];
                        networkEditor.displayNodeInformation(node);
                        networkEditor.canvasPanel.identifyNode(node);
                    }
                }
            }
        });
        addLabelAndComboBox(nodesLabel,nodesComboBox);

          // If the path is a tsp route, add the order of the tsp nodes
          // in addition to the node order.
        if(path.isTspPath()) {
            // The label shows whether the entries below carry duration windows, using the same
            // isDuration test as the node picker.
            if(isDuration)
              tspNodesLabel = new JLabel("Tsp Nodes/Duration: ");
            else
              tspNodesLabel = new JLabel("Tsp Nodes: ");

            tspNodesComboBox  = new JComboBox();
            final Node[] tspNodes = path.getTspNodeOrder();
            if (tspNodes != null)
            {
                // Unlike the node picker, these windows are not worked out here: row j of the
                // array returned by getTspNodeDuration() gives the start ([0]) and end ([1]) of
                // the j-th node returned by getTspNodeOrder().
                final double[][] tspNodeDuration = path.getTspNodeDuration();
                tspNodesComboBox.addItem("SELECT NODE ID");
                for (int j=0; j< tspNodes.length; j++) {
                  if(isDuration)
                    tspNodesComboBox.addItem(String.valueOf(tspNodes[j].getID()+"["+   // node ID
                                            tspNodeDuration[j][0]+","+
                                             tspNodeDuration[j][1]+"]"));
                  else
                   tspNodesComboBox.addItem(String.valueOf(tspNodes[j].getID()));
                }
            } else
            {
                tspNodesComboBox.addItem("NO TSP NODES");
                tspNodesComboBox.setEnabled(false);
            }
            tspNodesComboBox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    if ("comboBoxChanged".equals(e.getActionCommand()))
                    {
                        int     selectedItemIndex = tspNodesComboBox.getSelectedIndex();
                        if (selectedItemIndex != 0)
                        {
                            // Index i maps to tspNodes[i-1], the same as the other pickers; the
                            // panel shows the node and highlights it on the canvas.
                            Node    node = tspNodes[selectedItemIndex-1];
                            networkEditor.displayNodeInformation(node);
                            networkEditor.canvasPanel.identifyNode(node);
                        }
                    }
                }
            });
            addLabelAndComboBox(tspNodesLabel,tspNodesComboBox);
          }

        networkNameLabel = new JLabel("Network name: ");
        Network network;
        // The assignment inside the condition leaves network set even when it is null; that case
        // gives a disabled button, so the listener below never runs with a null network.
        if ((network = path.getNetwork()) != null)
        {
            showNetworkButton = new JButton(network.getName());
        } else
        {
            showNetworkButton = new JButton("NOT PART OF A NETWORK");
            showNetworkButton.setEnabled(false);
        }
        showNetworkButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The network is passed to the editor for display, but identifyNetwork() takes no
                // argument and highlights on the canvas without being told which network.
                networkEditor.displayNetworkInformation(network);
                networkEditor.canvasPanel.identifyNetwork();
            }
        });
        addLabelAndButton(networkNameLabel,showNetworkButton);

        tempLabel     = new JLabel("Temporary?");
        tempTextField = new JTextField((path.isTemporary() ? "Yes" : "No"));
        tempTextField.setEditable(false);
        addLabelAndTextField(tempLabel,tempTextField);
          // User Data of path
        // A user data row appears only when the path belongs to a network whose metadata declares
        // user data. If the user data metadata is null, a disabled "None" button is shown instead.
        if(network != null) {
          // The row is added only when the path has a network and that network's metadata reports
          // user data; otherwise no user data row appears at all.
          boolean containUserData = network.getMetadata().containsUserData();
          if(containUserData) {
            final UserDataMetadata udMetadata = network.getMetadata().getUserDataMetadata();
            userDataLabel = new JLabel("User Data");
            if(udMetadata != null) {
              userDataButton = new JButton("Show Table");
              userDataButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                   // The path and its metadata are captured here, so the table shown is for this
                   // panel's path even if the editor later shows another one.
                   networkEditor.displayUserDataInformation(path, udMetadata);
                }
              });
            } else {
              userDataButton = new JButton("None");
              userDataButton.setEnabled(false);
            }
            addLabelAndButton(userDataLabel,userDataButton);
          }
        }
    }

    /**
     * Returns null when the panel was built from a SubPath.
     */
    public Path getPath() {
        return path;
    }

    /**
     * Builds the SubPath view; the reference path supplies the ID, the endpoint links, the network
     * and the temporary flag, so refPath must not be null.
     */
    public PathPanel(final SubPath subPath, final NetworkEditor networkEditor)
    {
        super("SubPath", networkEditor);
        this.subPath = subPath;

        // The formatter is applied only to the start and end percentages shown for endpoints that
        // fall inside a link.
        NumberFormat formatter = OraTst.getNumberformat();
        double startPercentage =  subPath.getStartPercentage();
        double endPercentage = subPath.getEndPercentage();

        idLabel        = new JLabel("SubPath ID: ");
        idTextField    = new JTextField(String.valueOf(subPath.getID()));
        idTextField.setEditable(false);
        addLabelAndTextField(idLabel, idTextField);

        nameLabel        = new JLabel("SubPath name: ");
        nameTextField    = new JTextField(String.valueOf(subPath.getName()));
        nameTextField.setEditable(false);
        addLabelAndTextField(nameLabel, nameTextField);

        typeLabel        = new JLabel("SubPath type: ");
        typeTextField    = new JTextField(String.valueOf(subPath.getType()));
        typeTextField.setEditable(false);
        addLabelAndTextField(typeLabel, typeTextField);

        final Path refPath       = subPath.getReferencePath();
        refIDLabel        = new JLabel("Ref Path ID: ");
        refIDTextField    = new JTextField(String.valueOf(refPath.getID()));
        refIDTextField.setEditable(false);
        addLabelAndTextField(refIDLabel, refIDTextField);

        // If getCost() throws, the exception is swallowed and the cost row is left out, while the
        // other rows are still added.
        try {
          costLabel        = new JLabel("SubPath cost: ");
          costTextField    = new JTextField(String.valueOf(subPath.getCost()));
          costTextField.setEditable(false);
          addLabelAndTextField(costLabel, costTextField);
        }
        catch (Exception e1) { }

        // A percentage of exactly 0 or 1 puts the start on a node of the reference link, so that
        // node's ID is shown (the link's start node for 0, its end node for 1); any other value
        // shows the link ID and, further down, the percentage.
        if ((startPercentage == 0)||(startPercentage == 1)){
          startLinkLabel = new JLabel("Start node ID: ");
          // Node buttons get no action listener and are not disabled, so clicking them does
          // nothing; only link buttons open the link and highlight it.
          final Link startLink = refPath.getLinkAt(subPath.getStartLinkIndex());
          if(startPercentage == 0)
            startLinkButton = new JButton(String.valueOf(startLink.getStartNode().getID()));
          else
            startLinkButton = new JButton(String.valueOf(startLink.getEndNode().getID()));
        }
        else {
          startLinkLabel = new JLabel("Start link ID: ");
          final Link startLink = refPath.getLinkAt(subPath.getStartLinkIndex());
          startLinkButton = new JButton(String.valueOf(startLink.getID()));
          startLinkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                networkEditor.displayLinkInformation(startLink);
                networkEditor.canvasPanel.identifyLink(startLink);
            }
          });
        }
        addLabelAndButton(startLinkLabel,startLinkButton);
        // Repeats the endpoint test so that the percentage row comes after the start row and
        // appears only when the start lies inside a link.
        if ((startPercentage == 0)||(startPercentage == 1)){
          // do nothing
        } else{
          startPercentageLabel = new JLabel("Start percent.: ");
          startPercentageTextField = new JTextField(String.valueOf(formatter.format(subPath.getStartPercentage())));
          startPercentageTextField.setEditable(false);
          addLabelAndTextField(startPercentageLabel,startPercentageTextField);
        }

        // The end endpoint follows the same rule as the start: 0 gives the end link's start node,
        // 1 gives its end node, and any other value gives the link ID plus a percentage row.
        if ((endPercentage == 0)||(endPercentage == 1)){
          endLinkLabel = new JLabel("End node ID: ");
          final Link endLink = refPath.getLinkAt(subPath.getEndLinkIndex());
          if(endPercentage == 0)
            endLinkButton = new JButton(String.valueOf(endLink.getStartNode().getID()));
          else
            endLinkButton = new JButton(String.valueOf(endLink.getEndNode().getID()));
        }
        else {
          endLinkLabel = new JLabel("End link ID: ");
          final Link endLink = refPath.getLinkAt(subPath.getEndLinkIndex());
           endLinkButton = new JButton(String.valueOf(endLink.getID()));
          endLinkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                networkEditor.displayLinkInformation(endLink);
                networkEditor.canvasPanel.identifyLink(endLink);
            }
          });
        }
        addLabelAndButton(endLinkLabel,endLinkButton);
        // Same test as above, so an end exactly on a node gets no percentage row.
        if ((endPercentage == 0)||(endPercentage == 1)){
          // do nothing
        } else{
          endPercentageLabel = new JLabel("End percent.: ");
          endPercentageTextField = new JTextField(String.valueOf(formatter.format(subPath.getEndPercentage())));
          endPercentageTextField.setEditable(false);
          addLabelAndTextField(endPercentageLabel,endPercentageTextField);
        }

        networkNameLabel = new JLabel("Network name: ");
        Network network;
        // The network is taken from the reference path, not the subpath; a null network disables
        // the button, so its listener cannot fire.
        if ((network = refPath.getNetwork()) != null)
        {
            showNetworkButton = new JButton(network.getName());
        } else
        {
            showNetworkButton = new JButton("NOT PART OF A NETWORK");
            showNetworkButton.setEnabled(false);
        }
        showNetworkButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                networkEditor.displayNetworkInformation(network);
                networkEditor.canvasPanel.identifyNetwork();
            }
        });
        addLabelAndButton(networkNameLabel,showNetworkButton);

        tempLabel     = new JLabel("Temporary?");
        // The temporary flag is read from the reference path, so this row shows whether the
        // reference path is temporary.
        tempTextField = new JTextField((refPath.isTemporary() ? "Yes" : "No"));
        tempTextField.setEditable(false);
        addLabelAndTextField(tempLabel,tempTextField);
    }

}
