/*
 * Builds the editor's "View" menu and runs the action behind each of its items. Each item's
 * listener calls a private handler. Most handlers read the current Network from the editor frame's
 * canvas panel, stop with an error dialog when none is loaded, prompt for input, and pass the
 * results back to the frame or canvas to highlight or display. Node, link and path ids go through
 * parseIDs, which accepts lists, ranges and names of earlier id results. The SQL item opens a
 * modal dialog that builds query text from pick lists, and the symbology items toggle label flags
 * or edit, save and load the shared Symbology object through Java serialization.
 */
package oracle.spatial.network.editor;

import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkDataException;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;

/**
 *
 *  ViewMenu for the NetworkEditor.
 */
public class ViewMenu extends JMenu
{
  /**
   * Kept as fields because the two label items are renamed after each toggle; the other items are
   * only needed while the constructor builds the menu.
   */
  JMenuItem
    viewElementIDMenuItem,
    viewNodeMenuItem,
    viewLinkMenuItem,
    viewPathMenuItem,
    viewPartitionMenuItem,
    viewSQLMenuItem,
    expandHierarchyMenuItem,
    collapseHierarchyMenuItem,
    showNodeLabelMenuItem,
    showLinkLabelMenuItem,
    modifySymbologyMenuItem,
    saveSymbologyMenuItem,
    loadSymbologyMenuItem;

  /**
   * The editor frame that every handler goes through: its canvasPanel supplies the Network and
   * Symbology, and its display methods show the results.
   */
  NetworkEditor
    rootFrame;

