/*
 * Builds a read-only information panel that reports one shortest-path result, either a whole Path
 * or a SubPath cut from a reference path. Each constructor fills the panel row by row through the
 * inherited addLabelAndTextField and addLabelAndButton helpers, so the order of the calls is the
 * order of the rows. Its last row holds a button whose listener passes the result to the editor
 * and then asks the canvas to highlight it. Only one of the path and subPath fields is set, and
 * isPath tells callers which getter returns a value.
 */
package oracle.spatial.network.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.spatial.network.Link;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;

class ShortestPathResultPanel extends InformationPanel
{
    /**
     * Set only by the Path constructor; for a subpath panel it stays null.
     */
    Path path;
    /**
     * Set only by the SubPath constructor; for a whole-path panel it stays null.
     */
    SubPath subPath;

    JLabel         computationTimeLabel;
    JTextField     computationTimeTextField;

    JLabel         startNodeIDLabel;
    JTextField     startNodeIDTextField;

    JLabel         endNodeIDLabel;
    JTextField     endNodeIDTextField;

    JLabel         algorithmNameLabel;
    JTextField     algorithmNameTextField;

    JLabel         costLabel;
    JTextField     costTextField;

    JLabel         showPathLabel;
    JButton        showPathButton;

    JLabel         constraintLabel;
    JTextField     constraintTextField;

    JLabel         startLinkLabel;
    JLabel         endLinkLabel;
    JLabel         startPercentageLabel;
    JLabel         endPercentageLabel;
    JButton        startLinkButton;
    JButton        endLinkButton;
    JTextField     startPercentageTextField;
    JTextField     endPercentageTextField;

    /**
     * True after the Path constructor and false after the SubPath constructor; isPath returns it
     * so callers know whether getPath or getSubPath holds the result.
     */
    boolean isResultPath = true;

