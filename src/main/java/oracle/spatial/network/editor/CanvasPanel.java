package oracle.spatial.network.editor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.spatial.network.Link;
import oracle.spatial.network.MDPoint;
import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkDataException;
import oracle.spatial.network.Node;
import oracle.spatial.network.OraTst;
import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;

/**
 * The drawing of the network: one hierarchy level of it (displayableFeatures) in the symbology,
 * fitted to the network's extent, with the current overlay on top: the identified element, the
 * showcased sets, the analysis results in the path colours, and the analysis start and end nodes.
 * A click shows the nearest node or link; in editing mode it also goes to the editing panel.
 */
class CanvasPanel extends JPanel
{
  static final int NORMAL = 0;
  static final int SELECTED = 1;
  static final int PATH = 2;

  NetworkEditor rootFrame;
  Symbology symbology = new Symbology();
  DisplayableFeatures displayableFeatures;
  Set analysisStartNodes = new HashSet();
  Set analysisEndNodes = new HashSet();

  Network network;
  Mode mode = Mode.BROWSING_MODE;
  // the extent shown, in network coordinates, and the transform fitting it to the panel
  double minX = 0, minY = 0, maxX = 100, maxY = 100;
  double scale, offsetX, offsetY;

  // the overlay: the identified element (Node, Link, Path or SubPath), the showcased nodes and
  // links (selected symbology), the result paths and links (path colours), the result nodes with
  // their role (index into pathNodeColors()) and the link labels of a flow
  Object selected;
  Set showcasedNodes = new HashSet();
  Set showcasedLinks = new HashSet();
  Vector resultPaths = new Vector();
  Set resultLinks = new HashSet();
  HashMap resultNodes = new HashMap();
  HashMap linkLabels = new HashMap();

