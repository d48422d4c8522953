/*
 * Builds the editor's "Analysis" menu and routes each item to a private handler on the frame it
 * was given. Most handlers first check that the canvas holds a network, then build an input panel
 * and hand it to rootFrame.setAndDisplayAnalysisPanel. The spanning-tree and connected-components
 * handlers instead compute at once through NetworkManager, time the call, show a result panel and
 * record it as the frame's most recent result. The last item replays that stored panel, resetting
 * it and redrawing its data on the canvas. Every handler except the replay catches any Throwable
 * and reports it in a modal dialog.
 */
package oracle.spatial.network.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import oracle.spatial.network.Link;
import oracle.spatial.network.NetworkManager;

/**
 * This menu class holds all the possible network analyses that the editor is
 * currently capable of.
 */

class AnalysisMenu extends JMenu
{

  /**
   * Owning editor frame. It supplies the canvas and its loaded network, the menu colour, the
   * status line and the panel display methods that every handler uses.
   */
  NetworkEditor rootFrame;

  /**
   * One item per analysis. The constructor wires each one to the matching process...Request
   * method.
   */
  JMenuItem allPathsMenuItem;
  JMenuItem reachableFromMenuItem;
  JMenuItem reachingToMenuItem;
  JMenuItem shortestPathMenuItem;
  JMenuItem nearestNeighborMenuItem;
  JMenuItem withinCostMenuItem;
  JMenuItem mcstMenuItem;
  JMenuItem tspMenuItem;
  JMenuItem componentMenuItem;
  JMenuItem maxDegMenuItem;
  JMenuItem maxFlowMenuItem;
  JMenuItem nearestReachingNeighborMenuItem;
  JMenuItem withinReachingCostMenuItem;

  /**
   * Replays the result panel the frame stored last rather than starting a new analysis.
   */
  JMenuItem mostRecentResultMenuItem;

  // Constructor

