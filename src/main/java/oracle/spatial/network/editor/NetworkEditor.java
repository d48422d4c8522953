package oracle.spatial.network.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;
import oracle.spatial.network.UserDataMetadata;

/**
 * The main window of the Network Data Model Editor: the File, Edit, View and Analysis menus, the
 * canvas in the middle, the panel area at the side (the editing or analysis panel above, the
 * information panel below) and a status bar with a message and the network's modified state.
 */
public class NetworkEditor extends JFrame
{
  Color oracleBlue = new Color(0, 51, 102);
  CanvasPanel canvasPanel;
  FileMenu fileMenu;
  JScrollPane topScrollPane = new JScrollPane();
  JScrollPane informationScrollPane = new JScrollPane();
  JLabel statusLabel = new JLabel(" ");
  JLabel modifiedLabel = new JLabel(" ");
  InformationPanel editingPanel;
  InformationPanel currentInformationPanel;
  InformationPanel mostRecentAnalysisResultPanel;
  /**
   * Remembered names for the ID fields of the View menu: $node, $link, $path hold an Integer,
   * $nodes, $links, $paths a Vector of Integer.
   */
  HashMap previousIDs = new HashMap();
  String host, port, sid, driver, user, password;

  /**
   * Builds the window; it is shown by the caller.
   */
  public NetworkEditor()
  {
    super("Network Data Model Editor");
    canvasPanel = new CanvasPanel(this);
    JMenuBar menuBar = new JMenuBar();
    menuBar.setBackground(oracleBlue);
    fileMenu = new FileMenu(this);
    menuBar.add(fileMenu);
    menuBar.add(new EditMenu(this));
    menuBar.add(new ViewMenu(this));
    menuBar.add(new AnalysisMenu(this));
    setJMenuBar(menuBar);

    JSplitPane panelArea = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topScrollPane,
                                          informationScrollPane);
    panelArea.setResizeWeight(0.4);
    panelArea.setPreferredSize(new Dimension(380, 700));
    showPanel(topScrollPane, null);
    showPanel(informationScrollPane, null);

    JPanel statusBar = new JPanel(new BorderLayout());
    statusBar.setBorder(BorderFactory.createEtchedBorder());
    statusBar.add(statusLabel, BorderLayout.CENTER);
    modifiedLabel.setPreferredSize(new Dimension(90, 20));
    statusBar.add(modifiedLabel, BorderLayout.EAST);

    getContentPane().add(canvasPanel, BorderLayout.CENTER);
    getContentPane().add(panelArea, BorderLayout.EAST);
    getContentPane().add(statusBar, BorderLayout.SOUTH);

