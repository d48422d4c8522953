/*
 * Edits a deep copy of the canvas symbology, made by writing the object to a byte array with
 * ObjectOutputStream and reading it back. Each tab row finds a Symbology field by reflection from
 * the tab prefix plus the row's name, and gets an editor widget chosen by the field's type and
 * name. createEditor stores each field and its editor at the same index in two Vectors.
 * processOKRequest walks both Vectors in step, turns each editor's state back into the field's
 * type, sets it on the copy, and only then gives the copy to the canvas. Cancel disposes of the
 * dialog without touching the original.
 */
package oracle.spatial.network.editor;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * The modal dialog of View > Modify symbology. It edits a copy of the canvas symbology in tabs
 * (node, selected node, link, selected link, path, background and icons) of rows, each a label
 * and an editor for the Symbology field named next to it in the row tables below: a colour
 * button, a number spinner, a check box, a shape or label type combo box, a font field
 * (name-style-size, as Font.decode reads it) or an icon file button. OK writes the editors into
 * the copy and hands it to the canvas; Cancel drops it.
 */
class SymbologyDialog extends JDialog
{
  // rows: label, then the field name less the tab's prefix
  static final String[] NODE_ROWS = { "Shape", "Shape", "Colour", "Color", "Radius", "Radius" };
  /**
   * Each table lists label and field name in pairs, and createTab steps through it two at a time,
   * so every table must have an even length.
   */
  static final String[] LINK_ROWS = { "Colour", "Color", "Stroke width", "Stroke",
    "Arrowhead", "ShowArrowhead", "Arrowhead colour", "ArrowheadColor" };
  static final String[] LABEL_ROWS = { "Show label", "ShowLabel", "Label type", "LabelType",
    "Label font", "LabelFont", "Label background", "ShowLabelBGColor",
    "Label background colour", "LabelBGColor" };
  static final String[] PATH_ROWS = { "Start node colour", "StartNodeColor",
    "Intermediate node colour", "IntermediateNodeColor", "End node colour", "EndNodeColor",
    "TSP node colour", "TspNodeColor", "Node radius", "NodeRadius", "Link colour", "LinkColor",
    "Link stroke width", "LinkStroke", "Link arrowhead", "LinkShowArrowhead",
    "Link arrowhead colour", "LinkArrowheadColor" };
  /**
   * The Background/Icons tab has an empty prefix, so these entries are complete field names.
   */
  static final String[] BACKGROUND_ROWS = { "Background colour", "backgroundColor",
    "Show grid", "backgroundShowGrid", "Grid colour", "backgroundGridColor",
    "Node icon", "nodeIcon", "Node icon width", "nodeIconWidth",
    "Node icon height", "nodeIconHeight", "Use node icon", "useNodeIcon",
    "Link icon", "linkIcon", "Link icon width", "linkIconWidth",
    "Link icon height", "linkIconHeight", "Use link icon", "useLinkIcon" };
  static final String[] NO_ROWS = {};

  /**
   * SHAPES and SHAPE_VALUES run in parallel, as do LABEL_TYPES and LABEL_TYPE_VALUES: combo box
   * index i stands for value i.
   */
  static final String[] SHAPES = { "Filled circle", "Filled square" };
  static final int[] SHAPE_VALUES =
    { Symbology.SHAPE_FILLED_CIRCLE, Symbology.SHAPE_FILLED_SQUARE };
  static final String[] LABEL_TYPES = { "ID", "Name" };
  static final int[] LABEL_TYPE_VALUES = { Symbology.LABEL_ID, Symbology.LABEL_NAME };
  /**
   * These are indexed by Font.getStyle(): PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3. Each word is
   * one that Font.decode reads back.
   */
  static final String[] STYLES = { "PLAIN", "BOLD", "ITALIC", "BOLDITALIC" };

  NetworkEditor rootFrame;
  // the copy edited
  Symbology symbology;
  // the fields edited, and the editor of each
  Vector fields = new Vector();
  Vector editors = new Vector();