    /**
     * The path must be non-null and have start and end nodes, since their IDs are read before any
     * row is built.
     */
    public ShortestPathResultPanel( Path path,  long computeTime,
                                    final String algorithmName,  final NetworkEditor editor )
    {
        super( "Shortest Path Result",  editor );
        this.path = path ;

        int startNodeID = path.getStartNode().getID();
        int endNodeID   = path.getEndNode().getID();


        computationTimeLabel = new JLabel( "Compute time: " );
        // The compute time is shown as milliseconds, so 42 becomes "42 ms".
        computationTimeTextField = new JTextField( String.valueOf(computeTime)+" ms" );
        computationTimeTextField.setEditable( false );
        addLabelAndTextField( computationTimeLabel, computationTimeTextField );


        startNodeIDLabel = new JLabel( "Start Node ID: " );
        startNodeIDTextField = new JTextField( String.valueOf(startNodeID) );
        startNodeIDTextField.setEditable( false );
        addLabelAndTextField( startNodeIDLabel, startNodeIDTextField );


        endNodeIDLabel = new JLabel( "End Node ID: " );
        endNodeIDTextField = new JTextField( String.valueOf(endNodeID) );
        endNodeIDTextField.setEditable( false );
        addLabelAndTextField( endNodeIDLabel, endNodeIDTextField );


        algorithmNameLabel = new JLabel( "Algorithm:" );
        algorithmNameTextField = new JTextField( algorithmName );
        algorithmNameTextField.setEditable( false );
        addLabelAndTextField( algorithmNameLabel, algorithmNameTextField );


        costLabel = new JLabel( "Path Cost: " );
        costTextField = new JTextField( String.valueOf(path.getCost()) );
        costTextField.setEditable( false );
        addLabelAndTextField(  costLabel, costTextField );


        showPathLabel = new JLabel( "Shortest Path: ");
        showPathButton = new JButton( "CLICK TO SHOW PATH" );

        // The listener captures the constructor parameters path and editor. It fills the editor's
        // information view first and then highlights the same path on the canvas.
        showPathButton.addActionListener(
            new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    editor.displayPathInformation(path) ;

                    // identify this shortest path
                    editor.canvasPanel.identifyPath( path ) ;
                }
            }
        );
        addLabelAndButton( showPathLabel, showPathButton );

        isResultPath = true;
    }


    /************************
     * constructor
     * @param subPath
     * @param computeTime
     * @param algorithmName
     * @param editor
     */
    public ShortestPathResultPanel( SubPath subPath,  long computeTime,
                                    final String algorithmName,  final NetworkEditor editor )
    {
        super( "Shortest Path Result",  editor );
        // Percentages are rounded to at most two decimals, so 0.3333 shows as "0.33" and 0.5 shows
        // as "0.5".
        DecimalFormat df=new DecimalFormat("#.##");
        this.subPath= subPath ;

        // This local shadows the path field, which stays null here, so getPath returns null for a
        // subpath panel.
        Path path = subPath.getReferencePath() ;
        int startNodeID = path.getStartNode().getID();
        int endNodeID   = path.getEndNode().getID();
        double startPercentage = subPath.getStartPercentage();
        double endPercentage = subPath.getEndPercentage();


        computationTimeLabel = new JLabel( "Compute time: " );
        computationTimeTextField = new JTextField( String.valueOf(computeTime)+" ms" );
        computationTimeTextField.setEditable( false );
        addLabelAndTextField( computationTimeLabel, computationTimeTextField );


        // start Link id/  start node id
        if( startPercentage==0 || startPercentage==1) {
            startLinkLabel= new JLabel( "Start Node ID: " );
            Node startNode=null;
            Link startLink = path.getLinkAt( subPath.getStartLinkIndex() ) ;
            if( startPercentage==0 )
                startNode= startLink.getStartNode();
            else
                startNode= startLink.getEndNode();
            startLinkButton = new JButton(startNode.getID()+"");
        }
        else {
            startLinkLabel= new JLabel( "Start link ID: " );
            Link startLink = path.getLinkAt( subPath.getStartLinkIndex() ) ;
            startLinkButton = new JButton( startLink.getID()+"");
        }
        addLabelAndButton(startLinkLabel, startLinkButton);


        // start percentage
        if( startPercentage !=0 && startPercentage !=1 ) {
            startPercentageLabel= new JLabel( "Start percent.: " );
            startPercentageTextField= new JTextField( df.format(subPath.getStartPercentage())+"" );
            startPercentageTextField.setEditable( false );
            addLabelAndTextField( startPercentageLabel, startPercentageTextField );
        }


        // end link id/ end node id
        if( endPercentage==0 || endPercentage==1) {
            endLinkLabel= new JLabel( "End Node ID: " );
            Node endNode=null;
            Link endLink = path.getLinkAt( subPath.getEndLinkIndex() ) ;
            if( endPercentage==0 )
                endNode= endLink.getStartNode();
            else
                endNode= endLink.getEndNode();
            endLinkButton= new JButton( endNode.getID()+"" );
        }
        else {
            endLinkLabel= new JLabel( "End link ID: " );
            Link endLink = path.getLinkAt( subPath.getEndLinkIndex() ) ;
            endLinkButton= new JButton( endLink.getID()+"" ) ;
        }
        addLabelAndButton(endLinkLabel, endLinkButton);


        // end percentage
        if(endPercentage !=0 && endPercentage !=1 ) {
            endPercentageLabel= new JLabel( "End percent.: ");
            endPercentageTextField= new JTextField( df.format(subPath.getEndPercentage())+"" );
            endPercentageTextField.setEditable( false );
            addLabelAndTextField(endPercentageLabel, endPercentageTextField );
        }


        algorithmNameLabel = new JLabel( "Algorithm:" );
        algorithmNameTextField = new JTextField( algorithmName );
        algorithmNameTextField.setEditable( false );
        addLabelAndTextField( algorithmNameLabel, algorithmNameTextField );


        costLabel = new JLabel( "SubPath Cost: " );
        // The cost shown is the subpath's own cost, not the cost of the reference path.
        costTextField = new JTextField( String.valueOf(subPath.getCost()) );
        costTextField.setEditable( false );
        addLabelAndTextField(  costLabel, costTextField );


        showPathLabel = new JLabel( "Shortest Path: ");
        showPathButton = new JButton( "CLICK TO SHOW SUBPATH" );

        // The listener captures the constructor parameter subPath, so it works even though the
        // path field is null in this panel.
        showPathButton.addActionListener(
            new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    editor.displaySubPathInformation(subPath) ;

                    // identify this shortest path
                    editor.canvasPanel.identifySubPath( subPath ) ;
                }
            }
        );
        addLabelAndButton( showPathLabel, showPathButton );

        isResultPath = false;
    }

    /**
     * Returns null when the panel was built from a SubPath; check isPath first.
     */
    public Path getPath()
    {
        return path;
    }


    /**
     * Returns null when the panel was built from a whole Path.
     */
    public SubPath getSubPath() {
        return subPath;
    }
    /* isPath()
     * check it's showing Path or subpath  
     */
    public boolean isPath(){
        return isResultPath;
    }
}
