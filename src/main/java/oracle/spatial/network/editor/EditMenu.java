/*
 * Builds the network editor's Edit menu and routes each item to a private handler that works on
 * the network held by the root frame's canvas panel. Handlers read shared state through rootFrame:
 * the loaded Network comes from canvasPanel.getNetwork(), and the current selection comes from the
 * frame's information panel. Results go back out as dialogs, status messages, editing panels,
 * canvas rerenders and the modified-status label. The create and add-new items only swap in an
 * editing panel after guard checks, while the add-selected and delete items change the network
 * directly and then refresh the display. Most handlers catch any Throwable and turn it into an
 * error dialog so it does not escape the Swing event thread.
 */
package oracle.spatial.network.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;

/**
 * NetworkEditor's "Edit" menu.
 */
public class EditMenu extends JMenu {
  /**
   * Owning editor frame, used by every handler as the dialog parent and as the route to the
   * canvas, information panel and status bar; the constructor reads its colour at once, so it must
   * be non-null when the menu is built.
   */
  NetworkEditor rootFrame;
  JMenuItem createNewNetworkMenuItem;
  JMenuItem addNewNodeMenuItem;
  JMenuItem addNewLinkMenuItem;
  JMenuItem addNewPathMenuItem;
  JMenuItem addSelectedPathMenuItem;
  JMenuItem deleteSelectedNodeMenuItem;
  JMenuItem deleteSelectedLinkMenuItem;
  JMenuItem deleteSelectedPathMenuItem;
  JMenuItem modifySelectedNodeMenuItem;
  JMenuItem modifySelectedLinkMenuItem;
  JMenuItem deleteTempElementsMenuItem;
  JMenuItem clearNetworkMenuItem;