  public SymbologyDialog(NetworkEditor rootFrame, Symbology symbology)
  {
    super(rootFrame, "Symbology", true);
    this.rootFrame = rootFrame;

    JTabbedPane tabbedPane = new JTabbedPane();
    try
    {
      // The serialize and deserialize round trip needs Symbology and every value it holds to be
      // serializable. A failure here, or an unknown field name in createTab, surfaces as the
      // IllegalStateException below.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(symbology);
      out.close();
      this.symbology = (Symbology)new ObjectInputStream(
        new ByteArrayInputStream(bytes.toByteArray())).readObject();

      // For example, prefix "node" plus row "Radius" names the field nodeRadius, and
      // "selectedNode" plus "LabelFont" names selectedNodeLabelFont.
      tabbedPane.add("Node", createTab("node", NODE_ROWS, LABEL_ROWS));
      tabbedPane.add("Selected node", createTab("selectedNode", NODE_ROWS, LABEL_ROWS));
      tabbedPane.add("Link", createTab("link", LINK_ROWS, LABEL_ROWS));
      tabbedPane.add("Selected link", createTab("selectedLink", LINK_ROWS, LABEL_ROWS));
      tabbedPane.add("Path", createTab("path", PATH_ROWS, NO_ROWS));
      tabbedPane.add("Background/Icons", createTab("", BACKGROUND_ROWS, NO_ROWS));
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    // The content pane's BorderLayout puts the tabs in the centre, which leaves the south edge for
    // the buttons.
    getContentPane().add(tabbedPane);

    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton("OK");
    okButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          processOKRequest();
        }
      });
    buttonPanel.add(okButton);

    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          SymbologyDialog.this.rootFrame
            .displayNonImmediateStatusMessage("Symbology left unchanged.");
          dispose();
        }
      });
    buttonPanel.add(cancelButton);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    pack();
  }

  /**
   * A tab of the rows of both tables, for the fields named by the prefix and each row's name.
   */
  private JPanel createTab(String prefix, String[] rows, String[] moreRows) throws Exception
  {
    // Zero rows means as many rows as needed, in two columns. Components fill the grid in the
    // order they are added, so each label must be followed by its editor.
    JPanel panel = new JPanel(new GridLayout(0, 2, 6, 4));
    panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    String[][] tables = { rows, moreRows };
    for (int t = 0; t < tables.length; t++)
    {
      for (int i = 0; i < tables[t].length; i += 2)
      {
        panel.add(new JLabel(tables[t][i]));
        // getDeclaredField throws NoSuchFieldException when prefix plus name matches no declared
        // field, and this aborts the whole dialog.
        panel.add(createEditor(Symbology.class.getDeclaredField(prefix + tables[t][i + 1])));
      }
    }
    // rows at their own height, however many rows the other tabs have
    JPanel tab = new JPanel(new BorderLayout());
    tab.add(panel, BorderLayout.NORTH);
    return tab;
  }

  /**
   * The editor of a field, showing the copy's value, recorded for processOKRequest.
   */
  private JComponent createEditor(Field field) throws Exception
  {
    Object value = field.get(symbology);
    Class type = field.getType();
    String name = field.getName();
    JComponent editor;

    // The order of these tests matters. Shape and label type fields are ints, so the name test
    // must come before the int test, or they would get a spinner instead of a combo box.
    if (type == boolean.class)
    {
      editor = new JCheckBox("", ((Boolean)value).booleanValue());
    }
    else if (name.endsWith("Shape") || name.endsWith("LabelType"))
    {
      JComboBox comboBox = new JComboBox(name.endsWith("Shape") ? SHAPES : LABEL_TYPES);
      int[] values = name.endsWith("Shape") ? SHAPE_VALUES : LABEL_TYPE_VALUES;
      // Only a value equal to the second constant selects index 1. Any other value shows the first
      // entry, so OK would write values[0], for example SHAPE_FILLED_CIRCLE.
      comboBox.setSelectedIndex(((Integer)value).intValue() == values[1] ? 1 : 0);
      editor = comboBox;
    }
    else if (type == int.class)
    {
      // SpinnerNumberModel throws IllegalArgumentException unless the current value lies between 0
      // and 999.
      editor = new JSpinner(new SpinnerNumberModel(((Integer)value).intValue(), 0, 999, 1));
    }
    else if (type == Stroke.class)
    {
      // This cast assumes the stroke is a BasicStroke. Only its width is edited, and OK rebuilds a
      // BasicStroke from the width alone, so the other stroke attributes take BasicStroke's
      // defaults.
      editor = new JSpinner(new SpinnerNumberModel(
        (double)((BasicStroke)value).getLineWidth(), 0.0, 99.0, 0.5));
    }
    else if (type == Font.class)
    {
      Font font = (Font)value;
      // This builds text such as "Dialog-BOLD-12", the same name-style-size form that
      // processOKRequest hands to Font.decode.
      editor = new JTextField(font.getName() + "-" + STYLES[font.getStyle()] + "-" +
                              font.getSize());
    }
    else if (type == Color.class)
    {
      // The button's background holds the colour itself; processOKRequest reads it back from
      // there.
      final JButton colorButton = new JButton(" ");
      colorButton.setBackground((Color)value);
      colorButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            Color color = JColorChooser.showDialog(SymbologyDialog.this, "Choose a colour",
                                                   colorButton.getBackground());
            // JColorChooser returns null when the user cancels, which keeps the previous colour.
            if (color != null)
            {
              colorButton.setBackground(color);
            }
          }
        });
      editor = colorButton;
    }
    else
    {
      // an icon: the button names its file and keeps it as the "icon" property
      final JButton iconButton =
        new JButton(value == null ? "None" : ((ImageIcon)value).getDescription());
      // The client property carries the ImageIcon, or null for no icon, through to
      // processOKRequest.
      iconButton.putClientProperty("icon", value);
      iconButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            JFileChooser jFileChooser = new JFileChooser();
            if (jFileChooser.showDialog(SymbologyDialog.this, "Use icon") ==
                JFileChooser.APPROVE_OPTION)
            {
              File file = jFileChooser.getSelectedFile();
              // The file name becomes the icon's description, which is what the button shows when
              // the dialog next opens.
              iconButton.putClientProperty("icon", new ImageIcon(file.getPath(), file.getName()));
              iconButton.setText(file.getName());
            }
          }
        });
      editor = iconButton;
    }
    // Adding to both Vectors here keeps the field and its editor at the same index.
    fields.add(field);
    editors.add(editor);
    return editor;
  }

  /**
   * Writes each editor's value into the copy, which becomes the canvas symbology.
   */
  private void processOKRequest()
  {
    try
    {
      for (int i = 0; i < fields.size(); i++)
      {
        Field field = (Field)fields.elementAt(i);
        Object editor = editors.elementAt(i);
        Object value;

        // The dispatch mirrors createEditor by editor class. The two kinds of JButton are told
        // apart by field type: Color, or otherwise an icon.
        if (editor instanceof JCheckBox)
        {
          value = Boolean.valueOf(((JCheckBox)editor).isSelected());
        }
        else if (editor instanceof JComboBox)
        {
          int[] values = field.getName().endsWith("Shape") ? SHAPE_VALUES : LABEL_TYPE_VALUES;
          value = Integer.valueOf(values[((JComboBox)editor).getSelectedIndex()]);
        }
        else if (editor instanceof JSpinner)
        {
          // The spinner model's type follows its initial value, so this is an Integer for int
          // fields and a Double for strokes.
          value = ((JSpinner)editor).getValue();
          if (field.getType() == Stroke.class)
          {
            value = new BasicStroke(((Number)value).floatValue());
          }
        }
        else if (editor instanceof JTextField)
        {
          // Font.decode does not reject bad text; parts it cannot read fall back to its defaults
          // of PLAIN style and size 12.
          value = Font.decode(((JTextField)editor).getText().trim());
        }
        else if (field.getType() == Color.class)
        {
          value = ((JButton)editor).getBackground();
        }
        else
        {
          value = ((JButton)editor).getClientProperty("icon");
        }
        // Fields are set one at a time, so a failure partway leaves the copy partly updated. The
        // canvas is unaffected, because setSymbology below is never reached.
        field.set(symbology, value);
      }
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalStateException(e);
    }
    // The canvas receives the copy only after every field has been written.
    rootFrame.canvasPanel.setSymbology(symbology);
    rootFrame.displayNonImmediateStatusMessage("Symbology changed.");
    dispose();
  }
}
