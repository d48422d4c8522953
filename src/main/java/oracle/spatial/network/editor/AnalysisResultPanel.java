package oracle.spatial.network.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.spatial.network.Link;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;

/**
 * The base of the analysis result panels: the compute time row, rows of non-editable fields, and
 * combo boxes that list the result's paths, sub-paths, nodes or links after a "SELECT ..."
 * prompt entry. Picking an element shows it in its own panel and identifies it on the canvas;
 * reset() puts every combo box back on its prompt entry.
 */
class AnalysisResultPanel extends InformationPanel
{
  Vector comboBoxes = new Vector();

  public AnalysisResultPanel(String title, long computeTime, NetworkEditor rootFrame)
  {
    super(title, rootFrame);
    // A compute time of 42 is displayed as "42 ms".
    addLabelAndValue("Compute time: ", computeTime + " ms");
  }

  /**
   * Adds a row of the label and a combo box: the prompt, then an entry for each element (a Path,
   * SubPath, Node or Link), named by names[i] or, when names is null, by its ID (and cost for a
   * path or sub-path).
   */
  void addElementComboBox(String label, String prompt, final Object[] elements, String[] names)
  {
    final JComboBox comboBox = new JComboBox();
    comboBox.addItem(prompt);
    for (int i = 0; i < elements.length; i++)
    {
      if (names != null)
        comboBox.addItem(names[i]);
      else if (elements[i] instanceof Path)
        comboBox.addItem(((Path)elements[i]).getID() + " (cost " +
                         ((Path)elements[i]).getCost() + ")");
      else if (elements[i] instanceof SubPath)
        comboBox.addItem(((SubPath)elements[i]).getID() + " (cost " +
                         ((SubPath)elements[i]).getCost() + ")");
      else if (elements[i] instanceof Node)
        comboBox.addItem(String.valueOf(((Node)elements[i]).getID()));
      else
        comboBox.addItem(String.valueOf(((Link)elements[i]).getID()));
    }
    comboBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Index 0 is the prompt, so entry i is elements[i-1]; reset() selects the prompt.
        int index = comboBox.getSelectedIndex();
        if (index > 0)
          showElement(rootFrame, elements[index - 1]);
      }
    });
    comboBoxes.add(comboBox);
    addLabelAndComboBox(new JLabel(label), comboBox);
  }

  /**
   * Shows the element (a Path, SubPath, Node or Link) in its own panel, which replaces the panel
   * shown, and identifies it on the canvas.
   */
  static void showElement(NetworkEditor rootFrame, Object element)
  {
    if (element instanceof Path)
    {
      rootFrame.displayPathInformation((Path)element);
      rootFrame.canvasPanel.identifyPath((Path)element);
    }
    else if (element instanceof SubPath)
    {
      rootFrame.displaySubPathInformation((SubPath)element);
      rootFrame.canvasPanel.identifySubPath((SubPath)element);
    }
    else if (element instanceof Node)
    {
      rootFrame.displayNodeInformation((Node)element);
      rootFrame.canvasPanel.identifyNode((Node)element);
    }
    else
    {
      rootFrame.displayLinkInformation((Link)element);
      rootFrame.canvasPanel.identifyLink((Link)element);
    }
  }

  /**
   * Puts every combo box back on its prompt entry.
   */
  public void reset()
  {
    for (int i = 0; i < comboBoxes.size(); i++)
      ((JComboBox)comboBoxes.get(i)).setSelectedIndex(0);
  }
}
