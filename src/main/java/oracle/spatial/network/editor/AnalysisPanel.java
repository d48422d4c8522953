package oracle.spatial.network.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkDataException;
import oracle.spatial.network.Node;

/**
 * The base of the analysis panels: rows of input fields and a compute button. The button reads the
 * input, runs the analysis timed, and then does with the result what the Analysis menu does with a
 * minimum cost spanning tree: the result panel is shown, recorded as the most recent result and
 * drawn on the canvas. No result is told in an information dialog; bad input (an empty field, text
 * for a number, an unknown node) and failures in an error dialog, with the status bar updated.
 */
abstract class AnalysisPanel extends InformationPanel
{
  /** What is computed, e.g. "shortest path", for the status bar and the dialogs. */
  String analysisName;

  JButton computeButton;

  public AnalysisPanel(String title, String analysisName, NetworkEditor rootFrame)
  {
    super(title, rootFrame);
    this.analysisName = analysisName;
  }

  /**
   * Reads the input fields into the panel's values; throws IllegalArgumentException on bad input.
   */
  abstract void readInput();

  /**
   * Runs the NetworkManager analysis over the network: an array, a Vector, a path or null.
   */
  abstract Object analyse(Network network) throws Exception;

  /**
   * Builds the result panel, shows and records it through show(), and draws the result.
   */
  abstract void showResult(Object result, long computeTime);

  /**
   * A node ID field, filled when the set (the canvas' analysis start or end nodes) holds one node.
   */
  JTextField addNodeField(String label, Set nodes)
  {
    return addField(label, nodes.size() == 1 ?
                    String.valueOf(((Node)nodes.iterator().next()).getID()) : "");
  }

  /**
   * The node field of a one-node analysis: the end node when it is about reaching the node, else
   * the start node.
   */
  JTextField addNodeField(boolean reaching)
  {
    return reaching ? addNodeField("End node ID:", rootFrame.canvasPanel.analysisEndNodes) :
      addNodeField("Start node ID:", rootFrame.canvasPanel.analysisStartNodes);
  }

  JComboBox addComboBox(String label, String[] items)
  {
    JComboBox comboBox = new JComboBox(items);
    addLabelAndComboBox(new JLabel(label), comboBox);
    return comboBox;
  }

  void addComputeButton(String text)
  {
    computeButton = new JButton(text);
    computeButton.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        compute();
      }

    });
    addLabelAndButton(null, computeButton);
  }

  static String readText(JTextField textField, String name)
  {
    String text = textField.getText().trim();
    if (text.length() == 0)
      throw new IllegalArgumentException("Please enter the " + name + "!");
    return text;
  }

  static int readInt(JTextField textField, String name)
  {
    return (int)readNumber(textField, name, true);
  }

  static double readDouble(JTextField textField, String name)
  {
    return readNumber(textField, name, false);
  }

  private static double readNumber(JTextField textField, String name, boolean isInt)
  {
    String text = readText(textField, name);
    try
    {
      return isInt ? Integer.parseInt(text) : Double.parseDouble(text);
    }
    catch (NumberFormatException e)
    {
      throw new IllegalArgumentException("The " + name + " must be a number, not \"" + text + "\"!");
    }
  }

  /**
   * Shows the result panel and records it as the most recent analysis result.
   */
  void show(InformationPanel panel)
  {
    rootFrame.displayInformationPanel(panel);
    rootFrame.setMostRecentAnalysisResultPanel(panel);
  }

  void compute()
  {
    long startTime, endTime;
    Object result;
    try
    {
      readInput();
      rootFrame.displayImmediateStatusMessage("Computing " + analysisName + "...");
      startTime = System.currentTimeMillis();
      result = analyse(rootFrame.canvasPanel.getNetwork());
      endTime = System.currentTimeMillis();
      // A null, an empty array and an empty Vector all mean no result; the panel stays shown.
      if (result == null || (result instanceof Object[] && ((Object[])result).length == 0) ||
          (result instanceof Vector && ((Vector)result).isEmpty()))
      {
        JOptionPane.showMessageDialog(rootFrame, "No " + analysisName + "!", title,
                                      JOptionPane.INFORMATION_MESSAGE);
        rootFrame.displayNonImmediateStatusMessage("No " + analysisName + ".");
        return;
      }
      rootFrame.displayNonImmediateStatusMessage("Computing " + analysisName + "...done.");
      showResult(result, endTime - startTime);
    }
    catch (Throwable t)
    {
      boolean badInput = t instanceof IllegalArgumentException || t instanceof NetworkDataException;
      JOptionPane.showMessageDialog(rootFrame, badInput ? t.getMessage() : t.toString() + " :\n " +
                                    t.getMessage(), badInput ? "Invalid input" : title + " failure",
                                    JOptionPane.ERROR_MESSAGE);
      rootFrame.displayNonImmediateStatusMessage(badInput ? "Invalid input." :
                                                 title + " failed.");
    }
  }
}
