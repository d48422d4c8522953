package oracle.spatial.network.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;
import oracle.spatial.network.UserDataMetadata;

/**
 * A concrete InformationPanel used to display the details of a Link: its attributes, buttons that
 * lead to its start and end nodes and its network, the paths that contain it and its user data.
 */
class LinkPanel extends InformationPanel
{
  Link link;

  /**
   * @param link  The link to display details for.
   */
  public LinkPanel(final Link link, final NetworkEditor rootFrame)
  {
    super("Link", rootFrame);
    this.link = link;

    addLabelAndValue("Link ID:", Integer.valueOf(link.getID()));
    addLabelAndValue("Link name:", link.getName());
    addLabelAndValue("Link type:", link.getType());
    addLabelAndValue("Link cost:", Double.valueOf(link.getCost()));
    addLabelAndValue("Link active?", link.getState() ? "Yes" : "No");
    addLabelAndButton(new JLabel("Start node ID:"), createNodeButton(link.getStartNode()));
    addLabelAndButton(new JLabel("End node ID:"), createNodeButton(link.getEndNode()));
    addLabelAndValue("Link level:", Integer.valueOf(link.getLevel()));

    final Network network = link.getNetwork();
    // The duration row appears only when the network's metadata names a link duration column.
    if (network != null && network.getMetadata().getLinkDurationColumn() != null)
      addLabelAndValue("Link duration:", Double.valueOf(link.getDuration()));

    /*-------------- CONTAINING PATHS -----------------*/

    final Vector containingPaths = new Vector();
    Path[] pathArray = (network != null) ? network.getPathArray() : new Path[0];
    for (int i = 0; i < pathArray.length; i++)
    {
      Link[] pathLinks = pathArray[i].getLinkArray();
      for (int j = 0; j < pathLinks.length; j++)
        if (pathLinks[j] == link)
        {
          containingPaths.add(pathArray[i]);
          break;
        }
    }
    final JComboBox containingPathsComboBox = new JComboBox();
    if (containingPaths.size() > 0)
    {
      containingPathsComboBox.addItem("SELECT PATH ID");
      for (int i = 0; i < containingPaths.size(); i++)
        containingPathsComboBox.addItem(String.valueOf(((Path)containingPaths.get(i)).getID()));
    }
    else
    {
      containingPathsComboBox.addItem("NO CONTAINING PATHS");
      containingPathsComboBox.setEnabled(false);
    }
    containingPathsComboBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        int index = containingPathsComboBox.getSelectedIndex();
        // Index 0 is the prompt, so combo index i shows containingPaths[i-1].
        if ("comboBoxChanged".equals(e.getActionCommand()) && index > 0)
        {
          Path selectedPath = (Path)containingPaths.get(index - 1);
          rootFrame.displayPathInformation(selectedPath);
          rootFrame.canvasPanel.identifyPath(selectedPath);
        }
      }
    });
    JLabel containingPathsLabel = new JLabel("Containing Paths:");
    containingPathsLabel.setToolTipText("Paths in the network that this link is a part of");
    addLabelAndComboBox(containingPathsLabel, containingPathsComboBox);

    /*-------------- NETWORK NAME -----------------*/

    JButton showNetworkButton =
      new JButton(network != null ? network.getName() : "NOT PART OF A NETWORK");
    showNetworkButton.setEnabled(network != null);
    showNetworkButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        rootFrame.displayNetworkInformation(network);
        rootFrame.canvasPanel.identifyNetwork();
      }
    });
    addLabelAndButton(new JLabel("Network Name:"), showNetworkButton);

    addLabelAndValue("Temporary?", link.isTemporary() ? "Yes" : "No");

    /*----------------- USER DATA -----------------------*/

    if (network != null && network.getMetadata().containsUserData())
    {
      final UserDataMetadata udMetadata = network.getMetadata().getUserDataMetadata();
      JButton userDataButton = new JButton("Show Table");
      userDataButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          rootFrame.displayUserDataInformation(link, udMetadata);
        }
      });
      addLabelAndButton(new JLabel("User Data"), userDataButton);
    }
  }

  /**
   * A button with the node's ID that shows the node's panel and identifies it on the canvas.
   */
  private JButton createNodeButton(final Node node)
  {
    JButton button = new JButton(String.valueOf(node.getID()));
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        rootFrame.displayNodeInformation(node);
        rootFrame.canvasPanel.identifyNode(node);
      }
    });
    return button;
  }

  /**
   * Get the link that this LinkPanel displays information for.
   */
  public Link getLink() { return link; }
}
