package oracle.spatial.network.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;

import oracle.spatial.network.Link;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;
import oracle.spatial.network.UserDataMetadata;

/**
 * A concrete InformationPanel used to display the user data of a node, link or path: one row for
 * each user data column of its table, and a button back to the element's own panel.
 */
class UserDataPanel extends InformationPanel
{
  public UserDataPanel(final Object element, UserDataMetadata metadata, final NetworkEditor rootFrame)
  {
    super("User Data of " + element, rootFrame);
    String tableType;
    HashMap userData;
    if (element instanceof Node)
    {
      tableType = UserDataMetadata.NODE;
      userData = ((Node)element).getUserData();
    }
    else if (element instanceof Link)
    {
      tableType = UserDataMetadata.LINK;
      userData = ((Link)element).getUserData();
    }
    else
    {
      tableType = UserDataMetadata.PATH;
      userData = ((Path)element).getUserData();
    }

    JButton elementButton = new JButton(String.valueOf(element));
    elementButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        AnalysisResultPanel.showElement(rootFrame, element);
      }
    });
    addLabelAndButton(new JLabel("Element:"), elementButton);

    String[] columnNames = metadata.getColumnNames(tableType);
    for (int i = 0; i < columnNames.length; i++)
      addLabelAndValue(columnNames[i] + ":", userData.get(columnNames[i]));
  }
}
