package oracle.spatial.network.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

import oracle.spatial.network.Node;
import oracle.spatial.network.Path;

/**
 * The result of a travelling salesman analysis: the tour's cost and node order, a button that
 * shows the tour, and a list of its nodes in order, with their time windows when durations exist.
 */
class TSPResultPanel extends AnalysisResultPanel
{
  Path tspPath;

  public TSPResultPanel(Path tspPath, long computeTime, NetworkEditor rootFrame)
  {
    super("Travelling Salesman Result", computeTime, rootFrame);
    this.tspPath = tspPath;
    Node[] order = tspPath.getTspNodeOrder();
    double[][] windows = tspPath.getTspNodeDuration();
    String orderText = "";
    String[] names = new String[order.length];
    for (int i = 0; i < order.length; i++)
    {
      orderText += (i == 0 ? "" : " -> ") + order[i].getID();
      // e.g. "4 (10.0 - 15.5)" with time windows, else "4"
      names[i] = order[i].getID() +
        (windows == null ? "" : " (" + windows[i][0] + " - " + windows[i][1] + ")");
    }
    addLabelAndValue("Tour cost: ", tspPath.getCost());
    addLabelAndValue("Tour order: ", orderText);

    JButton showTourButton = new JButton("CLICK TO SHOW TOUR");
    showTourButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        showElement(rootFrame, TSPResultPanel.this.tspPath);
      }
    });
    addLabelAndButton(new JLabel("TSP Tour: "), showTourButton);
    addElementComboBox("Tour nodes: ", "SELECT NODE ID", order, names);
  }

  public Path getTSPPath() { return tspPath; }
}