  public CanvasPanel(NetworkEditor rootFrame)
  {
    this.rootFrame = rootFrame;
    setPreferredSize(new Dimension(600, 500));
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        processClick(e.getX(), e.getY());
      }
    });
  }

  public Network getNetwork() { return network; }

  /**
   * Shows the lowest hierarchy level of the network, fitted to its extent; null clears.
   */
  public void setNetwork(Network network)
  {
    this.network = network;
    clearOverlay();
    displayableFeatures = network == null ? null : new DisplayableFeatures(network);
    rerender();
  }

  public Symbology getSymbology() { return symbology; }

  public void setSymbology(Symbology symbology)
  {
    this.symbology = symbology;
    rerender();
  }

  public void setMode(Mode mode) { this.mode = mode; }

  /**
   * Repaints after a change, refitted to the network's extent as it is now.
   */
  public void rerender()
  {
    fitExtent();
    repaint();
  }

  /**
   * The extent of the network's points, 0..100 both ways without points, with a margin.
   */
  void fitExtent()
  {
    minX = minY = Double.MAX_VALUE;
    maxX = maxY = -Double.MAX_VALUE;
    Node[] nodes = network == null ? new Node[0] : network.getNodeArray();
    for (int i = 0; i < nodes.length; i++)
    {
      MDPoint p = nodes[i].getMDPoint();
      if (p == null)
        continue;
      minX = Math.min(minX, p.getOrd(0));
      maxX = Math.max(maxX, p.getOrd(0));
      minY = Math.min(minY, p.getOrd(1));
      maxY = Math.max(maxY, p.getOrd(1));
    }
    if (minX > maxX)
    {
      minX = minY = 0;
      maxX = maxY = 100;
    }
    double margin = Math.max(maxX - minX, maxY - minY) * 0.1;
    if (margin == 0)
      margin = 50;
    minX -= margin;
    minY -= margin;
    maxX += margin;
    maxY += margin;
  }

  void clearOverlay()
  {
    selected = null;
    showcasedNodes.clear();
    showcasedLinks.clear();
    resultPaths.clear();
    resultLinks.clear();
    resultNodes.clear();
    linkLabels.clear();
    analysisStartNodes.clear();
    analysisEndNodes.clear();
  }

  public void clearSelectedFeatures()
  {
    clearOverlay();
    repaint();
  }

  void select(Object element)
  {
    selected = element;
    repaint();
  }

  public void identifyNode(Node node) { select(node); }
  public void identifyLink(Link link) { select(link); }
  public void identifyPath(Path path) { select(path); }
  public void identifySubPath(SubPath subPath) { select(subPath); }
  public void identifyNetwork() { select(null); }

  public void showcasePath(Path path)
  {
    clearOverlay();
    resultPaths.add(path);
    analysisStartNodes.add(path.getStartNode());
    analysisEndNodes.add(path.getEndNode());
    repaint();
  }

  public void showcaseSubPath(SubPath subPath)
  {
    showPaths(new Object[] { subPath });
  }

  public void showcaseNodeSet(Set nodeSet)
  {
    clearOverlay();
    showcasedNodes.addAll(nodeSet);
    repaint();
  }

  public void showcaseLinkSet(Set linkSet)
  {
    clearOverlay();
    showcasedLinks.addAll(linkSet);
    repaint();
  }

  public void showcasePathSet(Set pathSet)
  {
    showPaths(pathSet.toArray());
  }

  void showPaths(Object[] paths)
  {
    clearOverlay();
    for (int i = 0; i < paths.length; i++)
      resultPaths.add(paths[i]);
    repaint();
  }

  /**
   * Shows level k-1 of the hierarchy (-1: level 1, all detail).
   */
  public void expandHierarchicalLevel(int level)
  {
    int[] levels = network.getNodeHierarchyLevelArray();
    showLevel(level == -1 ? levels[0] : (hasLevel(level) ? level - 1 : Integer.MIN_VALUE),
              level, "Expand Hierarchy");
  }

  /**
   * Shows level k of the hierarchy (-1: the top level).
   */
  public void collapseHierarchyLevel(int level)
  {
    int[] levels = network.getNodeHierarchyLevelArray();
    showLevel(level == -1 ? levels[levels.length - 1] : level, level, "Collapse Hierarchy");
  }

  boolean hasLevel(int level)
  {
    int[] levels = network.getNodeHierarchyLevelArray();
    for (int i = 0; i < levels.length; i++)
      if (levels[i] == level)
        return true;
    return false;
  }

  void showLevel(int level, int requested, String title)
  {
    if (!hasLevel(level))
    {
      JOptionPane.showMessageDialog(rootFrame, "No hierarchy level to show for level " +
                                    requested + "!", "Attempt to " + title,
                                    JOptionPane.ERROR_MESSAGE);
      rootFrame.displayNonImmediateStatusMessage(title + " failed.");
      return;
    }
    displayableFeatures = new DisplayableFeatures(network, level);
    rootFrame.displayNonImmediateStatusMessage("Hierarchy level " + level + " shown.");
    repaint();
  }

  public void displayAllPathsResult(Path[] paths) { showPaths(paths); }
  public void displayNearestNeighborResult(Path[] paths) { showPaths(paths); }
  public void displayWithinCostResult(Path[] paths) { showPaths(paths); }
  public void displayWithinCostResult(SubPath[] subPaths) { showPaths(subPaths); }
  public void displayWithinReachingCostResult(Path[] paths) { showPaths(paths); }
  public void displayWithinReachingCostResult(SubPath[] subPaths) { showPaths(subPaths); }

  /**
   * The start node in the path start colour, the nodes reached in the intermediate colour.
   */
  public void displayReachableFromResult(int startNodeID, Node[] nodes)
  {
    showNodes(nodes, 1, startNodeID, 0);
  }

  /**
   * The end node in the path end colour, the nodes reaching it in the intermediate colour.
   */
  public void displayReachingToResult(int endNodeID, Node[] nodes)
  {
    showNodes(nodes, 1, endNodeID, 2);
  }

  public void displayMaxDegResult(Node[] nodes, int degreeType)
  {
    showNodes(nodes, 1, Integer.MIN_VALUE, 0);
  }

  /**
   * Shows the nodes with the given role (index into pathNodeColors()), and the node of the given
   * ID, when there is one, with its own role.
   */
  void showNodes(Node[] nodes, int role, int nodeID, int nodeRole)
  {
    clearOverlay();
    for (int i = 0; i < nodes.length; i++)
      resultNodes.put(nodes[i], Integer.valueOf(role));
    Node node = nodeByID(nodeID);
    if (node != null)
      resultNodes.put(node, Integer.valueOf(nodeRole));
    repaint();
  }

  Node nodeByID(int id)
  {
    try
    {
      return network.containsNode(id) ? network.getNode(id) : null;
    }
    catch (NetworkDataException e)
    {
      return null;
    }
  }

  public void displayMCSTResult(Link[] links)
  {
    clearOverlay();
    for (int i = 0; i < links.length; i++)
      resultLinks.add(links[i]);
    repaint();
  }

  /**
   * The tour in the path colours, the nodes it was asked to visit in the TSP node colour.
   */
  public void displayTSPResult(Path path)
  {
    showPaths(new Object[] { path });
    Node[] order = path.getTspNodeOrder();
    for (int i = 0; order != null && i < order.length; i++)
      resultNodes.put(order[i], Integer.valueOf(3));
  }

  /**
   * The links that carry flow, in the path colours with the flow as label; the source and sink in
   * the path start and end colours.
   */
  public void displayMaxFlowResult(int sourceNodeID, int sinkNodeID, Vector linkFlowVec)
  {
    showNodes(new Node[0], 1, sourceNodeID, 0);
    Node sink = nodeByID(sinkNodeID);
    if (sink != null)
      resultNodes.put(sink, Integer.valueOf(2));
    for (int i = 0; i < linkFlowVec.size(); i++)
    {
      Object[] linkFlow = (Object[])linkFlowVec.get(i);
      double flow = ((Double)linkFlow[1]).doubleValue();
      if (flow > 0)
      {
        resultLinks.add(linkFlow[0]);
        linkLabels.put(linkFlow[0], OraTst.getNumberformat().format(flow));
      }
    }
  }

  Color[] pathNodeColors()
  {
    return new Color[] { symbology.pathStartNodeColor, symbology.pathIntermediateNodeColor,
                         symbology.pathEndNodeColor, symbology.pathTspNodeColor };
  }

  // ---------------------------------------------------------------- coordinates

  void computeTransform()
  {
    double w = getWidth(), h = getHeight();
    scale = Math.min(w / (maxX - minX), h / (maxY - minY));
    offsetX = (w - scale * (maxX - minX)) / 2;
    offsetY = (h - scale * (maxY - minY)) / 2;
  }

  /**
   * The screen position of a node, or null when it has no point.
   */
  Point2D toScreen(Node node)
  {
    if (node == null || node.getMDPoint() == null)
      return null;
    MDPoint p = node.getMDPoint();
    return new Point2D.Double(offsetX + (p.getOrd(0) - minX) * scale,
                              offsetY + (maxY - p.getOrd(1)) * scale);
  }

  double toNetworkX(int x) { return minX + (x - offsetX) / scale; }
  double toNetworkY(int y) { return maxY - (y - offsetY) / scale; }

  // ---------------------------------------------------------------- clicks

  void processClick(int x, int y)
  {
    if (network == null)
      return;
    computeTransform();
    Node node = null;
    double best = symbology.nodeRadius + 4;
    for (int i = 0; i < displayableFeatures.nodes.size(); i++)
    {
      Node candidate = (Node)displayableFeatures.nodes.get(i);
      Point2D p = toScreen(candidate);
      if (p != null && p.distance(x, y) <= best)
      {
        best = p.distance(x, y);
        node = candidate;
      }
    }
    InformationPanel editingPanel = rootFrame.getEditingPanel();
    if (mode == Mode.EDITING_MODE && editingPanel != null)
    {
      editingPanel.pointSelected(toNetworkX(x), toNetworkY(y));
      if (node != null)
      {
        if (analysisStartNodes.isEmpty() || !analysisEndNodes.isEmpty())
        {
          analysisStartNodes.clear();
          analysisEndNodes.clear();
          analysisStartNodes.add(node);
        }
        else
          analysisEndNodes.add(node);
        editingPanel.nodeSelected(node);
      }
      repaint();
    }
    if (node != null)
    {
      rootFrame.displayNodeInformation(node);
      identifyNode(node);
      return;
    }
    Link link = null;
    best = 4;
    for (int i = 0; i < displayableFeatures.links.size(); i++)
    {
      Link candidate = (Link)displayableFeatures.links.get(i);
      Point2D a = toScreen(candidate.getStartNode()), b = toScreen(candidate.getEndNode());
      if (a == null || b == null)
        continue;
      double distance = Line2D.ptSegDist(a.getX(), a.getY(), b.getX(), b.getY(), x, y);
      if (distance <= best)
      {
        best = distance;
        link = candidate;
      }
    }
    if (link != null)
    {
      rootFrame.displayLinkInformation(link);
      identifyLink(link);
    }
  }

  // ---------------------------------------------------------------- drawing

  protected void paintComponent(Graphics graphics)
  {
    Graphics2D g = (Graphics2D)graphics;
    Symbology s = symbology;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(s.backgroundColor);
    g.fillRect(0, 0, getWidth(), getHeight());
    computeTransform();
    if (s.backgroundShowGrid)
      drawGrid(g);
    if (network == null)
      return;
    for (int i = 0; i < displayableFeatures.links.size(); i++)
      drawLink(g, (Link)displayableFeatures.links.get(i), NORMAL);
    for (int i = 0; i < displayableFeatures.nodes.size(); i++)
      drawNode(g, (Node)displayableFeatures.nodes.get(i), NORMAL, null);
    for (Iterator it = resultLinks.iterator(); it.hasNext();)
      drawLink(g, (Link)it.next(), PATH);
    for (Iterator it = showcasedLinks.iterator(); it.hasNext();)
      drawLink(g, (Link)it.next(), SELECTED);
    for (int i = 0; i < resultPaths.size(); i++)
      drawRoute(g, resultPaths.get(i), PATH);
    Color[] colors = pathNodeColors();
    for (Iterator it = resultNodes.keySet().iterator(); it.hasNext();)
    {
      Node node = (Node)it.next();
      drawNode(g, node, PATH, colors[((Integer)resultNodes.get(node)).intValue()]);
    }
    for (Iterator it = showcasedNodes.iterator(); it.hasNext();)
      drawNode(g, (Node)it.next(), SELECTED, null);
    if (selected instanceof Node)
      drawNode(g, (Node)selected, SELECTED, null);
    else if (selected instanceof Link)
      drawLink(g, (Link)selected, SELECTED);
    else if (selected != null)
      drawRoute(g, selected, SELECTED);
    for (Iterator it = analysisStartNodes.iterator(); it.hasNext();)
      drawNode(g, (Node)it.next(), PATH, s.pathStartNodeColor);
    for (Iterator it = analysisEndNodes.iterator(); it.hasNext();)
      drawNode(g, (Node)it.next(), PATH, s.pathEndNodeColor);
  }

  /**
   * Grid lines at a round step of network coordinates, about 4 to 20 across the panel.
   */
  void drawGrid(Graphics2D g)
  {
    double x0 = toNetworkX(0), y0 = toNetworkY(getHeight()), width = toNetworkX(getWidth()) - x0;
    double step = Math.pow(10, Math.floor(Math.log10(width / 4)));
    if (width / step > 20)
      step *= 5;
    g.setColor(symbology.backgroundGridColor);
    g.setStroke(new BasicStroke(1.0f));
    for (double x = Math.ceil(x0 / step) * step; x < toNetworkX(getWidth()); x += step)
    {
      int sx = (int)(offsetX + (x - minX) * scale);
      g.drawLine(sx, 0, sx, getHeight());
    }
    for (double y = Math.ceil(y0 / step) * step; y < toNetworkY(0); y += step)
    {
      int sy = (int)(offsetY + (maxY - y) * scale);
      g.drawLine(0, sy, getWidth(), sy);
    }
  }

  /**
   * A node in the normal or selected symbology, or (PATH) in the given colour with the path node
   * radius.
   */
  void drawNode(Graphics2D g, Node node, int style, Color color)
  {
    Point2D p = toScreen(node);
    if (p == null)
      return;
    Symbology s = symbology;
    int x = (int)p.getX(), y = (int)p.getY();
    if (style == NORMAL && s.useNodeIcon && s.nodeIcon != null)
    {
      drawIcon(g, s.nodeIcon, x, y, s.nodeIconWidth, s.nodeIconHeight);
      color = null;
    }
    else if (style != PATH)
      color = style == NORMAL ? s.nodeColor : s.selectedNodeColor;
    int r = style == NORMAL ? s.nodeRadius : style == SELECTED ? s.selectedNodeRadius
                                                               : s.pathNodeRadius;
    if (color != null)
      fillShape(g, x, y, style == SELECTED ? s.selectedNodeShape : s.nodeShape, color, r);
    if (style == NORMAL && s.nodeShowLabel)
      drawLabel(g, s.nodeLabelType == Symbology.LABEL_NAME ? node.getName() : "" + node.getID(),
                x + r + 2, y - r - 2, s.nodeLabelFont, s.nodeShowLabelBGColor, s.nodeLabelBGColor);
    else if (style == SELECTED && s.selectedNodeShowLabel)
      drawLabel(g, s.selectedNodeLabelType == Symbology.LABEL_NAME ? node.getName()
                                                                   : "" + node.getID(),
                x + r + 2, y - r - 2, s.selectedNodeLabelFont, s.selectedNodeShowLabelBGColor,
                s.selectedNodeLabelBGColor);
  }

  /**
   * A link in the normal, selected or path symbology, with its icon, label or flow label.
   */
  void drawLink(Graphics2D g, Link link, int style)
  {
    Point2D a = toScreen(link.getStartNode()), b = toScreen(link.getEndNode());
    if (a == null || b == null)
      return;
    Symbology s = symbology;
    boolean directed = network.isDirected();
    if (style == NORMAL)
      drawSegment(g, a, b, s.linkColor, s.linkStroke,
                  directed && s.linkShowArrowhead ? s.linkArrowheadColor : null);
    else if (style == SELECTED)
      drawSegment(g, a, b, s.selectedLinkColor, s.selectedLinkStroke,
                  directed && s.selectedLinkShowArrowhead ? s.selectedLinkArrowheadColor : null);
    else
      drawSegment(g, a, b, s.pathLinkColor, s.pathLinkStroke,
                  directed && s.pathLinkShowArrowhead ? s.pathLinkArrowheadColor : null);
    int x = (int)(a.getX() + b.getX()) / 2, y = (int)(a.getY() + b.getY()) / 2;
    if (style == NORMAL && s.useLinkIcon && s.linkIcon != null)
      drawIcon(g, s.linkIcon, x, y, s.linkIconWidth, s.linkIconHeight);
    if (style == NORMAL && s.linkShowLabel)
      drawLabel(g, s.linkLabelType == Symbology.LABEL_NAME ? link.getName() : "" + link.getID(),
                x + 2, y - 2, s.linkLabelFont, s.linkShowLabelBGColor, s.linkLabelBGColor);
    else if (style == SELECTED && s.selectedLinkShowLabel)
      drawLabel(g, s.selectedLinkLabelType == Symbology.LABEL_NAME ? link.getName()
                                                                   : "" + link.getID(),
                x + 2, y - 2, s.selectedLinkLabelFont, s.selectedLinkShowLabelBGColor,
                s.selectedLinkLabelBGColor);
    else if (style == PATH && linkLabels.get(link) != null)
      drawLabel(g, (String)linkLabels.get(link), x + 2, y + s.linkLabelFont.getSize() + 2,
                s.linkLabelFont, s.linkShowLabelBGColor, s.linkLabelBGColor);
  }

  /**
   * A Path, or the covered part of a SubPath's reference path, in the path symbology (PATH) or
   * with the selected link symbology (SELECTED): links in the order walked, with arrowheads in
   * that direction; the start, intermediate and end nodes (or points) in the path node colours.
   */
  void drawRoute(Graphics2D g, Object route, int style)
  {
    Symbology s = symbology;
    Path path = route instanceof SubPath ? ((SubPath)route).getReferencePath() : (Path)route;
    Node[] nodes = path.getNodeArray();
    int first = 0, last = nodes.length - 2;
    double from = 0, to = 1;
    if (route instanceof SubPath)
    {
      SubPath subPath = (SubPath)route;
      first = subPath.getStartLinkIndex();
      last = subPath.getEndLinkIndex();
      from = subPath.getStartPercentage();
      to = subPath.getEndPercentage();
    }
    boolean sel = style == SELECTED;
    Vector points = new Vector();
    for (int i = first; i <= last; i++)
    {
      Point2D a = toScreen(nodes[i]), b = toScreen(nodes[i + 1]);
      if (a == null || b == null)
        continue;
      Point2D p = along(a, b, i == first ? from : 0), q = along(a, b, i == last ? to : 1);
      drawSegment(g, p, q, sel ? s.selectedLinkColor : s.pathLinkColor,
                  sel ? s.selectedLinkStroke : s.pathLinkStroke,
                  sel ? (s.selectedLinkShowArrowhead ? s.selectedLinkArrowheadColor : null)
                      : (s.pathLinkShowArrowhead ? s.pathLinkArrowheadColor : null));
      if (i == first)
        points.add(p);
      points.add(q);
    }
    if (points.isEmpty())
    {
      drawNode(g, nodes[0], PATH, s.pathStartNodeColor);
      return;
    }
    Color[] colors = pathNodeColors();
    for (int i = 0; i < points.size(); i++)
    {
      Point2D p = (Point2D)points.get(i);
      fillShape(g, (int)p.getX(), (int)p.getY(), s.nodeShape,
                colors[i == 0 ? 0 : i == points.size() - 1 ? 2 : 1], s.pathNodeRadius);
    }
  }

  void fillShape(Graphics2D g, int x, int y, int shape, Color color, int r)
  {
    g.setColor(color);
    if (shape == Symbology.SHAPE_FILLED_SQUARE)
      g.fillRect(x - r, y - r, 2 * r, 2 * r);
    else
      g.fillOval(x - r, y - r, 2 * r, 2 * r);
  }

  Point2D along(Point2D a, Point2D b, double fraction)
  {
    return new Point2D.Double(a.getX() + (b.getX() - a.getX()) * fraction,
                              a.getY() + (b.getY() - a.getY()) * fraction);
  }

  /**
   * A line from a to b; with an arrowhead colour, an arrowhead pointing at b, stopped short of
   * the node drawn there.
   */
  void drawSegment(Graphics2D g, Point2D a, Point2D b, Color color, Stroke stroke,
                   Color arrowheadColor)
  {
    g.setColor(color);
    g.setStroke(stroke);
    g.draw(new Line2D.Double(a, b));
    double length = a.distance(b);
    if (arrowheadColor == null || length < 1)
      return;
    double ux = (b.getX() - a.getX()) / length, uy = (b.getY() - a.getY()) / length;
    double back = Math.min(Math.max(symbology.nodeRadius, symbology.pathNodeRadius) + 1, length);
    double tx = b.getX() - ux * back, ty = b.getY() - uy * back;
    int[] xs = { (int)tx, (int)(tx - ux * 10 - uy * 4), (int)(tx - ux * 10 + uy * 4) };
    int[] ys = { (int)ty, (int)(ty - uy * 10 + ux * 4), (int)(ty - uy * 10 - ux * 4) };
    g.setColor(arrowheadColor);
    g.fillPolygon(xs, ys, 3);
  }

  void drawIcon(Graphics2D g, ImageIcon icon, int x, int y, int width, int height)
  {
    g.drawImage(icon.getImage(), x - width / 2, y - height / 2, width, height, this);
  }

  /**
   * Text with its lower left corner at x, y, on a background box when asked.
   */
  void drawLabel(Graphics2D g, String text, int x, int y, Font font, boolean showBackground,
                 Color background)
  {
    if (text == null)
      return;
    g.setFont(font);
    FontMetrics metrics = g.getFontMetrics();
    if (showBackground)
    {
      g.setColor(background);
      g.fillRect(x - 1, y - metrics.getAscent(), metrics.stringWidth(text) + 2,
                 metrics.getAscent() + metrics.getDescent());
    }
    g.setColor(Color.black);
    g.drawString(text, x, y);
  }
}
