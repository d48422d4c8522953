package oracle.spatial.network.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.spatial.network.Link;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;

/**
 * The panel of View > View Node / Link / Path when several elements were asked for: their number
 * and a combo box of their IDs in ascending order after a "SELECT ... ID" prompt entry. Picking
 * an ID shows the element in its own panel and identifies it on the canvas; reset() selects the
 * prompt again.
 */
class ElementListPanel extends InformationPanel
{
  Object[] elements;
  JComboBox elementsComboBox = new JComboBox();

  public ElementListPanel(Object[] elements, String title, final NetworkEditor rootFrame)
  {
    super(title, rootFrame);
    this.elements = (Object[])elements.clone();
    Arrays.sort(this.elements, new Comparator()
      {
        public int compare(Object a, Object b)
        {
          return getID(a) - getID(b);
        }
      });

    String kind =
      elements[0] instanceof Node ? "NODE" : elements[0] instanceof Link ? "LINK" : "PATH";
    addLabelAndValue("# of elements:", Integer.valueOf(elements.length));

    elementsComboBox.addItem("SELECT " + kind + " ID");
    for (int i = 0; i < elements.length; i++)
    {
      elementsComboBox.addItem(String.valueOf(getID(this.elements[i])));
    }
    elementsComboBox.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Index 0 is the prompt, so entry i is elements[i-1].
          int index = elementsComboBox.getSelectedIndex();
          if (index < 1)
          {
            return;
          }
          AnalysisResultPanel.showElement(rootFrame, ElementListPanel.this.elements[index - 1]);
        }
      });
    addLabelAndComboBox(new JLabel(kind.charAt(0) + kind.substring(1).toLowerCase() + "s:"),
                        elementsComboBox);
  }

  static int getID(Object element)
  {
    return element instanceof Node ? ((Node)element).getID() :
      element instanceof Link ? ((Link)element).getID() : ((Path)element).getID();
  }

  /**
   * Puts the list back on its prompt entry.
   */
  public void reset()
  {
    elementsComboBox.setSelectedIndex(0);
  }
}
