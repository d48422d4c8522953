package oracle.spatial.network.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Vector;

import oracle.spatial.network.Link;
import oracle.spatial.network.MDPoint;
import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkMetadata;
import oracle.spatial.network.Node;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * B1 on the canvas: a click shows the nearest node's or link's panel; in editing mode the clicks
 * go to the editing panel and pick the start node, then the end node.
 */
public class CanvasTest
{
  NetworkEditor editor;
  Node a, b, c;
  Link ab;

  @Before
  public void setUp() throws Exception
  {
    editor = EditorTestSupport.startEditor();
    final Network network = new Network(new NetworkMetadata("NET", true));
    a = new Node(1, "A", new MDPoint(0, 0));
    b = new Node(2, "B", new MDPoint(100, 0));
    c = new Node(3, "C", new MDPoint(100, 100));
    network.addNode(a);
    network.addNode(b);
    network.addNode(c);
    ab = new Link(10, "AB", a, b, 1);
    network.addLink(ab);
    network.addLink(new Link(11, "BC", b, c, 1));
    EditorTestSupport.showNetwork(editor, network);
  }

  @After
  public void tearDown() throws Exception
  {
    EditorTestSupport.onEdt(new Runnable()
    {
      public void run()
      {
        editor.dispose();
      }
    });
  }

  Point2D screen(final Node node) throws Exception
  {
    final Point2D[] point = new Point2D[1];
    EditorTestSupport.onEdt(new Runnable()
    {
      public void run()
      {
        editor.canvasPanel.computeTransform();
        point[0] = editor.canvasPanel.toScreen(node);
      }
    });
    return point[0];
  }

  Point2D middle(Node from, Node to) throws Exception
  {
    Point2D p = screen(from), q = screen(to);
    return new Point2D.Double((p.getX() + q.getX()) / 2, (p.getY() + q.getY()) / 2);
  }

  void clickAt(final Point2D p) throws Exception
  {
    EditorTestSupport.onEdt(new Runnable()
    {
      public void run()
      {
        editor.canvasPanel.dispatchEvent(new MouseEvent(editor.canvasPanel,
          MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, (int)Math.round(p.getX()),
          (int)Math.round(p.getY()), 1, false, MouseEvent.BUTTON1));
      }
    });
  }

  @Test
  public void clickShowsNodeOrLinkPanel() throws Exception
  {
    Point2D p = screen(b);
    clickAt(new Point2D.Double(p.getX() + 3, p.getY() - 2));
    assertSame(b, ((NodePanel)editor.getCurrentInformationPanel()).getNode());
    assertSame(b, editor.canvasPanel.selected);

    clickAt(middle(a, b));
    assertSame(ab, ((LinkPanel)editor.getCurrentInformationPanel()).getLink());
    assertSame(ab, editor.canvasPanel.selected);
  }

  @Test
  public void editingClicksPickStartThenEndNode() throws Exception
  {
    final Vector calls = new Vector();
    final InformationPanel panel = new InformationPanel("Editing", editor)
    {
      public void pointSelected(double x, double y)
      {
        calls.add(new MDPoint(x, y));
      }

      public void nodeSelected(Node node)
      {
        calls.add(node);
      }
    };
    EditorTestSupport.onEdt(new Runnable()
    {
      public void run()
      {
        editor.setAndDisplayEditingPanel(panel);
      }
    });
    CanvasPanel canvas = editor.canvasPanel;

    clickAt(screen(a));
    assertEquals(0, ((MDPoint)calls.get(0)).getOrd(0), 1);
    assertEquals(0, ((MDPoint)calls.get(0)).getOrd(1), 1);
    assertSame(a, calls.get(1));
    assertTrue(canvas.analysisStartNodes.contains(a) && canvas.analysisStartNodes.size() == 1);
    assertTrue(canvas.analysisEndNodes.isEmpty());

    clickAt(screen(c));
    assertSame(c, calls.get(3));
    assertTrue(canvas.analysisStartNodes.contains(a) && canvas.analysisStartNodes.size() == 1);
    assertTrue(canvas.analysisEndNodes.contains(c) && canvas.analysisEndNodes.size() == 1);

    // both hold a node: the next node starts again
    clickAt(screen(b));
    assertTrue(canvas.analysisStartNodes.contains(b) && canvas.analysisStartNodes.size() == 1);
    assertTrue(canvas.analysisEndNodes.isEmpty());

    // away from the nodes: only the point, in network coordinates
    clickAt(middle(a, c));
    assertEquals(7, calls.size());
    assertEquals(50, ((MDPoint)calls.get(6)).getOrd(0), 1);
    assertEquals(50, ((MDPoint)calls.get(6)).getOrd(1), 1);
    assertTrue(canvas.analysisStartNodes.contains(b) && canvas.analysisEndNodes.isEmpty());
  }
}