  /**
   * Items are added in display order, with separators splitting them into groups: network
   * creation, adding elements, deleting selected elements, modifying selected elements, then bulk
   * clean-up. Each anonymous listener only forwards to its handler, so all behaviour lives in the
   * private methods below.
   */
  public EditMenu(NetworkEditor rootFrame) {
    super("Edit");
    this.rootFrame = rootFrame;
    setBackground(this.rootFrame.oracleBlue);
    setForeground(Color.white);

    createNewNetworkMenuItem =
      new JMenuItem( "Create new network..." );
    createNewNetworkMenuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          processCreateNewNetworkRequest();
        }
      });
    add(createNewNetworkMenuItem);
    // Every item is enabled here and nothing in this class disables one, so each handler must
    // check for itself whether a network or a suitable selection exists.
    createNewNetworkMenuItem.setEnabled(true);

    addSeparator();
    addNewNodeMenuItem =
      new JMenuItem( "Add new node to network..." );
    addNewNodeMenuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          processAddNewNodeRequest();
        }
      });
    add(addNewNodeMenuItem);
    addNewNodeMenuItem.setEnabled(true);

    addNewLinkMenuItem =
      new JMenuItem( "Add new link to network..." );
    addNewLinkMenuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          processAddNewLinkRequest();
        }
      });
    add(addNewLinkMenuItem);
    addNewLinkMenuItem.setEnabled(true);

    addNewPathMenuItem =
      new JMenuItem( "Add new path to network..." );
    addNewPathMenuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          processAddNewPathRequest();
        }
      });
    add(addNewPathMenuItem);
    addNewPathMenuItem.setEnabled(true);

    addSelectedPathMenuItem =
      new JMenuItem( "Add selected path to network..." );
    addSelectedPathMenuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          processAddSelectedPathRequest();
        }
      });
    add(addSelectedPathMenuItem);
    addSelectedPathMenuItem.setEnabled(true);

    // Delete group: each of these acts on whatever the current information panel shows, not on a
    // canvas click.
    addSeparator();
    deleteSelectedNodeMenuItem = new JMenuItem( "Delete selected node from network" );
    deleteSelectedNodeMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        processDeleteSelectedNodeRequest();
      }
    });
    add(deleteSelectedNodeMenuItem);
    deleteSelectedNodeMenuItem.setEnabled(true);

    deleteSelectedLinkMenuItem = new JMenuItem( "Delete selected link from network" );
    deleteSelectedLinkMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        processDeleteSelectedLinkRequest();
      }
    });
    add(deleteSelectedLinkMenuItem);
    deleteSelectedLinkMenuItem.setEnabled(true);

    deleteSelectedPathMenuItem = new JMenuItem( "Delete selected path from network" );
    deleteSelectedPathMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        processDeleteSelectedPathRequest();
      }
    });
    add(deleteSelectedPathMenuItem);
    deleteSelectedPathMenuItem.setEnabled(true);

    // Modify group: these open an editing panel for the selected element instead of changing the
    // network here.
    addSeparator();
    modifySelectedNodeMenuItem = new JMenuItem( "Modify selected node from network" );
    modifySelectedNodeMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        processModifySelectedNodeRequest();
      }
    });
    add(modifySelectedNodeMenuItem);
    modifySelectedNodeMenuItem.setEnabled(true);

    modifySelectedLinkMenuItem = new JMenuItem( "Modify selected link from network" );
    modifySelectedLinkMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        processModifySelectedLinkRequest();
      }
    });
    add(modifySelectedLinkMenuItem);
    modifySelectedLinkMenuItem.setEnabled(true);

    // Bulk group: removal of temporary elements and dropping the whole network.
    addSeparator();
    deleteTempElementsMenuItem = new JMenuItem( "Delete all temporary elements" );
    deleteTempElementsMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        processDeleteTempElementsRequest();
      }
    });
    add(deleteTempElementsMenuItem);
    deleteTempElementsMenuItem.setEnabled(true);

    clearNetworkMenuItem = new JMenuItem( "Clear network" );
    clearNetworkMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        processClearNetworkRequest();
      }
    });
    add(clearNetworkMenuItem);
    clearNetworkMenuItem.setEnabled(true);

  }

  /**
   * Guards against discarding unsaved edits, then asks which network type to create; only the SDO
   * choice leads on to an editing panel, and every other outcome ends with a dialog or a cancel
   * message.
   */
  private void processCreateNewNetworkRequest() {
    Network network = rootFrame.canvasPanel.getNetwork();

    // New network and network option selection only allowed if there
    // are no loaded networks with unsaved changes
    if(network != null && network.isModified() ) {
      // The two custom buttons map to indices 0 ("Yes") and 1 ("No"); closing the window returns
      // JOptionPane.CLOSED_OPTION (-1). The check below treats both 1 and -1 as a refusal.
      int buttonSelected = JOptionPane.showOptionDialog( rootFrame,
                                             "Network "+network.getName()+" has changes that have not been " +
                                             "saved to the database.\n" +
                                             "Are you sure you want to create a new network and lose any changes?",
                                             "Possible Loss of Changes",
                                             JOptionPane.YES_NO_CANCEL_OPTION,
                                             JOptionPane.WARNING_MESSAGE,
                                             null,
                                             new String[] { "Yes - it's ok to lose changes.",
                                                            "No - let me go back to save changes." },
                                             "No - let me go back to save changes.");

      if( buttonSelected != 0 ) {
        rootFrame.displayNonImmediateStatusMessage("Create new network operation cancelled.");
        return;
      }
    }

    // Example: choosing the SDO button returns 0, the LRS button returns 1, and closing the window
    // returns -1, which skips both branches and reaches the cancelled message at the end.
    int buttonSelected = JOptionPane.showOptionDialog( rootFrame,
                                           "Select the type of network you want to create:",
                                           "Select network type",
                                           JOptionPane.YES_NO_CANCEL_OPTION,
                                           JOptionPane.QUESTION_MESSAGE,
                                           null,
                                           new String[] {
                                             "SDO Network - Spatial network with SDO_GEOMETRY",
                                             "LRS Network - Spatial network with LRS Geometries" },
                                           "SDO Network - Spatial network with SDO_GEOMETRY");
    if( buttonSelected == 0 ) {
      CreateSDONetworkPanel panel = new CreateSDONetworkPanel(rootFrame);
      rootFrame.setAndDisplayEditingPanel(panel);
      return;
    } else if( buttonSelected  == 1 ) {
      // The LRS choice only reports that it is unsupported and returns without posting the
      // cancelled status message.
      JOptionPane.showMessageDialog( rootFrame,
                                     "Creation of LRS Networks is not supported in this current release.",
                                     "Creation of LRS Networks Not Supported",
                                     JOptionPane.INFORMATION_MESSAGE );
      return;
    }
    rootFrame.displayNonImmediateStatusMessage("Create new network operation cancelled.");
  }

  /**
   * Removes every temporary node and link from both the drawable feature set and the network, and
   * keeps a running count that decides whether the display is refreshed at all.
   */
  private void processDeleteTempElementsRequest() {
    try {
      // With no network loaded, the loops are skipped, count stays 0 and the method ends silently.
      Network network = rootFrame.canvasPanel.getNetwork();
      int count = 0;
      if( network != null ) {
        // Selection is cleared before any removal, so nothing stays selected that refers to an
        // element about to disappear.
        rootFrame.canvasPanel.clearSelectedFeatures();

        // Both arrays are taken before any deletion starts, so the link array reflects the network
        // as it stood before the temporary nodes were removed.
        Node tempNodes[] = network.getTemporaryNodeArray();
        Link tempLinks[] = network.getTemporaryLinkArray();

        if( tempNodes != null ) {
          Node node;
          for( int i = 0; i < tempNodes.length; i++ ) {
            node = tempNodes[i];
            // displayableFeatures may be null; removal from it is then skipped, but the network
            // deletion on the next line still happens.
            if( rootFrame.canvasPanel.displayableFeatures != null ) {
              rootFrame.canvasPanel.displayableFeatures.deleteNode( node );
            }
            network.deleteNode( node );
          }
          // The count grows by the array length; a failing delete throws to the catch below, so a
          // partial run never reaches the status message.
          count += tempNodes.length;
        }

        if( tempLinks != null ) {
          Link link;
          for( int i = 0; i < tempLinks.length; i++ ) {
            link = tempLinks[i];
            if( rootFrame.canvasPanel.displayableFeatures != null ) {
              rootFrame.canvasPanel.displayableFeatures.deleteLink( link );
            }
            network.deleteLink( link );
          }
          count += tempLinks.length;
        }
      }
      // Example: 2 temporary nodes and 3 temporary links give count 5 and the status "5 temporary
      // elements deleted."; with no temporary elements the summary, canvas and analysis panel are
      // left untouched and no message is shown.
      if( count > 0 ) {
        rootFrame.displayNetworkInformation( network );
        rootFrame.canvasPanel.rerender();
        rootFrame.displayNonImmediateStatusMessage(count+" temporary elements deleted.");
        rootFrame.setMostRecentAnalysisResultPanel( null );
      }
    } catch( Throwable t ) {
      // Any failure, including one partway through the loops, shows the throwable and its message
      // and sets a failure status; elements already deleted before the failure stay deleted.
      JOptionPane.showMessageDialog( rootFrame,
                                     t+" :\n "+t.getMessage(),
                                     "Delete Temporary Elements operation failure",
                                     JOptionPane.ERROR_MESSAGE );
      rootFrame.displayNonImmediateStatusMessage("Delete Temporary Elements operation failure!");
    }
  }

  /**
   * Uses the same unsaved-changes guard as network creation. Once it passes, the canvas drops its
   * network, the editing panel is cleared, the analysis result is reset and the summary is shown
   * for null. No success status message is posted.
   */
  private void processClearNetworkRequest() {
    Network network = rootFrame.canvasPanel.getNetwork();

    // Clearing network only allowed if there are no loaded networks with
    // unsaved changes
    if(network != null && network.isModified() ) {
      // Button index 0 is "Yes"; "No" returns 1 and closing the dialog returns -1, and both of
      // these cancel.
      int buttonSelected = JOptionPane.showOptionDialog( rootFrame,
                                             "Network "+network.getName()+" has changes that have not been " +
                                             "saved to the database.\n" +
                                             "Are you sure you want to clear the  network and lose any changes?",
                                             "Possible Loss of Changes",
                                             JOptionPane.YES_NO_CANCEL_OPTION,
                                             JOptionPane.WARNING_MESSAGE,
                                             null,
                                             new String[] { "Yes", "No" },
                                             "No");

      if( buttonSelected != 0 ) {
        rootFrame.displayNonImmediateStatusMessage("Clear network operation cancelled.");
        return;
      }
    }

    // Reached either when no network is loaded, when it has no unsaved changes, or when the user
    // confirmed; a null network here simply leaves the canvas empty again.
    rootFrame.canvasPanel.setNetwork(null);
    rootFrame.clearEditingPanel();
    rootFrame.setMostRecentAnalysisResultPanel( null );
    rootFrame.displayNetworkInformation( null );
  }

  /**
   * Refuses with a dialog when no network is loaded, or when the loaded network is logical or uses
   * LRS geometry; otherwise it shows a fresh SDO node creation panel. Nothing is added to the
   * network in this method itself.
   */
  private void processAddNewNodeRequest() {
    if( rootFrame.canvasPanel.getNetwork() == null ) {
      JOptionPane.showMessageDialog( rootFrame,
                                     "No network loaded!",
                                     "Attempt to add new node",
                                     JOptionPane.ERROR_MESSAGE );
      return;
    }

    try {
      Network network = rootFrame.canvasPanel.getNetwork();
      // Logical is tested before LRS, so a network for which both tests hold gets the
      // logical-network message.
      if( network.isLogical() ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "Adding a node to a Logical Network is not supported in this current release.",
                                       "Adding Nodes To Logical Networks Not Supported",
                                       JOptionPane.INFORMATION_MESSAGE );
        return;
      }

      if( network.isLRSGeometry() ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "Adding a node to an LRS Network is not supported in this current release.",
                                       "Adding Nodes To LRS Networks Not Supported",
                                       JOptionPane.INFORMATION_MESSAGE );
        return;
      }
      // Any exception while building or showing the panel is reported in the catch below; no
      // status message is posted in that case.
      CreateSDONodePanel panel = new CreateSDONodePanel(rootFrame);
      rootFrame.setAndDisplayEditingPanel(panel);
    } catch (Throwable t) {
      JOptionPane.showMessageDialog( rootFrame,
                                     t+":\n"+t.getMessage(),
                                     "Error attempting to create and display editing panel!",
                                     JOptionPane.ERROR_MESSAGE
        );

    }
  }

  /**
   * Same guard sequence as node creation (no network, then logical, then LRS), each stopping with
   * a dialog before CreateSDOLinkPanel is shown.
   */
  private void processAddNewLinkRequest() {
    if( rootFrame.canvasPanel.getNetwork() == null ) {
      JOptionPane.showMessageDialog( rootFrame,
                                     "No network loaded!",
                                     "Attempt to add new link",
                                     JOptionPane.ERROR_MESSAGE );
      return;
    }

    try {
      Network network = rootFrame.canvasPanel.getNetwork();
      if( network.isLogical() ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "Adding a link to a Logical Network is not supported in this current release.",
                                       "Adding Links To Logical Networks Not Supported",
                                       JOptionPane.INFORMATION_MESSAGE );
        return;
      }

      if( network.isLRSGeometry() ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "Adding a link to an LRS Network is not supported in this current release.",
                                       "Adding Links To LRS Networks Not Supported",
                                       JOptionPane.INFORMATION_MESSAGE );
        return;
      }
      CreateSDOLinkPanel panel = new CreateSDOLinkPanel(rootFrame);
      rootFrame.setAndDisplayEditingPanel(panel);

    } catch (Throwable t) {
      JOptionPane.showMessageDialog( rootFrame,
                                     t+":\n"+t.getMessage(),
                                     "Error attempting to create and display editing panel!",
                                     JOptionPane.ERROR_MESSAGE
        );

    }
  }

  /**
   * Unlike node and link creation, only logical networks are refused here; a network with LRS
   * geometry still reaches CreatePathPanel.
   */
  private void processAddNewPathRequest() {
    if( rootFrame.canvasPanel.getNetwork() == null ) {
      JOptionPane.showMessageDialog( rootFrame,
                                     "No network loaded!",
                                     "Attempt to add new path",
                                     JOptionPane.ERROR_MESSAGE );
      return;
    }

    try {
      Network network = rootFrame.canvasPanel.getNetwork();
      if( network.isLogical() ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "Adding a path to a Logical Network is not supported in this current release.",
                                       "Adding Paths To Logical Networks Not Supported",
                                       JOptionPane.INFORMATION_MESSAGE );
        return;
      }

      // Errors from constructing or displaying the path panel are shown as a dialog by the catch
      // below.
      CreatePathPanel panel = new CreatePathPanel(rootFrame);
      rootFrame.setAndDisplayEditingPanel(panel);
    } catch (Throwable t) {
      JOptionPane.showMessageDialog( rootFrame,
                                     t+":\n"+t.getMessage(),
                                     "Error attempting to create and display editing panel!",
                                     JOptionPane.ERROR_MESSAGE );
    }
  }

  /**
   * Adds the path shown in the current information panel to the loaded network under an ID the
   * user confirms. When that panel is not a PathPanel, no information panel is shown, or no network
   * is loaded, an error dialog appears instead.
   */
  private void processAddSelectedPathRequest() {
    try {
      // Only a PathPanel counts as a selection; any other panel type, or none, skips this block
      // and falls through to the "not selected" dialog after it.
      InformationPanel infoPanel = rootFrame.getCurrentInformationPanel();
      if( infoPanel != null && infoPanel instanceof PathPanel ) {
        Path path = ((PathPanel)infoPanel).getPath();

        // The loaded network is checked for null only after the path is read from the panel, so
        // the no-network dialog appears only when a path is actually selected.
        Network network = rootFrame.canvasPanel.getNetwork();
        Network pathNetwork = path.getNetwork();

        if( network == null ) {
          JOptionPane.showMessageDialog( rootFrame,
                                         "No network loaded!",
                                         "Attempt to add selected path",
                                         JOptionPane.ERROR_MESSAGE );
          return;
        }

        // A path whose network is null or a different network is accepted; only a path that
        // already belongs to the loaded network is refused.
        if( pathNetwork != null && network.equals( pathNetwork ) ) {
          JOptionPane.showMessageDialog( rootFrame,
            "You cannot add a path that is \n"+
            "already part of the network!",
            "Selected path is already part of network!",
            JOptionPane.ERROR_MESSAGE );
          return;
        }
        // Example: a path with ID 7 going into a network that already holds path 7 and whose
        // highest path ID is 12 is offered 13; if 7 is free, it is offered 7.
        int suggestedID = path.getID();
        if( network.containsPath( suggestedID ) ) {
          suggestedID = network.getMaxPathID()+1;
        }

        // First loop: repeats the prompt until the reply parses as an int. Cancel or closing the
        // dialog returns null and ends the whole operation.
        while( true ) {
          String newIDsStr = (String)
            JOptionPane.showInputDialog( rootFrame,
                                         "Please enter the id you want assigned to the path: ",
                                         "Choose Path's ID",
                                         JOptionPane.PLAIN_MESSAGE,
                                         null,
                                         null,
                                         String.valueOf(suggestedID));

          if( newIDsStr == null ) {
            rootFrame.displayNonImmediateStatusMessage("Add Selected Path operation cancelled!");
            return;
          }
          // A reply such as "abc" shows the format error, and continue re-prompts with the
          // previous suggestion still as the default.
          try {
            suggestedID = Integer.parseInt( newIDsStr );
          } catch( NumberFormatException nfe ) {
            JOptionPane.showMessageDialog( rootFrame,
              "Path id must be an integer!",
              "Invalid format for path id!",
              JOptionPane.ERROR_MESSAGE );
            continue;
          }
          break;
        }

        // Second loop: while the chosen ID is taken, it prompts again with the network's max path
        // ID plus one as the default. A non-integer reply leaves suggestedID unchanged, so the
        // same taken ID triggers the prompt again; the loop ends only on a free ID or on cancel.
        while( true ) {
          Path oldPath = null;
          if( network.containsPath( suggestedID ) ) {
            oldPath = network.getPath( suggestedID );
            String newIDsStr = (String)
              JOptionPane.showInputDialog( rootFrame,
                                           "ID "+suggestedID+" is already taken by another path.\n" +
                                           "A suggested id is shown below\n" +
                                           "Please enter the id you want assigned to the path: ",
                                           "Choose Path's ID",
                                           JOptionPane.PLAIN_MESSAGE,
                                           null,
                                           null,
                                           String.valueOf( network.getMaxPathID()+1 ));
            if( newIDsStr == null ) {
              rootFrame.displayNonImmediateStatusMessage("Add Selected Path operation cancelled!");
              return;
            }
            try {
              suggestedID = Integer.parseInt( newIDsStr );
            } catch( NumberFormatException nfe ) {
              JOptionPane.showMessageDialog( rootFrame,
                "Path id must be an integer!",
                "Invalid format for path id!",
                JOptionPane.ERROR_MESSAGE );
            }
            // Re-checks the new ID from the top, because the user may type another taken ID
            // instead of the suggested one.
            continue;
          }
          break;
        }

        // The path's ID is changed only once a free ID is settled; then the path is added, its
        // details are shown, and the modified label is refreshed from the network's own flag.
        path.setID(suggestedID);
        network.addPath( path );
        rootFrame.displayPathInformation( path );
        rootFrame.displayNonImmediateStatusMessage("Path added to network.");
        rootFrame.updateModifiedStatusLabel( network.isModified() );
        rootFrame.setMostRecentAnalysisResultPanel( null );
        return;
      }
      JOptionPane.showMessageDialog( rootFrame,
                                     "You have not selected a path to add!",
                                     "Path not selected!",
                                     JOptionPane.ERROR_MESSAGE );

    } catch( Throwable t ) {
      JOptionPane.showMessageDialog( rootFrame,
                                     t+" :\n "+t.getMessage(),
                                     "Add Selected Path failure",
                                     JOptionPane.ERROR_MESSAGE );
      rootFrame.displayNonImmediateStatusMessage("Add Selected Path operation failed!");
    }
  }

  /**
   * Deletes the node shown in the current information panel. A NodePanel must be showing and the
   * node must belong to the loaded network; otherwise a dialog appears and nothing changes.
   */
  private void processDeleteSelectedNodeRequest() {
    try {
      InformationPanel infoPanel = rootFrame.getCurrentInformationPanel();
      if( infoPanel == null || !(infoPanel instanceof NodePanel) ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "You have not selected a node to delete!",
                                       "Node not selected!",
                                       JOptionPane.ERROR_MESSAGE );
        return;

      }

      Node node = ((NodePanel)infoPanel).getNode();

      Network network = rootFrame.canvasPanel.getNetwork();
      Network nodeNetwork = node.getNetwork();

      // A node whose network is null or is not equal to the loaded network is rejected before any
      // state is touched.
      if( nodeNetwork == null || !(nodeNetwork.equals( network )) ) {
        JOptionPane.showMessageDialog( rootFrame,
          "You cannot delete a node that is \n"+
          "not part of the network!",
          "Selected node is not part of network!",
          JOptionPane.ERROR_MESSAGE );
        return;
      }

      // Selection is cleared first so nothing stays selected on the node being removed; then the
      // drawn feature is removed, then the network node.
      rootFrame.canvasPanel.clearSelectedFeatures();

      if( rootFrame.canvasPanel.displayableFeatures != null ) {
        rootFrame.canvasPanel.displayableFeatures.deleteNode( node );
      }

      network.deleteNode( node );

      // The summary, canvas and modified label are refreshed from the network after the deletion
      // so they show its new state; the last analysis result is then cleared.
      rootFrame.displayNetworkInformation( network );
      rootFrame.canvasPanel.rerender();
      rootFrame.displayNonImmediateStatusMessage("Node deleted.");
      rootFrame.updateModifiedStatusLabel( network.isModified() );
      rootFrame.setMostRecentAnalysisResultPanel( null );

    } catch( Throwable t ) {
      JOptionPane.showMessageDialog( rootFrame,
                                     t+" :\n "+t.getMessage(),
                                     "Delete Selected Node operation failure",
                                     JOptionPane.ERROR_MESSAGE );
      rootFrame.displayNonImmediateStatusMessage("Delete Selected Node operation failed!");
    }
  }

  /**
   * Mirrors node deletion step for step, with LinkPanel as the required selection and deleteLink
   * on both the drawn features and the network.
   */
  private void processDeleteSelectedLinkRequest() {
    try {
      InformationPanel infoPanel = rootFrame.getCurrentInformationPanel();
      if( infoPanel == null || !(infoPanel instanceof LinkPanel) ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "You have not selected a link to delete!",
                                       "Link not selected!",
                                       JOptionPane.ERROR_MESSAGE );
        return;

      }

      Link link = ((LinkPanel)infoPanel).getLink();

      Network network = rootFrame.canvasPanel.getNetwork();
      Network linkNetwork = link.getNetwork();

      // Both a link with no network and one from a different network are refused before anything
      // changes.
      if( linkNetwork == null || !(linkNetwork.equals( network )) ) {
        JOptionPane.showMessageDialog( rootFrame,
          "You cannot delete a link that is \n"+
          "not part of the network!",
          "Selected link is not part of network!",
          JOptionPane.ERROR_MESSAGE );
        return;
      }

      rootFrame.canvasPanel.clearSelectedFeatures();

      if( rootFrame.canvasPanel.displayableFeatures != null ) {
        rootFrame.canvasPanel.displayableFeatures.deleteLink( link );
      }

      // Removed from the network only after the drawn feature, matching the order used for nodes
      // and temporary elements.
      network.deleteLink( link );

      rootFrame.displayNetworkInformation( network );
      rootFrame.canvasPanel.rerender();
      rootFrame.displayNonImmediateStatusMessage("Link deleted.");
      rootFrame.updateModifiedStatusLabel( network.isModified() );
      rootFrame.setMostRecentAnalysisResultPanel( null );

    } catch( Throwable t ) {
      JOptionPane.showMessageDialog( rootFrame,
                                     t+" :\n "+t.getMessage(),
                                     "Delete Selected Link operation failure",
                                     JOptionPane.ERROR_MESSAGE );
      rootFrame.displayNonImmediateStatusMessage("Delete Selected Link operation failed!");
    }
  }

  /**
   * Same checks as node and link deletion, but nothing is removed from displayableFeatures; only
   * the network loses the path before the canvas is rerendered.
   */
  private void processDeleteSelectedPathRequest() {
    try {
      InformationPanel infoPanel = rootFrame.getCurrentInformationPanel();
      if( infoPanel == null || !(infoPanel instanceof PathPanel) ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "You have not selected a path to delete!",
                                       "Path not selected!",
                                       JOptionPane.ERROR_MESSAGE );
        return;

      }

      Path path = ((PathPanel)infoPanel).getPath();

      Network network = rootFrame.canvasPanel.getNetwork();
      Network pathNetwork = path.getNetwork();

      // A path from another network, or from none, is refused, which is the reverse of the
      // membership test used when adding a selected path.
      if( pathNetwork == null || !(pathNetwork.equals( network )) ) {
        JOptionPane.showMessageDialog( rootFrame,
          "You cannot delete a path that is \n"+
          "not part of the network!",
          "Selected path is not part of network!",
          JOptionPane.ERROR_MESSAGE );
        return;
      }
      rootFrame.canvasPanel.clearSelectedFeatures();
      network.deletePath( path );
      rootFrame.displayNetworkInformation( network );
      rootFrame.canvasPanel.rerender();
      rootFrame.displayNonImmediateStatusMessage("Path deleted.");
      rootFrame.updateModifiedStatusLabel( network.isModified());
      rootFrame.setMostRecentAnalysisResultPanel( null );
    } catch( Throwable t ) {
      JOptionPane.showMessageDialog( rootFrame,
                                     t+" :\n "+t.getMessage(),
                                     "Delete Selected Path operation failure",
                                     JOptionPane.ERROR_MESSAGE );
      rootFrame.displayNonImmediateStatusMessage("Delete Selected Path operation failed!");
    }
  }

  /**
   * Checks run in this order: a NodePanel must be showing, the node must belong to the loaded
   * network, and the network must be neither logical nor LRS. Each failure shows a dialog and
   * returns before any canvas state changes.
   */
  private void processModifySelectedNodeRequest() {
    try {
      InformationPanel infoPanel = rootFrame.getCurrentInformationPanel();
      if( infoPanel == null || !(infoPanel instanceof NodePanel) ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "You have not selected a node to modify!",
                                       "Node not selected!",
                                       JOptionPane.ERROR_MESSAGE );
        return;
      }

      Node node = ((NodePanel)infoPanel).getNode();

      Network network = rootFrame.canvasPanel.getNetwork();
      Network nodeNetwork = node.getNetwork();

      if( nodeNetwork == null || !(nodeNetwork.equals( network )) ) {
        JOptionPane.showMessageDialog( rootFrame,
          "You cannot modify a node that is \n"+
          "not part of the network!",
          "Selected node is not part of network!",
          JOptionPane.ERROR_MESSAGE );
        return;
      }

      // Logical is tested before LRS here too, so a network matching both gets the logical
      // message.
      if( network.isLogical() ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "Modifying a node to a Logical Network is not supported in this current release.",
                                       "Adding Nodes To Logical Networks Not Supported",
                                       JOptionPane.INFORMATION_MESSAGE );
        return;
      }

      if( network.isLRSGeometry() ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "Modifying a node to an LRS Network is not supported in this current release.",
                                       "Adding Nodes To LRS Networks Not Supported",
                                       JOptionPane.INFORMATION_MESSAGE );
        return;
      }
      // On success the modify panel is preloaded with the node, the node is highlighted on the
      // canvas, and the canvas switches to editing mode, in that order.
      ModifySDONodePanel panel = new ModifySDONodePanel(rootFrame,node);
      rootFrame.setAndDisplayEditingPanel(panel);
      rootFrame.canvasPanel.identifyNode(node);
      rootFrame.canvasPanel.setMode( Mode.EDITING_MODE );

    } catch( Throwable t ) {
      JOptionPane.showMessageDialog( rootFrame,
                                     t+" :\n "+t.getMessage(),
                                     "Modify Selected Node operation failure",
                                     JOptionPane.ERROR_MESSAGE );
      rootFrame.displayNonImmediateStatusMessage("Modify Selected Node operation failed!");
    }
  }


  /**
   * Opens the modify panel for the selected link, which must belong to the loaded network. The
   * selection check and the loaded-network check sit outside the try, so only the later steps are
   * reported through the error dialog.
   */
  private void processModifySelectedLinkRequest() {
    InformationPanel infoPanel = rootFrame.getCurrentInformationPanel();
    if( infoPanel == null || !(infoPanel instanceof LinkPanel) ) {
      JOptionPane.showMessageDialog( rootFrame,
                                     "You have not selected a link to modify!",
                                     "Node not selected!",
                                     JOptionPane.ERROR_MESSAGE );
      return;
    }

    Link link = ((LinkPanel)infoPanel).getLink();

    // The link is read from the panel before the network check but is not used until inside the
    // try block.
    if( rootFrame.canvasPanel.getNetwork() == null ) {
      JOptionPane.showMessageDialog( rootFrame,
                                     "No network loaded!",
                                     "Attempt to modify new link",
                                     JOptionPane.ERROR_MESSAGE );
      return;
    }

    // Failures from here on, including the membership and network-type checks and the panel setup,
    // are caught and shown as an error dialog without a status message.
    try {
      Network network = rootFrame.canvasPanel.getNetwork();
      Network linkNetwork = link.getNetwork();

      // A link with no network, or one belonging to another network, is refused before any panel
      // or canvas state changes.
      if( linkNetwork == null || !(linkNetwork.equals( network )) ) {
        JOptionPane.showMessageDialog( rootFrame,
          "You cannot modify a link that is \n"+
          "not part of the network!",
          "Selected link is not part of network!",
          JOptionPane.ERROR_MESSAGE );
        return;
      }

      if( network.isLogical() ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "Modifying a link to a Logical Network is not supported in this current release.",
                                       "Modifying Links To Logical Networks Not Supported",
                                       JOptionPane.INFORMATION_MESSAGE );
        return;
      }

      if( network.isLRSGeometry() ) {
        JOptionPane.showMessageDialog( rootFrame,
                                       "Modifying a link to an LRS Network is not supported in this current release.",
                                       "Modifying Links To LRS Networks Not Supported",
                                       JOptionPane.INFORMATION_MESSAGE );
        return;
      }

      // Opens the modify panel for the link, highlights the link, and puts the canvas into editing
      // mode before the analysis node lists are reset.
      ModifySDOLinkPanel panel = new ModifySDOLinkPanel(rootFrame,link);
      rootFrame.setAndDisplayEditingPanel(panel);
      rootFrame.canvasPanel.identifyLink(link);
      rootFrame.canvasPanel.setMode( Mode.EDITING_MODE );
      // The start and end node lists are each cleared and then reseeded with exactly one node, the
      // link's endpoints, so earlier analysis selections do not linger alongside them.
      rootFrame.canvasPanel.analysisStartNodes.clear();
      rootFrame.canvasPanel.analysisStartNodes.add( link.getStartNode() );

      rootFrame.canvasPanel.analysisEndNodes.clear();
      rootFrame.canvasPanel.analysisEndNodes.add( link.getEndNode() );

    } catch (Throwable t) {
      JOptionPane.showMessageDialog( rootFrame,
                                     t+":\n"+t.getMessage(),
                                     "Error attempting to create and display editing panel!",
                                     JOptionPane.ERROR_MESSAGE
        );

    }
  }

  private void processSelectiveBatchDeleteRequest() {
  }

  private void processMBRBatchDeleteRequest() {
  }
}
