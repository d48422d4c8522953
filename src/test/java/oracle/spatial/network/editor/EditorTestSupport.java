package oracle.spatial.network.editor;

import static org.junit.Assert.assertNotSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;

import org.h2.tools.Server;

/**
 * Drives the editor as a user does: menu items and buttons are clicked on the event thread, and
 * modal dialogs are answered from the test thread once they show.
 */
class EditorTestSupport
{
  static final long TIMEOUT = 15000;

  /**
   * Builds and shows an editor on the event thread.
   */
  static NetworkEditor startEditor() throws Exception
  {
    final NetworkEditor[] editor = new NetworkEditor[1];
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        editor[0] = new NetworkEditor();
        editor[0].setVisible(true);
      }
    });
    return editor[0];
  }

  static void onEdt(Runnable runnable) throws Exception
  {
    SwingUtilities.invokeAndWait(runnable);
  }

  /**
   * Clicks a button or menu item on the event thread without waiting: a modal dialog it opens
   * blocks that thread until the test answers it.
   */
  static void clickLater(final AbstractButton button)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        button.doClick(0);
      }
    });
  }

  /**
   * Clicks a button or menu item and waits until the event thread has handled the click; for
   * clicks that open no modal dialog (one opened all the same ends the wait, and the test fails
   * instead of hanging).
   */
  static void click(AbstractButton button) throws Exception
  {
    clickLater(button);
    flush();
  }

  /**
   * The item of the editor's menu with that name whose text starts with the given text.
   */
  static JMenuItem menuItem(NetworkEditor editor, String menuName, String itemText)
  {
    for (int i = 0; i < editor.getJMenuBar().getMenuCount(); i++)
    {
      JMenu menu = editor.getJMenuBar().getMenu(i);
      if (menu != null && menu.getText().equals(menuName))
        for (int j = 0; j < menu.getItemCount(); j++)
          if (menu.getItem(j) != null && menu.getItem(j).getText().startsWith(itemText))
            return menu.getItem(j);
    }
    throw new AssertionError("No menu item " + menuName + " > " + itemText);
  }

  /**
   * Waits for a showing dialog with the given title and returns it.
   */
  static JDialog waitForDialog(String title) throws Exception
  {
    long end = System.currentTimeMillis() + TIMEOUT;
    while (System.currentTimeMillis() < end)
    {
      Window[] windows = Window.getWindows();
      for (int i = 0; i < windows.length; i++)
        if (windows[i] instanceof JDialog && windows[i].isShowing() &&
            title.equals(((JDialog)windows[i]).getTitle()))
          return (JDialog)windows[i];
      Thread.sleep(50);
    }
    throw new AssertionError("No dialog titled " + title);
  }

  /**
   * Waits until no dialog with the given title shows any more.
   */
  static void waitForDialogToClose(String title) throws Exception
  {
    long end = System.currentTimeMillis() + TIMEOUT;
    while (System.currentTimeMillis() < end)
    {
      boolean showing = false;
      Window[] windows = Window.getWindows();
      for (int i = 0; i < windows.length; i++)
        if (windows[i] instanceof JDialog && windows[i].isShowing() &&
            title.equals(((JDialog)windows[i]).getTitle()))
          showing = true;
      if (!showing)
      {
        flush(); // the handler that hid it may still be running on the event thread
        return;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("Dialog still open: " + title);
  }

  /**
   * Every component of the given class inside the container, in the order the container holds
   * them.
   */
  static Vector findAll(Container container, Class type)
  {
    Vector found = new Vector();
    Component[] components = container.getComponents();
    for (int i = 0; i < components.length; i++)
    {
      if (type.isInstance(components[i]))
        found.add(components[i]);
      if (components[i] instanceof Container)
        found.addAll(findAll((Container)components[i], type));
    }
    return found;
  }

  /**
   * The button inside the container whose text is the given one.
   */
  static AbstractButton button(Container container, String text)
  {
    Vector buttons = findAll(container, AbstractButton.class);
    for (int i = 0; i < buttons.size(); i++)
      if (text.equals(((AbstractButton)buttons.get(i)).getText()))
        return (AbstractButton)buttons.get(i);
    throw new AssertionError("No button " + text);
  }

  /**
   * The n-th text field (password fields included) inside the container.
   */
  static JTextField textField(Container container, int n)
  {
    return (JTextField)findAll(container, JTextField.class).get(n);
  }

  /**
   * Sets the n-th text field of a dialog on the event thread.
   */
  static void setText(final Container container, final int n, final String text) throws Exception
  {
    onEdt(new Runnable()
    {
      public void run()
      {
        textField(container, n).setText(text);
      }
    });
  }

  /**
   * Selects an item of the n-th combo box on the event thread.
   */
  static void select(final Container container, final int n, final Object item) throws Exception
  {
    onEdt(new Runnable()
    {
      public void run()
      {
        ((JComboBox)findAll(container, JComboBox.class).get(n)).setSelectedItem(item);
      }
    });
  }

  /**
   * Presses a button of a modal dialog; the dialog's event handling may open the next dialog.
   */
  static void press(Container container, String buttonText)
  {
    clickLater(button(container, buttonText));
  }

  /**
   * Waits for a dialog (an option, confirm or message dialog) and presses one of its buttons.
   */
  static void answer(String title, String buttonText) throws Exception
  {
    press(waitForDialog(title), buttonText);
    waitForDialogToClose(title);
  }

  /**
   * Waits for an input dialog, types the text and presses OK.
   */
  static void answerInput(String title, String text) throws Exception
  {
    JDialog dialog = waitForDialog(title);
    setText(dialog, 0, text);
    press(dialog, "OK");
    waitForDialogToClose(title);
  }

  /**
   * Answers a file chooser dialog with the file.
   */
  static void chooseFile(String title, final File file) throws Exception
  {
    final JFileChooser chooser = (JFileChooser)findAll(
        waitForDialog(title), JFileChooser.class).get(0);
    onEdt(new Runnable()
    {
      public void run()
      {
        chooser.setSelectedFile(file);
        chooser.approveSelection();
      }
    });
    waitForDialogToClose(title);
    flush();
  }

  /**
   * A serializable object of a class that no editor file holds; reading it back sets read.
   */
  static class Probe implements Serializable
  {
    static boolean read;

    private void readObject(ObjectInputStream in) throws Exception
    {
      read = true;
    }
  }

  /**
   * A temporary file holding a Probe, as a file from elsewhere may hold any object.
   */
  static File writeProbe() throws Exception
  {
    Probe.read = false;
    return writeToTempFile("probe", new Probe());
  }

  /**
   * A temporary file holding the object, written as the editor's Write items write theirs.
   */
  static File writeToTempFile(String prefix, Object object) throws Exception
  {
    File file = File.createTempFile(prefix, ".ser");
    file.deleteOnExit();
    ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
    out.writeObject(object);
    out.close();
    return file;
  }

  /**
   * Loads the network as File > Read network from file does: written to a temporary file and read
   * back in a NetworkLoadingThread. Returns the copy that the canvas then holds.
   */
  static Network load(final NetworkEditor editor, Network network) throws Exception
  {
    final File file = writeToTempFile("network", network);
    Network before = editor.canvasPanel.getNetwork();
    onEdt(new Runnable()
    {
      public void run()
      {
        NetworkLoadingThread.createAndStartNetworkLoadingThread(editor,
          new FileNetworkLoadingMethod(file, editor));
      }
    });
    return waitForNetwork(editor, before);
  }

  /**
   * Waits until the canvas holds a network other than the given one, and returns it.
   */
  static Network waitForNetwork(NetworkEditor editor, Network before) throws Exception
  {
    long end = System.currentTimeMillis() + TIMEOUT;
    while (editor.canvasPanel.getNetwork() == before && System.currentTimeMillis() < end)
      Thread.sleep(50);
    flush();
    assertNotSame(before, editor.canvasPanel.getNetwork());
    return editor.canvasPanel.getNetwork();
  }

  /**
   * The pixel position where the canvas draws the node, from its transform at the time.
   */
  static Point2D screen(final NetworkEditor editor, final Node node) throws Exception
  {
    final Point2D[] point = new Point2D[1];
    onEdt(new Runnable()
    {
      public void run()
      {
        editor.canvasPanel.computeTransform();
        point[0] = editor.canvasPanel.toScreen(node);
      }
    });
    return point[0];
  }

  /**
   * A mouse click on the canvas at the pixel position.
   */
  static void clickAt(final NetworkEditor editor, final double x, final double y) throws Exception
  {
    onEdt(new Runnable()
    {
      public void run()
      {
        editor.canvasPanel.dispatchEvent(new MouseEvent(editor.canvasPanel,
          MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, (int)Math.round(x),
          (int)Math.round(y), 1, false, MouseEvent.BUTTON1));
      }
    });
  }

  /**
   * Clicks the canvas half way between where it draws the two nodes (on the node when both are
   * the same).
   */
  static void clickCanvas(NetworkEditor editor, Node from, Node to) throws Exception
  {
    Point2D p = screen(editor, from), q = screen(editor, to);
    clickAt(editor, (p.getX() + q.getX()) / 2, (p.getY() + q.getY()) / 2);
  }

  /** The IDs of nodes or links, sorted, e.g. "[7, 8, 9]". */
  static String ids(Object[] elements)
  {
    int[] ids = new int[elements.length];
    for (int i = 0; i < ids.length; i++)
      ids[i] = elements[i] instanceof Node ? ((Node)elements[i]).getID() : ((Link)elements[i]).getID();
    Arrays.sort(ids);
    return Arrays.toString(ids);
  }

  /**
   * Waits until the event thread has handled everything queued so far.
   */
  static void flush() throws Exception
  {
    onEdt(new Runnable()
    {
      public void run()
      {
      }
    });
  }

  /**
   * Starts a stand-in database server on a free port, in a new temporary folder.
   */
  static Server startServer() throws Exception
  {
    ServerSocket socket = new ServerSocket(0);
    int port = socket.getLocalPort();
    socket.close();
    File baseDir = Files.createTempDirectory("network-editor-db").toFile();
    return Server.createTcpServer(new String[] { "-tcp", "-tcpPort", String.valueOf(port),
      "-ifNotExists", "-baseDir", baseDir.getPath() }).start();
  }

  /**
   * File > Connect to database..., filled with localhost, the server's port, SID orcl and the
   * given user and password, then OK.
   */
  static void connect(NetworkEditor editor, Server server, String user, String password)
    throws Exception
  {
    clickLater(menuItem(editor, "File", "Connect to database"));
    JDialog dialog = waitForDialog("Connect to database");
    setText(dialog, 0, "localhost");
    setText(dialog, 1, String.valueOf(server.getPort()));
    setText(dialog, 2, "orcl");
    setText(dialog, 3, user);
    setText(dialog, 4, password);
    press(dialog, "OK");
    waitForDialogToClose("Connect to database");
  }
}
