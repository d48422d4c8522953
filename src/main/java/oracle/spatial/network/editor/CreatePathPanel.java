/*
 * Adds a path, built from a typed list of link IDs, to the network on the canvas after checking
 * that the links form a chain. The constructor offers the highest path ID plus one. apply(), run
 * by the OK button that EditingPanel adds, checks the ID, resolves the links and walks the chain
 * before it adds the path. It then refreshes the status label, the path information and the canvas
 * highlight. Every check throws before addPath, so a rejected path leaves the network unchanged.
 */
package oracle.spatial.network.editor;

import java.util.StringTokenizer;

import javax.swing.JTextField;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;

/**
 * Editing panel that adds a path to the loaded network from its link IDs in order, e.g.
 * "1, 2, 3". Each link must start where the one before it ends; in an undirected network a link
 * may be walked from its end to its start. The next free ID is offered.
 */
class CreatePathPanel extends EditingPanel
{
  JTextField idTextField;
  JTextField nameTextField;
  JTextField typeTextField;
  JTextField linksTextField;

  public CreatePathPanel(NetworkEditor rootFrame)
  {
    super("Add new path", rootFrame);
    idTextField = addField("Path ID:",
                           String.valueOf(rootFrame.canvasPanel.getNetwork().getMaxPathID()+1));
    nameTextField = addField("Path name:", "");
    typeTextField = addField("Path type:", "");
    linksTextField = addField("Link IDs:", "");
    addOKAndCancelButtons();
  }

  void apply() throws Exception
  {
    Network network = rootFrame.canvasPanel.getNetwork();
    int id = intValue(idTextField, "Path ID");
    if( network.containsPath(id) ) {
      throw new IllegalArgumentException("Path ID "+id+" is already taken!");
    }
    // Both comma and space are delimiters and empty tokens are skipped, so "1, 2,3" and "1,,2"
    // give three and two IDs.
    StringTokenizer tokenizer = new StringTokenizer(linksTextField.getText(), ", ");
    // countTokens is taken before any token is consumed, so it sizes the array for every ID typed.
    Link[] links = new Link[tokenizer.countTokens()];
    if( links.length == 0 ) {
      throw new IllegalArgumentException("Enter the path's link IDs, e.g. 1, 2, 3!");
    }
    for( int i = 0; i < links.length; i++ ) {
      try {
        links[i] = network.getLink(Integer.parseInt(tokenizer.nextToken()));
      } catch( NumberFormatException nfe ) {
        throw new IllegalArgumentException("Link IDs must be integers!");
      }
    }
    // In a directed network the path starts at the first link's start node; otherwise the Path
    // constructor chooses the start.
    Path path = network.isDirected() ? new Path(id, links[0].getStartNode(), links)
                                     : new Path(id, links);
    // node is the end reached so far; with links 1 (A to B) and 2 (B to C) it moves A, B, C.
    Node node = path.getStartNode();
    for( int i = 0; i < links.length; i++ ) {
      if( links[i].getStartNode() == node ) {
        node = links[i].getEndNode();
      } else if( !network.isDirected() && links[i].getEndNode() == node ) {
        node = links[i].getStartNode();
      } else {
        throw new IllegalArgumentException("Link "+links[i].getID()+" does not start where link "+
                                           links[i-1].getID()+" ends!");
      }
    }
    path.setName(nameTextField.getText());
    path.setType(typeTextField.getText());

    network.addPath(path);
    rootFrame.updateModifiedStatusLabel(network.isModified());
    rootFrame.displayPathInformation(path);
    rootFrame.canvasPanel.identifyPath(path);
    rootFrame.displayNonImmediateStatusMessage("Path "+id+" added.");
    // The offered ID is recomputed after the add, so the panel is ready for the next path.
    idTextField.setText(String.valueOf(network.getMaxPathID()+1));
  }
}