  public ViewMenu(NetworkEditor rootFrame)
  {
    super("View");


    // Both label flags default to false when there is no canvas or symbology yet, so both label
    // items then start with "On" text.
    Symbology symbology = null;

    if(rootFrame != null && rootFrame.canvasPanel != null)
    {
      symbology = rootFrame.canvasPanel.symbology;
    }

    boolean nodeShowLabel = false;
    boolean linkShowLabel = false;

    if (symbology != null) 
    {
      nodeShowLabel = symbology.nodeShowLabel;
      linkShowLabel = symbology.linkShowLabel;
    }

    this.rootFrame = rootFrame;
    setBackground(this.rootFrame.oracleBlue);
    setForeground(Color.white);


    //
    // view element id menu item
    viewElementIDMenuItem = new JMenuItem("View Element ID info...");
    viewElementIDMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  processViewElementIDRequest();
	}
      });

    add(viewElementIDMenuItem);

    //
    // view node menu item
    viewNodeMenuItem = new JMenuItem("View Node...");
    viewNodeMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  processViewNodeRequest();
	}
      });

    add(viewNodeMenuItem);


    //
    // view link menu item
    viewLinkMenuItem = new JMenuItem("View Link...");
    viewLinkMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  processViewLinkRequest();
	}
      });

    add(viewLinkMenuItem);


    //
    // view path menu item
    viewPathMenuItem = new JMenuItem("View Path...");
    viewPathMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  processViewPathRequest();
	}
      });

    add(viewPathMenuItem);


    //
    // view partition menu item
    viewPartitionMenuItem = new JMenuItem("View Partition...");
    viewPartitionMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  processViewPartitionRequest();
	}
      });

    add(viewPartitionMenuItem);


    //
    // view SQL menu item
    viewSQLMenuItem = new JMenuItem("View SQL...");
    viewSQLMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  processViewSQLRequest();
	}
      });

    add(viewSQLMenuItem);


    //
    // Hierarchy menu items
    expandHierarchyMenuItem = new JMenuItem("Expand HierarchyLevel...");
    expandHierarchyMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  processExpandHierarchyRequest();
	}
      });

    add(expandHierarchyMenuItem);

    collapseHierarchyMenuItem = new JMenuItem("Collapse HierarchyLevel...");
    collapseHierarchyMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  processCollapseHierarchyRequest();
	}
      });

    add(collapseHierarchyMenuItem);

    // add a separator in this menu
    addSeparator();

    // The item text names the action a click will perform, so it offers "Off" when labels are
    // already shown; processShowNodeLabelRequest keeps this rule after each toggle.
    if(nodeShowLabel)
    {
     showNodeLabelMenuItem = new JMenuItem("Node Label Off ...");
    }
    else
    {
      showNodeLabelMenuItem = new JMenuItem("Node Label On ...");
    }
    showNodeLabelMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e) 
	{
	  processShowNodeLabelRequest();
	}
      });
  
    add(showNodeLabelMenuItem);

    // Same rule for link labels, kept by processShowLinkLabelRequest.
    if(linkShowLabel)
    {
      showLinkLabelMenuItem = new JMenuItem("Link Label Off ...");
    }
    else
    {
      showLinkLabelMenuItem = new JMenuItem("Link Label On ...");
    }
  
    showLinkLabelMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  processShowLinkLabelRequest();
	}
      });

    add(showLinkLabelMenuItem);


    // add a separator in this menu
    addSeparator();

    //
    // symbology menu items
    this.modifySymbologyMenuItem = new JMenuItem("Modify symbology...");
    modifySymbologyMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  showSymbologyDialog();
	}
      });

    add(modifySymbologyMenuItem);


    saveSymbologyMenuItem = new JMenuItem("Save symbology...");
    saveSymbologyMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  processSaveSymbologyRequest();
	}
      });

    add(this.saveSymbologyMenuItem);

    loadSymbologyMenuItem = new JMenuItem("Load symbology...");
    loadSymbologyMenuItem.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  processLoadSymbologyRequest();
	}
      });

    add(loadSymbologyMenuItem);

  } // end of constructor

  /**
   * Shows id information for the whole network; the only check is that a network is loaded.
   */
  private void processViewElementIDRequest()
  {
    Network network = rootFrame.canvasPanel.getNetwork();

    if (network == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
				    "Attempt to View Element ID info",
				    JOptionPane.ERROR_MESSAGE);
      return;
    }

    rootFrame.displayElementIDInformation(network);
  }

  /**
   * Follows the flow shared with links and paths: check for a network, prompt, parse with
   * parseIDs, look up each id, highlight the found set, then show details. Ids that the network
   * rejects with NetworkDataException are skipped silently, so "1,2,999" with no node 999
   * highlights only nodes 1 and 2.
   */
  private void processViewNodeRequest()
  {
    Network network = rootFrame.canvasPanel.getNetwork();

    if (network == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
				    "Attempt to View Node",
				    JOptionPane.ERROR_MESSAGE);
      return;
    }

    String inputString =
      JOptionPane.showInputDialog(rootFrame,
				  "Please enter the id of the node: ",
				  "View Node",
				  JOptionPane.PLAIN_MESSAGE);
    // A null input means the user cancelled or closed the prompt, so nothing is shown and no error
    // is reported.
    if (inputString == null)
	{
      return;
    }

    int []idArray = parseIDs(inputString);

    // parseIDs has already shown its own error dialog when it returns null; this second dialog
    // names the element type.
    if(idArray == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "Invalid format for node id!",
				    "Attempt to View Node",
				    JOptionPane.ERROR_MESSAGE);
      return;
    }

    Set   nodeSet = new HashSet();
    Node  node;

    for(int i = 0; i < idArray.length; i++)
    {
      int nodeID = idArray[i];
      node = null;

      try
      {
	node = network.getNode(nodeID);
	nodeSet.add(node);
      }
      catch(NetworkDataException me)
      {
      }
    }

    // The canvas receives the set even when it is empty because no id matched.
    rootFrame.canvasPanel.showcaseNodeSet(nodeSet);
  
    // One node gets the single-node detail view, and two or more go to the element list titled
    // "View Nodes"; an empty set shows nothing beyond the canvas update.
    if(nodeSet.size() > 0)
    {
      Node []nodeArray = (Node[])nodeSet.toArray(new Node[0]);
      if(nodeArray.length == 1)
      {
	rootFrame.displayNodeInformation(nodeArray[0]);
      }
      else
      {
        rootFrame.displayElementInformation(nodeArray, "View Nodes");
      }

    }
  } // end of processViewNodeRequest


  /**
   * Same flow as processViewNodeRequest for links: unknown link ids are dropped, a single link
   * gets the detail view and several go to the "View Links" list.
   */
  private void processViewLinkRequest()
  {
    Network network = rootFrame.canvasPanel.getNetwork();

    if (network == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
				    "Attempt to View Link",
				    JOptionPane.ERROR_MESSAGE);
      return;
    }

    String inputString =
      JOptionPane.showInputDialog(rootFrame,
				  "Please enter the id of the link: ",
				  "View Link",
				  JOptionPane.PLAIN_MESSAGE);
    if (inputString == null)
	{
      return;
    }

    int []idArray = parseIDs(inputString);

    if(idArray == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "Invalid format for link id!",
				    "Attempt to View Link",
				    JOptionPane.ERROR_MESSAGE);
      return;
    }

    Set   linkSet = new HashSet();
    Link  link;

    for(int i = 0; i < idArray.length; i++)
    {
      int linkID = idArray[i];
      link = null;

      try
      {
	link = network.getLink(linkID);
        linkSet.add(link);
      }
      catch(NetworkDataException me)
      {
      }
    } // end of for-loop

    rootFrame.canvasPanel.showcaseLinkSet(linkSet);
  
    if(linkSet.size() > 0)
    {
      Link []linkArray = (Link[])linkSet.toArray(new Link[0]);

      if(linkArray.length == 1)
      {
        rootFrame.displayLinkInformation(linkArray[0]);
      }
      else
      {
        rootFrame.displayElementInformation(linkArray, "View Links");
      }

    }
  }


  /**
   * Unlike nodes and links, paths are counted first, so a network with zero paths is rejected
   * before any prompt appears; the rest follows processViewNodeRequest.
   */
  private void processViewPathRequest()
  {
    Network network = rootFrame.canvasPanel.getNetwork();

    if (network == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
				    "Attempt to View Path",
				    JOptionPane.ERROR_MESSAGE);
      return;
    }

    int noOfPaths = network.getNoOfPaths();
    if (noOfPaths == 0)
    {
      JOptionPane.showMessageDialog(rootFrame, "No paths in network !",
				    "Attempt to View Path",
				    JOptionPane.ERROR_MESSAGE);

      return;
    }

    String inputString =
      JOptionPane.showInputDialog(rootFrame,
				  "Please enter the id of the path: ",
				  "View Path",
				  JOptionPane.PLAIN_MESSAGE);

    if (inputString == null)
	{
	  return;
    }

    int []idArray = parseIDs(inputString);

    if(idArray == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "Invalid format for path id!",
				    "Attempt to View Path",
				    JOptionPane.ERROR_MESSAGE);
      return;
    }

    Set   pathSet = new HashSet();
    Path  path;
    
    for(int i = 0; i < idArray.length; i++)
    {
      int pathID = idArray[i];
      path = null;
      try
      {
        path = network.getPath(pathID);
        pathSet.add(path);
      }
      catch(NetworkDataException me)
      {
      }
    }

    rootFrame.canvasPanel.showcasePathSet(pathSet);

    if(pathSet.size() > 0)
    {
      Path []pathArray = (Path[])pathSet.toArray(new Path[0]);

      if(pathArray.length == 1)
      {
        rootFrame.displayPathInformation(pathArray[0]);
      }
      else
      {
	rootFrame.displayElementInformation(pathArray, "View Paths");
      }

    }
  } // end of processViewPathRequest


  /**
   * Partitions take one plain integer rather than the parseIDs list syntax, so "1,2" or "1-3"
   * fails with the format error. Matching nodes are only highlighted; no detail dialog follows.
   */
  private void processViewPartitionRequest()
  {
    Network network = rootFrame.canvasPanel.getNetwork();

    if (network == null)
	{
	  JOptionPane.showMessageDialog(rootFrame,
	    "No network loaded!",
	    "Attempt to View Path",
	    JOptionPane.ERROR_MESSAGE);
	  return;
    }

    String inputString =
      JOptionPane.showInputDialog(rootFrame,
				  "Please enter the id of the partition: ",
				  "View Partition",
				  JOptionPane.PLAIN_MESSAGE);
    if (inputString == null)
	{
      return;
    }

    int partitionID;
    try
	{
      partitionID = Integer.parseInt(inputString);
    }
    catch (NumberFormatException nfe)
	{
      JOptionPane.showMessageDialog(rootFrame,
	"Invalid format for partition id!",
	"Attempt to View Partition",
	JOptionPane.ERROR_MESSAGE);
      return;
    }

    Set nodeSet =
	network.getNodesByPartitionID(partitionID);

    // A null result and an empty set are both treated as an unknown partition, e.g. "Partition 7
    // not found in network!".
    if(nodeSet == null || nodeSet.size() == 0)
	{
      JOptionPane.showMessageDialog(rootFrame,
	"Partition " + partitionID + " not found in network!",
	"Attempt to View Partition",
	JOptionPane.ERROR_MESSAGE);
      return;
    }
    rootFrame.canvasPanel.showcaseNodeSet(nodeSet);
  }

  /**
   * Expansion needs a loaded, hierarchical network whose level array has more than one entry; a
   * null array is treated like a single level. The typed number, where the prompt offers -1 for
   * all levels, goes to the canvas as entered, and the canvas decides how to treat it.
   */
  private void processExpandHierarchyRequest()
  {
    Network network = rootFrame.canvasPanel.getNetwork();

    if (network == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
				    "Attempt to Expand Hierarchy",
				    JOptionPane.ERROR_MESSAGE);
      return;
    }

    if(!network.isHierarchical())
	{
      JOptionPane.showMessageDialog(rootFrame, "Non-Hierarchical Network!",
				    "Attempt to Expand Hierarchy",
				    JOptionPane.ERROR_MESSAGE);
      return;
    }

    int []level = network.getNodeHierarchyLevelArray();

    if(level == null || level.length == 1)
	{
      JOptionPane.showMessageDialog(rootFrame,
	"Hierarchical Network with one level!",
	"Attempt to Expand Hierarchy",
	JOptionPane.ERROR_MESSAGE);
      return;
    }

    String inputString =
      JOptionPane.showInputDialog(rootFrame,
        "Please enter the hierarchy level: (-1 for all levels), " +
         getLevelsString(),
	  "Expand Hierarchy",
	  JOptionPane.PLAIN_MESSAGE);

    if (inputString == null)
	{
      return;
    }
    int level_number;
    try
	{
      level_number = Integer.parseInt(inputString);
    }
    catch (NumberFormatException nfe)
	{
      JOptionPane.showMessageDialog(rootFrame,
	"Invalid format for hierarchy leve!",
	"Attempt to Expand Hierarchy",
	JOptionPane.ERROR_MESSAGE);
      return;
    }

    rootFrame.canvasPanel.expandHierarchicalLevel(level_number);

  }


  /**
   * Uses the same checks and prompt as expansion, except that the prompt offers -1 for the top
   * level; the number goes to the canvas as entered.
   */
  private void processCollapseHierarchyRequest()
  {
    Network network = rootFrame.canvasPanel.getNetwork();

    if (network == null)
	{
	  JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
	    "Attempt to Collpase Hierarchy",
	    JOptionPane.ERROR_MESSAGE);
      return;
    }

    if(!network.isHierarchical())
	{
      JOptionPane.showMessageDialog(rootFrame, "Non-Hierarchical Network!",
				    "Attempt to Collpase Hierarchy",
				    JOptionPane.ERROR_MESSAGE);
      return;
    }

    int []level = network.getNodeHierarchyLevelArray();

    if(level == null || level.length == 1)
	{
      JOptionPane.showMessageDialog(rootFrame,
	"Hierarchical Network with one level!",
	"Attempt to Collpase Hierarchy",
	JOptionPane.ERROR_MESSAGE);
      return;
    }

    String inputString =
      JOptionPane.showInputDialog(rootFrame,
        "Please enter the hierarchy level:  (-1 for top level), " +
          getLevelsString(),
	  "Collapse Hierarchy",
	  JOptionPane.PLAIN_MESSAGE);

    if (inputString == null)
	{
      return;
    }

    int level_number;

    try
	{
      level_number = Integer.parseInt(inputString);
    }
    catch (NumberFormatException nfe)
	{
      JOptionPane.showMessageDialog(rootFrame,
	"Invalid format for hierarchy leve!",
	"Attempt to Collpase Hierarchy",
	JOptionPane.ERROR_MESSAGE);
      return;
    }

    rootFrame.canvasPanel.collapseHierarchyLevel(level_number);
  }

  /**
   * Builds the level hint appended to both hierarchy prompts by walking the level array from its
   * last entry to its first and leaving out entries equal to 1. For {1, 2, 3} the result is "\n(3
   * 2 )". It returns an empty string when there is no network or only one level, so the prompt
   * then carries no hint.
   */
  private String getLevelsString()
  {
    Network network = rootFrame.canvasPanel.getNetwork();

    if (network == null)
    {
      return "";
    }

    int []level = network.getNodeHierarchyLevelArray();
    if(level == null || level.length == 1)
	{
      return "";
    }
    String levelString = "\n(";
    for(int i=level.length-1; i >= 0; i--)
    {
      if(level[i] != 1)
		{
        levelString += level[i] + " ";
      }
    }
    levelString += ")";

    return levelString;
  }


  // ViewSQL
  private void processViewSQLRequest()
  {
    // Opens a modal query builder. The text area holds the query; the first entry of each pick
    // list is a placeholder, and choosing any other entry appends text to the area and resets the
    // list to the placeholder. Execute passes the trimmed text to processQueryRequest and leaves
    // the dialog open; Cancel posts a status message and disposes the dialog.
    Network network = rootFrame.canvasPanel.getNetwork();

    if (network == null) {
      JOptionPane.showMessageDialog(rootFrame,
				    "No network loaded!",
				    "Attempt to Query",
				    JOptionPane.ERROR_MESSAGE);
      return;
    }

    final JDialog sqlDialog = new JDialog(rootFrame, "SQL Query", true);
    Container     sqlDialogContentPane = sqlDialog.getContentPane();

    int defaultWidth   = 140;
    int defaultHeight  = 20;
    Insets insets = sqlDialogContentPane.getInsets();

    // With no layout manager, every component is placed by setBounds. The pick lists form a column
    // to the right of the 500-pixel area at x = 30 + 500 = 530, at y = 50, 120, 170 and 220.
    sqlDialogContentPane.setLayout(null);

    // create an editor panel
    final JTextArea sqlQueryArea = new JTextArea("", 10, 40);
    // These bounds must be set before anything reads getWidth or getHeight, since all later
    // positions and the dialog size derive from the 500 by 300 pixels.
    sqlQueryArea.setBounds(10,10,500,300);
    sqlDialogContentPane.add(sqlQueryArea);

    // creates pulldown for header
    final JComboBox sqlComboBox = new JComboBox();
    sqlDialogContentPane.add(sqlComboBox);
    sqlComboBox.setBounds(30 + sqlQueryArea.getWidth(), 50, defaultWidth, defaultHeight); 
    sqlComboBox.addItem(" Query Header ");

    // populates pulldown menu items for header
    String []headerArray = null;

    // The path header, like the path pick list further down, exists only when the metadata names a
    // path table, so header index 3 can be chosen only then.
    if((network.getMetadata().getPathTableName(true)) != null)
    {
	  headerArray = new String[3];
    }
    else
    {
      headerArray = new String[2];
    }

    headerArray[0] = " Query Nodes... ";
    headerArray[1] = " Query Links... ";

    if((network.getMetadata().getPathTableName(true)) != null)
    {
      headerArray[2] = " Query Paths...";
    }

    for(int i = 0; i < headerArray.length; i++)
    {
      sqlComboBox.addItem(headerArray[i]);
    }
    sqlComboBox.setSelectedIndex(0);
    sqlComboBox.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e) 
	{
	  int index = sqlComboBox.getSelectedIndex();
	  // Resetting to index 0 below can fire this listener again; the index check turns that call
	  // into a no-op.
	  if(index != 0)
	  {
	    String headerString = getSQLQueryInfo(network,index);
	    sqlQueryArea.append(headerString);
	    sqlQueryArea.grabFocus();
	    sqlComboBox.setSelectedIndex(0);
	  }
	}
      });

    // second pulldown for node table fields
    final JComboBox nodeComboBox = new JComboBox();
    sqlDialogContentPane.add(nodeComboBox);
    nodeComboBox.setBounds(30 + sqlQueryArea.getWidth(), 100 + defaultHeight, defaultWidth, defaultHeight);
    nodeComboBox.addItem("NODE INFO");

    // As in the link and path lists, the first entry after the placeholder is the table name,
    // followed by column names.
    String []nodeArray = getNodeTableInfo(network);

    for(int i = 0; i < nodeArray.length; i++)
    {
      nodeComboBox.addItem(nodeArray[i]);
    }
    nodeComboBox.setSelectedIndex(0);
    nodeComboBox.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e) 
	{
	  int index = nodeComboBox.getSelectedIndex();
	  if(index != 0)
	  {
	    sqlQueryArea.append((String)nodeComboBox.getSelectedItem());
	    sqlQueryArea.grabFocus();
	    nodeComboBox.setSelectedIndex(0);
	  }
	}
      });

    // third pulldown for link table fields 
    final JComboBox linkComboBox = new JComboBox();
    sqlDialogContentPane.add(linkComboBox);
    linkComboBox.setBounds(30 + sqlQueryArea.getWidth(), 150 + defaultHeight, defaultWidth, defaultHeight);
    linkComboBox.addItem("LINK INFO");

    String []linkArray = getLinkTableInfo(network);

    for(int i = 0; i < linkArray.length; i++)
    {
      linkComboBox.addItem(linkArray[i]);
    }
    linkComboBox.setSelectedIndex(0);
    linkComboBox.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e) 
	{
	  int index = linkComboBox.getSelectedIndex();
	  if(index != 0)
	  {
	    sqlQueryArea.append((String)linkComboBox.getSelectedItem());
	    sqlQueryArea.grabFocus();
	    linkComboBox.setSelectedIndex(0);
	  }
	}
      });

    // fourth pulldown for path table fields
    // create it only if there is a path table.
    if((network.getMetadata().getPathTableName(true)) != null)
    {
      final JComboBox pathComboBox = new JComboBox();
      sqlDialogContentPane.add(pathComboBox);
      pathComboBox.setBounds(30 + sqlQueryArea.getWidth(), 200 + defaultHeight, defaultWidth, defaultHeight);
      pathComboBox.addItem("PATH INFO");

      String []pathArray = getPathTableInfo(network);

      for(int i = 0; i < pathArray.length; i++)
      {
        pathComboBox.addItem(pathArray[i]);
      }
      pathComboBox.setSelectedIndex(0);
      pathComboBox.addActionListener(new ActionListener()
        {
	  public void actionPerformed(ActionEvent e) 
	  {
	    int index = pathComboBox.getSelectedIndex();
	    if(index != 0)
	    {
	      sqlQueryArea.append((String)pathComboBox.getSelectedItem());
	      sqlQueryArea.grabFocus();
	      pathComboBox.setSelectedIndex(0);
	    }
	  }
        });
    }

    // "Execute Query" button
    JButton executeButton = new JButton("Execute Query");
    executeButton.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e) 
	{
	  String sqlQueryString = sqlQueryArea.getText();
	  sqlQueryString = sqlQueryString.trim();
	  processQueryRequest(sqlQueryString);
	}
      });
    sqlDialogContentPane.add(executeButton);
    // The buttons share one row below the area at y = 10 + 300 = 310, at x = 10, 170 and 330, each
    // 140 wide with 20-pixel gaps.
    executeButton.setBounds(10, 10 + sqlQueryArea.getHeight(), defaultWidth, defaultHeight);

    // add "Clear button" button to erase the query
    JButton clearQueryButton = new JButton("Clear");
    clearQueryButton.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e) 
	{
          sqlQueryArea.setText("");
	}
      });
    sqlDialogContentPane.add(clearQueryButton);
    clearQueryButton.setBounds(10 + defaultWidth +20, 10 + sqlQueryArea.getHeight(), defaultWidth, defaultHeight);

    // finally, click "Cancel" button if you don't want to do SQL query.
    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e) 
	{
	  processCancelRequest();
          sqlDialog.dispose();
	}
      });
    sqlDialogContentPane.add(cancelButton);
    cancelButton.setBounds(10 + defaultWidth * 2 + 40, 10 + sqlQueryArea.getHeight(), defaultWidth, defaultHeight);

    // The width is 75 + 500 + 140 + 75 = 790; the height is 30 + 300 + 20 + 30 = 380 plus the
    // content pane insets, which were read before any layout.
    sqlDialog.setSize(75 + sqlQueryArea.getWidth() + defaultWidth +75, 
        30 + insets.top + insets.bottom + sqlQueryArea.getHeight() + defaultHeight + 30);

    // Centres the dialog over the editor frame; because the dialog is modal, setVisible then
    // blocks until it is disposed.
    sqlDialog.setLocation(rootFrame.getLocation().x + rootFrame.getWidth()/2 - sqlDialog.getWidth()/2,
        rootFrame.getLocation().y + rootFrame.getHeight()/2 - sqlDialog.getHeight()/2);
    sqlDialog.setVisible(true);
  } // end of processViewSQLRequest


  // getNodeTableInfo
  private String []getNodeTableInfo(Network network)
  {
    // Geometry and cost columns are listed only when the network reports SDO geometry or node
    // cost. Each entry is padded with spaces so that consecutive picks stay separate words once
    // appended to the query text.
    String nodeTableName = network.getMetadata().getNodeTableName(true);

    Vector v = new Vector();
    v.add(" " + nodeTableName + " ");
    v.add("  NODE_ID ");
    v.add("  NODE_NAME ");
    v.add("  NODE_TYPE ");
    v.add("  ACTIVE ");
    v.add("  PARTITION_ID ");

    if(network.isSDOGeometry())
    {
      v.add("  " + network.getMetadata().getNodeGeomColumn() + " ");
    }

    if(network.hasNodeCost())
    {
      v.add("  " + network.getMetadata().getNodeCostColumn() + " ");
    }

    String []nodeInfo = (String[])v.toArray(new String[0]);

    return nodeInfo;
  } // end of getNodeTableInfo


  // getSQLQueryInfo
  private String getSQLQueryInfo(Network network, int index)
  {
    // Maps the header list index to a query prefix ending in "WHERE ": 1 for nodes, 2 for links, 3
    // for paths. Any other index returns null, but the listener calls this method only with 1 to 3
    // because index 0 is filtered out.
    String q = null;

    switch(index)
    {
      case 1: // node
	q = "SELECT NODE_ID FROM " + network.getMetadata().getNodeTableName(true) + " WHERE ";
	break;

      case 2: // link
        q = "SELECT LINK_ID FROM " + network.getMetadata().getLinkTableName(true) + " WHERE ";
	break;

      case 3: // path
	q = "SELECT PATH_ID FROM " + network.getMetadata().getPathTableName(true) + " WHERE ";
	break;
    }

    return q;
  }


  // getLinkTableInfo
  private String []getLinkTableInfo(Network network)
  {
    // Works like getNodeTableInfo, except that the link cost column is always listed and only the
    // geometry column depends on the network type.
    String linkTableName = network.getMetadata().getLinkTableName(true);

    Vector v = new Vector();
    v.add(" " + linkTableName+ " ");
    v.add(" LINK_ID ");
    v.add(" LINK_NAME ");
    v.add(" LINK_TYPE ");
    v.add(" START_NODE_ID ");
    v.add(" END_NODE_ID ");
    v.add(" ACTIVE ");

    if(network.isSDOGeometry())
    {
      v.add(" " + network.getMetadata().getLinkGeomColumn() + " ");
    }

    v.add(" " + network.getMetadata().getLinkCostColumn() + " ");

    String []linkInfo = (String[])v.toArray(new String[0]);
    return linkInfo;
  } // end of getLinkTableInfo


  // getPathTableInfo
  private String []getPathTableInfo(Network network)
  {
    // Every entry is fixed apart from the table and geometry column names read from metadata; the
    // method is called only when a path table exists.
    String pathTableName = network.getMetadata().getPathTableName(true);

    Vector v = new Vector();
    v.add(" " + pathTableName + " ");
    v.add(" PATH_ID ");
    v.add(" PATH_NAME ");
    v.add(" PATH_TYPE ");
    v.add(" START_NODE_ID ");
    v.add(" END_NODE_ID ");
    v.add(" COST ");
    v.add(" " + network.getMetadata().getPathGeomColumn() + " ");

    String []pathInfo = (String[])v.toArray(new String[0]);
    return pathInfo;
  }


  // SQL Query request: only printed to standard output
  private void processQueryRequest(String queryString)
  {
    System.out.println(queryString);
  }

  // Cancel the query request
  private void processCancelRequest()
  {
    rootFrame.displayNonImmediateStatusMessage("SQL Query operation cancelled.");
  }


  /**
   * Flips the shared nodeShowLabel flag and rerenders so the canvas reflects it. It then renames
   * the item to the opposite action, so after labels are turned on the item reads "Node Label
   * Off". The canvas symbology must be non-null here.
   */
  private void processShowNodeLabelRequest()
  {
    Symbology   symbology = rootFrame.canvasPanel.symbology;

    if(!symbology.nodeShowLabel)
    {
      symbology.nodeShowLabel = true;
    }
    else
    {
      symbology.nodeShowLabel = false;
    }

    rootFrame.canvasPanel.rerender();

    this.showNodeLabelMenuItem.setText("Node Label " + 
     (symbology.nodeShowLabel ? "Off" : "On"));
  }


  /**
   * Same toggle for link labels: flip linkShowLabel, rerender, then rename the item to the next
   * action.
   */
  private void processShowLinkLabelRequest()
  {
    Symbology   symbology = rootFrame.canvasPanel.symbology;

    if(!symbology.linkShowLabel)
    {
      symbology.linkShowLabel= true;
    }
    else
    {
      symbology.linkShowLabel = false;
    }
    rootFrame.canvasPanel.rerender();

    this.showLinkLabelMenuItem.setText("Link Label " +  (symbology.linkShowLabel ? "Off" : "On"));
  }

  /**
   * The dialog receives the canvas's current Symbology, is centred over the editor frame and is
   * shown at a fixed size.
   */
  private void showSymbologyDialog()
  {
    SymbologyDialog symbologyDialog =
      new SymbologyDialog(rootFrame, rootFrame.canvasPanel.getSymbology());

    symbologyDialog
	  .setLocation(rootFrame.getLocation().x +
	  rootFrame.getWidth()/2 - symbologyDialog.getWidth()/2,
	  rootFrame.getLocation().y +
	  rootFrame.getHeight()/2 - symbologyDialog.getHeight()/2);


    symbologyDialog.setResizable(false);
    symbologyDialog.setVisible(true);
  }

  /**
   * Writes the current symbology with Java serialization to a file the user picks; cancelling the
   * chooser writes nothing. The finally block closes the file stream even when creating or writing
   * the object stream fails, and any Throwable, I/O errors included, ends in an error dialog
   * showing its message.
   */
  private void processSaveSymbologyRequest()
  {

    try
    {
      JFileChooser jFileChooser =
	new JFileChooser();

      int val =
	jFileChooser.showDialog(rootFrame, "Save");

      File saveFile;
      ObjectOutputStream  objectOutputStream;

      if(val == JFileChooser.APPROVE_OPTION)
      {
	saveFile = jFileChooser.getSelectedFile();

	FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
	try
	{
	  objectOutputStream = new ObjectOutputStream(fileOutputStream);

	  objectOutputStream
	    .writeObject(rootFrame.canvasPanel.getSymbology());
	  objectOutputStream.flush();
	  objectOutputStream.close();
	}
	finally
	{
	  fileOutputStream.close();
	}
      }
    }
    catch(Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame,
				    "Problem encountered while trying to save the "+
				      "current symbology: \n"+
				      t.getMessage(),
				    "Unable to save current symbology",
				    JOptionPane.ERROR_MESSAGE);
    }

  }

  /**
   * Reads a Symbology back from a serialized file and installs it on the canvas; cancelling the
   * chooser does nothing.
   */
  private void processLoadSymbologyRequest()
  {
    try
    {
      JFileChooser jFileChooser =
	new JFileChooser();
      int val = jFileChooser.showDialog(rootFrame,  "Load");

      File loadFile;
      ObjectInputStream objectInputStream;

      if(val == JFileChooser.APPROVE_OPTION)
      {
	loadFile = jFileChooser.getSelectedFile();

	FileInputStream fileInputStream = new FileInputStream(loadFile);
	Symbology symbology;
	try
	{
	  objectInputStream = new ObjectInputStream(fileInputStream);
	  // Only the classes that a saved symbology holds are read.
	  objectInputStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
	    "oracle.spatial.network.editor.Symbology;java.awt.Color;java.awt.Font;" +
	    "java.awt.font.TextAttribute;java.text.AttributedCharacterIterator$Attribute;" +
	    "java.util.Hashtable;java.util.Map$Entry;java.lang.Number;java.lang.Float;" +
	    "java.lang.Integer;javax.swing.ImageIcon;javax.swing.ImageIcon$AccessibleImageIcon;!*"));

	  // The filter set above accepts only the listed classes, and its trailing !* rejects every
	  // other class, which makes readObject throw InvalidClassException for the Throwable catch to
	  // report. A field of a new type added to Symbology therefore needs its class added to the
	  // filter. A stored object that is not a Symbology fails the cast the same way.
	  symbology = (Symbology)objectInputStream.readObject();
	  objectInputStream.close();
	}
	finally
	{
	  fileInputStream.close();
	}
	// This line is reached only after a successful read and close, so a failed load keeps the
	// current symbology.
	rootFrame.canvasPanel.setSymbology(symbology);
      }
    }
    catch(Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame,
				    "Problem encountered while trying to "+
				      "load symbology: \n"+
				      t.getMessage(),
				    "Unable to load symbology",
				    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Turns the user's id text into distinct ints. Tokens are split on spaces, commas, tabs and line
   * breaks. A token naming an earlier id vector adds all of its entries, one naming an earlier
   * single id adds that id, any other token is parsed as an int, and a token with a hyphen is an
   * inclusive range, so "3, 5-7" yields 3, 5, 6 and 7. Output order follows HashSet iteration, not
   * the input, and duplicates collapse.
   */
  private int []parseIDs(String idString)
  {
    Set        idSet = new HashSet();
    int        indexOf;
    String     first, last, token;
    int        firstID, lastID;
    Vector     idVector;

    StringTokenizer st =
	new  StringTokenizer(idString, " ,\t\r\n");

    if(st == null)
	{
      return null;
    }

    while(st.hasMoreTokens() == true)
	{
      try
	{
	token = st.nextToken();
	indexOf = token.indexOf("-");

	// The hyphen test comes first, so a negative number such as "-4" splits into an empty first
	// part that fails parsing and reports "Token Error".
	if(indexOf == -1)
	    {
	    if(rootFrame.isPreviousIDVecString(token) == true)
		{
	      // Vector elements are added as they are, and the final loop casts every set member to
	      // Integer, so the vector must hold Integer values.
	      idVector = rootFrame.getPreviousIDVector(token);
	      if(idVector != null)
		  {
		for(int i=0;i<idVector.size();i++)
		    {
		  idSet.add(idVector.elementAt(i));
	        }
	      }
	    }
	    else 
		{
	      int id;
	      if(rootFrame.isPreviousIDString(token) == true)
		  {
		id = rootFrame.getPreviousID(token);
	      }
	      else 
		  {
		id = Integer.parseInt(token);
	      }
	      idSet.add(id);
	    }

	  }
	  else
	  {
            first = token.substring(0, indexOf);
            last  = token.substring(indexOf + 1, token.length());
	
	    if(first == null || last == null)
		{
                  JOptionPane.showMessageDialog(rootFrame, "null ID",
                      "Invalid format for  id!",
                      JOptionPane.ERROR_MESSAGE);
                  return null;
	    }

	    firstID = Integer.parseInt(first);
	    lastID = Integer.parseInt(last);

	    // A reversed range such as "7-5" is rejected with "Incorrect order", while equal ends such
	    // as "5-5" add a single id.
	    if(firstID <= lastID)
		{
	      for(int i = firstID; i <= lastID; i++)
		  {
		idSet.add(i);
	      }
	    }
	    else
	    {
              JOptionPane.showMessageDialog(rootFrame, "Incorrect order",
					    "Invalid format for  id!",
					    JOptionPane.ERROR_MESSAGE);
	      return null;
	    }
	  }
	}
  
	catch (NumberFormatException nfe)
	    {
	  // Any non-numeric token or range end aborts the whole parse and discards the ids gathered
	  // before it.
	  JOptionPane.showMessageDialog(rootFrame, "Token Error",
					"Invalid format for  id!",
					JOptionPane.ERROR_MESSAGE);	
	  return null;
	}
      }


    // Input made only of separators gives an empty array rather than null, so callers then
    // highlight nothing and show no error.
    int []idArray= new int[idSet.size()];
    int  i=0;
    int  id;
    for(Iterator it=idSet.iterator();it.hasNext();)
	{
      id = ((Integer)(it.next())).intValue();
      idArray[i++] = id;
    }

    return(idArray);
   
  }
 
} // end of ViewMenu