  public AnalysisMenu(NetworkEditor rootFrame)
  {
    // Sets the menu title shown in the menu bar.
    super("Analysis");

    this.rootFrame = rootFrame;

    // Reads oracleBlue from the frame, so the frame passed in must be non-null and already have
    // that colour set.
    setBackground(this.rootFrame.oracleBlue);
    setForeground(Color.white);

    /* All reasonably expected cost analyses. */

    shortestPathMenuItem = new JMenuItem("Shortest path between two nodes...");
    // Each anonymous listener only forwards to a private handler, so all analysis work starts on
    // the Swing event thread that delivers the click.
    shortestPathMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processShortestPathAnalysisRequest();
      }

    });
    // Items stay enabled even with no network loaded. Each handler checks for a network itself and
    // explains the problem in a dialog.
    shortestPathMenuItem.setEnabled(true);
    add(shortestPathMenuItem);

    allPathsMenuItem = new JMenuItem("All paths between two nodes...");
    allPathsMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processAllPathsAnalysisRequest();
      }

    });
    allPathsMenuItem.setEnabled(true);
    add(allPathsMenuItem);

    // Separators group the items: path searches, reachability, nearest-n searches, cost-limited
    // searches, whole-network analyses, and finally the result replay.
    addSeparator();

    reachableFromMenuItem =
      new JMenuItem("Nodes reachable from a given node...");
    reachableFromMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processReachableFromAnalysisRequest();
      }

    });
    reachableFromMenuItem.setEnabled(true);
    add(reachableFromMenuItem);

    reachingToMenuItem =
      new JMenuItem("Nodes capable of reaching a given node...");
    reachingToMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processReachingToAnalysisRequest();
      }

    });
    reachingToMenuItem.setEnabled(true);
    add(reachingToMenuItem);

    addSeparator();

    nearestNeighborMenuItem =
      new JMenuItem("Nearest n Nodes from a given node...");
    nearestNeighborMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processNearestNeighborAnalysisRequest();
      }

    });
    nearestNeighborMenuItem.setEnabled(true);
    add(nearestNeighborMenuItem);

    nearestReachingNeighborMenuItem =
      new JMenuItem("Nearest n Reaching Nodes from a given node...");
    nearestReachingNeighborMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processNearestReachingNeighborAnalysisRequest();
      }

    });
    nearestReachingNeighborMenuItem.setEnabled(true);
    add(nearestReachingNeighborMenuItem);

    addSeparator();

    withinCostMenuItem =
      new JMenuItem("All nodes within cost c from a given node...");
    withinCostMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processWithinCostAnalysisRequest();
      }

    });
    withinCostMenuItem.setEnabled(true);
    add(withinCostMenuItem);

    withinReachingCostMenuItem =
      new JMenuItem(
        "All nodes within reaching cost c from a given node...");
    withinReachingCostMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processWithinReachingCostAnalysisRequest();
      }

    });
    withinReachingCostMenuItem.setEnabled(true);
    add(withinReachingCostMenuItem);

    addSeparator();

    // Network Analysis

    mcstMenuItem = new JMenuItem("Minimum Cost Spanning Tree");
    // Unlike the panel-based items, this one runs the computation directly when clicked, without
    // first asking for input.
    mcstMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processMCSTAnalysisRequest();
      }

    });
    mcstMenuItem.setEnabled(true);
    add(mcstMenuItem);

    tspMenuItem = new JMenuItem("Travelling Salesman Problem...");
    tspMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processTSPAnalysisRequest();
      }

    });
    tspMenuItem.setEnabled(true);
    add(tspMenuItem);

    // Also computes directly: the handler calls NetworkManager.findConnectedComponents rather than
    // opening an input panel.
    componentMenuItem = new JMenuItem("Connected Components...");
    componentMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processComponentAnalysisRequest();
      }

    });
    componentMenuItem.setEnabled(true);
    add(componentMenuItem);

    maxDegMenuItem = new JMenuItem("Maximum Degree...");
    maxDegMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processMaxDegAnalysisRequest();
      }

    });
    maxDegMenuItem.setEnabled(true);
    add(maxDegMenuItem);

    maxFlowMenuItem = new JMenuItem("Maximum flow...");
    maxFlowMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processMaxFlowAnalysisRequest();
      }

    });
    maxFlowMenuItem.setEnabled(true);
    add(maxFlowMenuItem);

    addSeparator();

    mostRecentResultMenuItem = new JMenuItem("Most recent analysis result");
    mostRecentResultMenuItem.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        processMostRecentAnalysisResultRequest();
      }

    });
    mostRecentResultMenuItem.setEnabled(true);
    add(mostRecentResultMenuItem);

  }

  // Event processors...

  // Multi-target path analysis...

  private void processAllPathsAnalysisRequest()
  {
    // The guard runs before any panel is built, so an empty canvas produces only the error dialog
    // and nothing else changes.
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Building the panel can fail, for example while it reads the network. Catching Throwable
    // means even an Error becomes a dialog instead of escaping into the event dispatch thread.
    try
    {
      AllPathsAnalysisPanel panel =
        new AllPathsAnalysisPanel(rootFrame);
      rootFrame.setAndDisplayAnalysisPanel(panel);
    }
    catch (Throwable t)
    {
      // Throwable.toString already includes the message, so the message text appears twice. For
      // example, IllegalStateException("bad") gives "java.lang.IllegalStateException: bad:\nbad",
      // and a null message prints as "null".
      JOptionPane.showMessageDialog(rootFrame, t.toString() + ":\n" +
                                    t.getMessage(),
                                    "Error attempting to create and display analysis panel!",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  // Reachability analysis...

  private void processReachableFromAnalysisRequest()
  {
    // Same guard-then-panel sequence as the all-paths handler; only the panel class built here
    // differs.
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      ReachableFromAnalysisPanel panel =
        new ReachableFromAnalysisPanel(rootFrame);
      rootFrame.setAndDisplayAnalysisPanel(panel);
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame, t.toString() + ":\n" +
                                    t.getMessage(),
                                    "Error attempting to create and display analysis panel!",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  private void processReachingToAnalysisRequest()
  {
    // Mirrors the reachable-from handler, but builds ReachingToAnalysisPanel.
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      ReachingToAnalysisPanel panel =
        new ReachingToAnalysisPanel(rootFrame);
      rootFrame.setAndDisplayAnalysisPanel(panel);
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame, t.toString() + ":\n" +
                                    t.getMessage(),
                                    "Error attempting to create and display analysis panel!",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  // Shortest path analysis...

  private void processShortestPathAnalysisRequest()
  {
    // The panel it builds gathers the inputs; it is not a result. Results are stored elsewhere and
    // replayed through processMostRecentAnalysisResultRequest.
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      ShortestPathAnalysisPanel panel =
        new ShortestPathAnalysisPanel(rootFrame);
      rootFrame.setAndDisplayAnalysisPanel(panel);
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame, t.toString() + ":\n" +
                                    t.getMessage(),
                                    "Error attempting to create and display analysis panel!",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  // Nearest neighborhood shortest path searches...

  private void processNearestNeighborAnalysisRequest()
  {
    // Builds NearestNeighborAnalysisPanel. Errors go to the same generic panel-creation dialog.
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      NearestNeighborAnalysisPanel panel =
        new NearestNeighborAnalysisPanel(rootFrame);
      rootFrame.setAndDisplayAnalysisPanel(panel);
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame, t.toString() + ":\n" +
                                    t.getMessage(),
                                    "Error attempting to create and display analysis panel!",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  private void processNearestReachingNeighborAnalysisRequest()
  {
    // Same pattern, building NearestReachingNeighborAnalysisPanel.
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      NearestReachingNeighborAnalysisPanel panel =
        new NearestReachingNeighborAnalysisPanel(rootFrame);
      rootFrame.setAndDisplayAnalysisPanel(panel);
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame, t.toString() + ":\n" +
                                    t.getMessage(),
                                    "Error attempting to create and display analysis panel!",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  // Cost limited path analysis...

  private void processWithinCostAnalysisRequest()
  {
    // Same pattern, building WithinCostAnalysisPanel. The frame displays it through
    // setAndDisplayAnalysisPanel.
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      WithinCostAnalysisPanel panel =
        new WithinCostAnalysisPanel(rootFrame);
      rootFrame.setAndDisplayAnalysisPanel(panel);
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame, t.toString() + ":\n" +
                                    t.getMessage(),
                                    "Error attempting to create and display analysis panel!",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  private void processWithinReachingCostAnalysisRequest()
  {
    // Same pattern, building WithinReachingCostAnalysisPanel.
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      WithinReachingCostAnalysisPanel panel =
        new WithinReachingCostAnalysisPanel(rootFrame);
      rootFrame.setAndDisplayAnalysisPanel(panel);
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame, t.toString() + ":\n" +
                                    t.getMessage(),
                                    "Error attempting to create and display analysis panel!",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  // Minimum Cost Spanning Tree

  private void processMCSTAnalysisRequest()
  {

    // Make sure we have some network to be operating over...

    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }

    long startTime, endTime;
    Link[] links;

    // Now do our best to get at a MCST over this network...

    try
    {
      // The status text is posted before the blocking call, so the user sees it while
      // mcstLinkArray runs on this thread.
      rootFrame.displayImmediateStatusMessage("Computing MCST...");
      // The timestamps bracket only the mcstLinkArray call. For example, 1000 and 1250 give 250,
      // which MCSTResultPanel shows as the compute time.
      startTime = System.currentTimeMillis();
      links = NetworkManager.mcstLinkArray(rootFrame.canvasPanel.getNetwork());
      endTime = System.currentTimeMillis();
      // A null or empty array both count as no tree. The user gets an information dialog, and the
      // frame shows the network summary instead of a result. The stored most-recent result is left
      // as it was.
      if (links == null || links.length == 0)
      {
        JOptionPane.showMessageDialog(rootFrame, "No Minimum Cost Spanning Tree!",
                                      "MCST analysis",
                                      JOptionPane.INFORMATION_MESSAGE);

        rootFrame.displayNonImmediateStatusMessage("No MCST.");
        rootFrame.displayNetworkInformation(rootFrame.canvasPanel.getNetwork());

        return;
      }
      rootFrame.displayNonImmediateStatusMessage("Computing MCST...done.");
      MCSTResultPanel panel =
        new MCSTResultPanel(links, (endTime - startTime), rootFrame);
      // Order: show the result panel, record it so the replay item can bring it back, then
      // highlight the tree links on the canvas.
      rootFrame.displayInformationPanel(panel);
      rootFrame.setMostRecentAnalysisResultPanel(panel);
      rootFrame.canvasPanel.displayMCSTResult(links);
    }
    catch (Throwable t)
    {
      // On failure nothing is recorded. The network summary replaces whatever information panel
      // was showing, and the status line reports the failure.
      JOptionPane.showMessageDialog(rootFrame, t.toString() + " :\n " +
                                    t.getMessage(),
                                    "Minimum Cost Spanning Tree analysis failure",
                                    JOptionPane.ERROR_MESSAGE);
      rootFrame.displayNetworkInformation(rootFrame.canvasPanel.getNetwork());
      rootFrame.displayNonImmediateStatusMessage("MCST analysis failed.");
      return;
    }
  }

  // Travelling Salesman Problem

  private void processTSPAnalysisRequest()
  {
    // Opens the travelling-salesman input panel with the usual guard and error dialog.
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      TSPAnalysisPanel panel =
        new TSPAnalysisPanel(rootFrame);
      rootFrame.setAndDisplayAnalysisPanel(panel);
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame, t.toString() + ":\n" +
                                    t.getMessage(),
                                    "Error attempting to create and display analysis panel!",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  // Connected Components

  private void processComponentAnalysisRequest()
  {
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    // No null or empty check is needed, because the computation returns a plain int count.
    long startTime, endTime;
    int componentCount;

    try
    {
      rootFrame.displayImmediateStatusMessage("Computing Components...");
      startTime = System.currentTimeMillis();
      // The count comes straight from NetworkManager and is passed unchanged to
      // ComponentResultPanel with the elapsed milliseconds.
      componentCount =
        NetworkManager.findConnectedComponents(rootFrame.canvasPanel.getNetwork());
      endTime = System.currentTimeMillis();
      rootFrame.displayNonImmediateStatusMessage("Computing Components...done.");
      ComponentResultPanel panel =
        new ComponentResultPanel(componentCount, (endTime - startTime),
                                      rootFrame);
      // The panel is shown and stored as most recent, but no canvas drawing follows. Replaying it
      // later only shows the numbers again.
      rootFrame.displayInformationPanel(panel);
      rootFrame.setMostRecentAnalysisResultPanel(panel);
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame, t.toString() + " :\n " +
                                    t.getMessage(), "Component analysis failure",
                                    JOptionPane.ERROR_MESSAGE);
      // Restores the network summary panel so the information area does not show stale results
      // after a failed run.
      rootFrame.displayNetworkInformation(rootFrame.canvasPanel.getNetwork());
      rootFrame.displayNonImmediateStatusMessage("Component analysis failed.");
      return;
    }
  }

  //Maximum Degree

  private void processMaxDegAnalysisRequest()
  {
    // Opens the maximum-degree input panel. The result comes back later as a MaxDegResultPanel.
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      MaxDegAnalysisPanel panel =
        new MaxDegAnalysisPanel(rootFrame);
      rootFrame.setAndDisplayAnalysisPanel(panel);
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame, t.toString() + ":\n" +
                                    t.getMessage(),
                                    "Error attempting to create and display analysis panel!",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  //Maximum Flow

  private void processMaxFlowAnalysisRequest()
  {
    // Opens the maximum-flow input panel. Its result is replayed with the source node, sink node
    // and per-link flow vector.
    if (rootFrame.canvasPanel.getNetwork() == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No network loaded!",
                                    "Attempt to conduct analysis",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      MaxFlowAnalysisPanel panel =
        new MaxFlowAnalysisPanel(rootFrame);
      rootFrame.setAndDisplayAnalysisPanel(panel);
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(rootFrame, t.toString() + ":\n" +
                                    t.getMessage(),
                                    "Error attempting to create and display analysis panel!",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  // Most recent analysis result...

  private void processMostRecentAnalysisResultRequest()
  {
    // Null until some analysis has stored a result in the frame. Failed or empty analyses leave
    // the earlier value in place.
    InformationPanel mostRecentAnalysisResultPanel =
      rootFrame.getMostRecentAnalysisResultPanel();
    if (mostRecentAnalysisResultPanel == null)
    {
      JOptionPane.showMessageDialog(rootFrame, "No analysis results!",
                                    "Attempt to retrieve most recent analysis result",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The canvas is put into BROWSING_MODE before any result is redrawn.
    rootFrame.canvasPanel.setMode(Mode.BROWSING_MODE);

    // Dispatches on the panel's runtime class. This shortest-path branch is the only one that does
    // not call reset before redrawing.
    if (mostRecentAnalysisResultPanel instanceof ShortestPathResultPanel)
    {
      ShortestPathResultPanel panel =
        (ShortestPathResultPanel)mostRecentAnalysisResultPanel;
      // isPath chooses between drawing the full path and drawing the stored sub-path.
      if (panel.isPath())
        rootFrame.canvasPanel.showcasePath(panel.getPath());

      else
        rootFrame.canvasPanel.showcaseSubPath(panel.getSubPath());
    }
    else if (mostRecentAnalysisResultPanel instanceof AllPathsResultPanel)
    {
      AllPathsResultPanel panel =
        (AllPathsResultPanel)mostRecentAnalysisResultPanel;
      // reset is called on the panel before its stored path array is redrawn on the canvas.
      panel.reset();
      rootFrame.canvasPanel.displayAllPathsResult(panel.getPathArray());
    }
    else if (mostRecentAnalysisResultPanel instanceof
             NearestNeighborResultPanel)
    {
      NearestNeighborResultPanel panel =
        (NearestNeighborResultPanel)mostRecentAnalysisResultPanel;
      panel.reset();
      rootFrame.canvasPanel.displayNearestNeighborResult(panel.getPathArray());
    }
    else if (mostRecentAnalysisResultPanel instanceof WithinCostResultPanel)
    {
      WithinCostResultPanel panel =
        (WithinCostResultPanel)mostRecentAnalysisResultPanel;
      panel.reset();
      // withTraceout chooses which array is drawn: the full path array when it is false, the
      // sub-path array when it is true.
      if (!panel.withTraceout())
        rootFrame.canvasPanel.displayWithinCostResult(panel.getPathArray());

      else
        rootFrame.canvasPanel.displayWithinCostResult(panel.getSubPathArray());
    }
    else if (mostRecentAnalysisResultPanel instanceof WithinReachingCostResultPanel)
    {
      WithinReachingCostResultPanel panel =
        (WithinReachingCostResultPanel)mostRecentAnalysisResultPanel;
      panel.reset();
      // Same choice as the within-cost branch, but driven by withTracein.
      if (!panel.withTracein())
        rootFrame.canvasPanel.displayWithinReachingCostResult(panel.getPathArray());

      else
        rootFrame.canvasPanel.displayWithinReachingCostResult(panel.getSubPathArray());
    }
    else if (mostRecentAnalysisResultPanel instanceof ReachableFromResultPanel)
    {
      ReachableFromResultPanel panel =
        (ReachableFromResultPanel)mostRecentAnalysisResultPanel;
      panel.reset();
      // The reachable-from view needs the start node ID as well as the reached nodes, so both are
      // passed.
      rootFrame.canvasPanel.displayReachableFromResult(panel.getStartNodeID(),
        panel.getNodeArray());
    }
    else if (mostRecentAnalysisResultPanel instanceof ReachingToResultPanel)
    {
      ReachingToResultPanel panel =
        (ReachingToResultPanel)mostRecentAnalysisResultPanel;
      panel.reset();
      // The reaching-to view passes the end node ID, since the node array holds the nodes that
      // reach it.
      rootFrame.canvasPanel.displayReachingToResult(panel.getEndNodeID(),
        panel.getNodeArray());
    }
    else if (mostRecentAnalysisResultPanel instanceof MCSTResultPanel)
    {
      MCSTResultPanel panel =
        (MCSTResultPanel)mostRecentAnalysisResultPanel;
      panel.reset();
      // Redraws the same link array the spanning-tree handler first passed to displayMCSTResult.
      rootFrame.canvasPanel.displayMCSTResult(panel.getLinkArray());
      }
     else if (mostRecentAnalysisResultPanel instanceof MaxFlowResultPanel)
     {
       MaxFlowResultPanel panel =
       (MaxFlowResultPanel)mostRecentAnalysisResultPanel;
       panel.reset();
       // Max flow is redrawn from three parts: source ID, sink ID and the per-link flow vector.
       rootFrame.canvasPanel.displayMaxFlowResult(panel.getSourceNodeID(), panel.getSinkNodeID(), panel.getLinkFlowVec());
    }
    else if (mostRecentAnalysisResultPanel instanceof TSPResultPanel)
    {
      TSPResultPanel panel =
      (TSPResultPanel)mostRecentAnalysisResultPanel;
      panel.reset();
      rootFrame.canvasPanel.displayTSPResult(panel.getTSPPath());
    }
    else if (mostRecentAnalysisResultPanel instanceof MaxDegResultPanel)
    {
      MaxDegResultPanel panel =
      (MaxDegResultPanel)mostRecentAnalysisResultPanel;
      panel.reset();
      // The degree type is passed along with the nodes so the canvas draws them the way the
      // original run did.
      rootFrame.canvasPanel.displayMaxDegResult(panel.getNodeArray(), panel.getDegreeType());
    }

    // Runs for every stored panel, including types with no branch above such as
    // ComponentResultPanel. Those types are only shown again, with no canvas change.
    rootFrame.displayInformationPanel(mostRecentAnalysisResultPanel);
  }

}