    // Closing the window asks as File > Exit does.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        fileMenu.exitMenuItem.doClick();
      }
    });
    setSize(1200, 800);
    displayNonImmediateStatusMessage("Ready.");
  }

  /**
   * Starts the editor. Options (all optional): -host -port -sid -driver -user -password, the
   * values first shown in the connect dialog.
   */
  public static void main(String[] args)
  {
    String[] options = { "-host", "-port", "-sid", "-driver", "-user", "-password" };
    final String[] values = new String[options.length];
    for (int i = 0; i < args.length; i += 2)
    {
      boolean known = false;
      for (int j = 0; j < options.length; j++)
        if (options[j].equalsIgnoreCase(args[i]) && i + 1 < args.length)
        {
          values[j] = args[i + 1];
          known = true;
        }
      if (!known)
      {
        System.err.println("Usage: NetworkEditor [-host H] [-port P] [-sid S] [-driver thin|oci]" +
                           " [-user U] [-password PW]");
        System.exit(1);
      }
    }
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        NetworkEditor editor = new NetworkEditor();
        editor.setConnectionInfo(values[0], values[1], values[2], values[3], values[4], values[5]);
        editor.setVisible(true);
      }
    });
  }

  public String getHost() { return host; }
  public String getPort() { return port; }
  public String getSID() { return sid; }
  public String getDriver() { return driver; }
  public String getUser() { return user; }
  public String getPassword() { return password; }

  public void setConnectionInfo(String host, String port, String sid, String driver, String user,
                                String password)
  {
    this.host = host;
    this.port = port;
    this.sid = sid;
    this.driver = driver;
    this.user = user;
    this.password = password;
  }

  /**
   * Shows the message at once, for callers that go on to block the event thread.
   */
  public void displayImmediateStatusMessage(String message)
  {
    statusLabel.setText(message);
    statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
  }

  public void displayNonImmediateStatusMessage(String message)
  {
    statusLabel.setText(message);
  }

  public void updateModifiedStatusLabel(boolean modified)
  {
    modifiedLabel.setForeground(modified ? Color.red : Color.black);
    modifiedLabel.setText(modified ? "Modified" : "Saved");
    // A network panel shown says whether the network is modified: show it anew.
    if (currentInformationPanel instanceof NetworkPanel)
      displayNetworkInformation(((NetworkPanel)currentInformationPanel).getNetwork());
  }

  /**
   * Puts the panel in a scroll pane at its natural height, or empties the scroll pane.
   */
  private void showPanel(JScrollPane scrollPane, InformationPanel panel)
  {
    JPanel holder = new JPanel(new BorderLayout());
    if (panel != null)
      holder.add(panel, BorderLayout.NORTH);
    scrollPane.setViewportView(holder);
    scrollPane.repaint();
  }

  public void setAndDisplayAnalysisPanel(InformationPanel panel)
  {
    editingPanel = null;
    showPanel(topScrollPane, panel);
    canvasPanel.setMode(Mode.BROWSING_MODE);
  }

  public void setAndDisplayEditingPanel(InformationPanel panel)
  {
    editingPanel = panel;
    showPanel(topScrollPane, panel);
    canvasPanel.setMode(Mode.EDITING_MODE);
  }

  /** The editing panel shown, or null when none (an analysis panel or nothing is shown). */
  public InformationPanel getEditingPanel() { return editingPanel; }

  /**
   * Empties the upper panel area, puts the canvas back in browsing mode and forgets the nodes
   * picked there.
   */
  public void clearEditingPanel()
  {
    editingPanel = null;
    showPanel(topScrollPane, null);
    canvasPanel.setMode(Mode.BROWSING_MODE);
    canvasPanel.analysisStartNodes.clear();
    canvasPanel.analysisEndNodes.clear();
    canvasPanel.rerender();
  }

  public void displayInformationPanel(InformationPanel panel)
  {
    currentInformationPanel = panel;
    showPanel(informationScrollPane, panel);
  }

  public InformationPanel getCurrentInformationPanel() { return currentInformationPanel; }

  public void setMostRecentAnalysisResultPanel(InformationPanel panel)
  {
    mostRecentAnalysisResultPanel = panel;
  }

  public InformationPanel getMostRecentAnalysisResultPanel() { return mostRecentAnalysisResultPanel; }

  /**
   * Shows the network's panel; null clears the information area and the modified label.
   */
  public void displayNetworkInformation(Network network)
  {
    if (network == null)
    {
      displayInformationPanel(null);
      modifiedLabel.setText(" ");
    }
    else
      displayInformationPanel(new NetworkPanel(network, this));
  }

  public void displayNodeInformation(Node node)
  {
    previousIDs.put("$node", Integer.valueOf(node.getID()));
    displayInformationPanel(new NodePanel(node, this));
  }

  public void displayLinkInformation(Link link)
  {
    previousIDs.put("$link", Integer.valueOf(link.getID()));
    displayInformationPanel(new LinkPanel(link, this));
  }

  public void displayPathInformation(Path path)
  {
    previousIDs.put("$path", Integer.valueOf(path.getID()));
    displayInformationPanel(new PathPanel(path, this));
  }

  public void displaySubPathInformation(SubPath subPath)
  {
    displayInformationPanel(new PathPanel(subPath, this));
  }

  public void displayUserDataInformation(Object element, UserDataMetadata metadata)
  {
    displayInformationPanel(new UserDataPanel(element, metadata, this));
  }

  public void displayElementIDInformation(Network network)
  {
    displayInformationPanel(new ElementIDPanel(network, this));
  }

  /**
   * Shows a list of nodes, links or paths, and remembers their IDs as $nodes, $links, $paths.
   */
  public void displayElementInformation(Object[] elements, String title)
  {
    Vector[] ids = { new Vector(), new Vector(), new Vector() };
    for (int i = 0; i < elements.length; i++)
    {
      if (elements[i] instanceof Node)
        ids[0].add(Integer.valueOf(((Node)elements[i]).getID()));
      else if (elements[i] instanceof Link)
        ids[1].add(Integer.valueOf(((Link)elements[i]).getID()));
      else if (elements[i] instanceof Path)
        ids[2].add(Integer.valueOf(((Path)elements[i]).getID()));
    }
    String[] names = { "$nodes", "$links", "$paths" };
    for (int i = 0; i < names.length; i++)
      if (!ids[i].isEmpty())
        previousIDs.put(names[i], ids[i]);
    displayInformationPanel(new ElementListPanel(elements, title, this));
  }

  /**
   * True for $node, $link or $path once such an element has been shown.
   */
  public boolean isPreviousIDString(String token)
  {
    return previousIDs.get(token) instanceof Integer;
  }

  public int getPreviousID(String token)
  {
    return ((Integer)previousIDs.get(token)).intValue();
  }

  /**
   * True for $nodes, $links or $paths once such elements have been listed.
   */
  public boolean isPreviousIDVecString(String token)
  {
    return previousIDs.get(token) instanceof Vector;
  }

  public Vector getPreviousIDVector(String token)
  {
    return (Vector)previousIDs.get(token);
  }
}
