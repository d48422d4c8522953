package oracle.spatial.network.editor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;
import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * Display settings for the network editor, saved and loaded through the custom
 * writeObject/readObject below. The stream holds only the values in the order written there, with
 * no version marker, so both methods must change together.
 */
class Symbology implements Serializable
{
  /**
   * nodeShape and selectedNodeShape take the SHAPE_ values; the label type fields take the LABEL_
   * values.
   */
  static final int SHAPE_FILLED_CIRCLE   = 1 ;
  static final int SHAPE_FILLED_SQUARE   = 2 ;
  static final int LABEL_ID              = 4 ;
  static final int LABEL_NAME            = 8 ;


  //==========================
  // node features

  // render shape
  int   nodeShape ;
  // render color
  Color nodeColor ;
  // render raidus
  int   nodeRadius ;
  // renders label or not
  boolean nodeShowLabel ;
  // render label with background color or not
  boolean nodeShowLabelBGColor ;
  // render label type: LABEL_ID/LABEL_NAME
  int     nodeLabelType ;
  // render label font
  Font  nodeLabelFont ;
  // label BGColor
  Color nodeLabelBGColor ;



  //==========================
  // selected node features

  // render shape
  int   selectedNodeShape ;
  // render color
  Color selectedNodeColor ;
  // render raidus
  int   selectedNodeRadius ;
  // renders label or not
  boolean selectedNodeShowLabel ;
  // render label with background color or not
  boolean selectedNodeShowLabelBGColor ;
  // render label type: LABEL_ID/LABEL_NAME
  int     selectedNodeLabelType ;
  // render label font
  Font  selectedNodeLabelFont ;
  // label BGColor
  Color selectedNodeLabelBGColor ;


  //==========================
  // link feautres

  // render arrowhead or not
  boolean linkShowArrowhead ;
  // arrowhead color
  Color   linkArrowheadColor ;
  // render color
  Color  linkColor ;
  // render stroke
  Stroke linkStroke ;
  // renders label or not
  boolean linkShowLabel ;
  // render label with background color or not
  boolean linkShowLabelBGColor ;
  // render label type: LABEL_ID
  int     linkLabelType ;
  // render label font
  Font  linkLabelFont ;
  // label BGColor
  Color linkLabelBGColor ;



  //==========================
  // selected link features

  // render arrowhead or not
  boolean selectedLinkShowArrowhead ;
  // arrowhead color
  Color   selectedLinkArrowheadColor ;
  // selected link color
  Color   selectedLinkColor ;
  // render stroke
  Stroke selectedLinkStroke ;
  // renders label or not
  boolean selectedLinkShowLabel ;
  // render label with background color or not
  boolean selectedLinkShowLabelBGColor ;
  // render label type: LABEL_ID
  int     selectedLinkLabelType ;
  // render label font
  Font  selectedLinkLabelFont ;
  // label BGColor
  Color selectedLinkLabelBGColor ;



  // path features
  Color pathStartNodeColor ;
  Color pathIntermediateNodeColor ;
  Color pathEndNodeColor ;
  Color pathTspNodeColor ;
  /**
   * A single radius is shared by the start, intermediate, end and TSP nodes of a path.
   */
  int   pathNodeRadius ;

  boolean pathLinkShowArrowhead ;
  Color   pathLinkArrowheadColor ;
  Color   pathLinkColor ;
  /**
   * Only the width of this stroke survives a save and load.
   */
  Stroke pathLinkStroke ;


  // background feautres
  // background color
  Color   backgroundColor ;
  // show grid or not
  boolean backgroundShowGrid ;
  //  the grid color
  Color   backgroundGridColor ;


  // node background image
  ImageIcon nodeIcon;
  // width of node icon
  int nodeIconWidth ;
  // height of node icon
  int nodeIconHeight;
  // use node icon or not
  boolean useNodeIcon ;

  // link background image
  ImageIcon linkIcon ;
  // width of link icon
  int linkIconWidth ;
  // height of link icon
  int linkIconHeight;
  // use link icon or not
  boolean useLinkIcon ;

  // constructor: initialize the default symbol
  Symbology()
  {
    // node feautres
    nodeShape = SHAPE_FILLED_CIRCLE;
    nodeColor = Color.black ;
    // The default selected node radius is 4, so a selected node draws larger than a normal one.
    nodeRadius = 2 ;
    nodeShowLabel = false ;
    nodeShowLabelBGColor = false ;
    nodeLabelType = LABEL_ID ;
    nodeLabelFont = new Font("Dialog", Font.PLAIN, 12 );
    nodeLabelBGColor = Color.cyan ;

    // selected node features
    selectedNodeShape = SHAPE_FILLED_CIRCLE;
    selectedNodeColor = Color.green ;
    selectedNodeRadius = 4 ;
    selectedNodeShowLabel = false ;
    selectedNodeShowLabelBGColor = false ;
    selectedNodeLabelType = LABEL_ID ;
    selectedNodeLabelFont = new Font("Dialog", Font.PLAIN, 12 );
    selectedNodeLabelBGColor = Color.cyan ;

    // link feautres
    linkShowArrowhead = true ;
    linkArrowheadColor = Color.magenta ;
    linkColor = Color.gray ;
    // Link strokes default to widths of 1, 2 for selected links and 4 for path links, so a path
    // draws over the links beneath it.
    linkStroke= new BasicStroke(1.0f);           
    linkShowLabel = false ;
    linkShowLabelBGColor = false  ;
    linkLabelType = LABEL_ID;
    linkLabelFont = new Font("Dialog", Font.PLAIN, 12 );
    linkLabelBGColor = Color.yellow ;

    // selected link features
    selectedLinkShowArrowhead = true ;
    selectedLinkArrowheadColor = Color.red ;
    selectedLinkColor = Color.blue ;
    selectedLinkStroke = new BasicStroke(2.0f);            
    selectedLinkShowLabel = false ;
    selectedLinkShowLabelBGColor = false ;
    selectedLinkLabelType = LABEL_ID;
    selectedLinkLabelFont = new Font("Dialog", Font.PLAIN, 12 );
    selectedLinkLabelBGColor = Color.yellow ;

    // path features
    pathStartNodeColor = Color.green ;
    // (0,255,255) is the same RGB value as Color.cyan.
    pathIntermediateNodeColor = new Color(0,255,255) ;
    pathEndNodeColor = Color.red ;
    pathTspNodeColor=Color.magenta;
    pathNodeRadius = 4 ;

    pathLinkShowArrowhead = true ;
    pathLinkArrowheadColor = new Color(102, 0, 153);
    pathLinkColor = Color.orange ;
    pathLinkStroke= new BasicStroke(4.0f);                   

    // background feautres
    backgroundColor   = Color.white ;
    backgroundShowGrid = false  ;
    backgroundGridColor = Color.orange ;
    
    // node icon
    nodeIcon=null ;
    // The icons start out null and unused; the 20 x 20 size only matters once an icon is set and
    // turned on.
    nodeIconWidth=20;
    nodeIconHeight=20;
    useNodeIcon=false;

    // link icon
    linkIcon=null ;
    linkIconWidth=20;
    linkIconHeight=20;
    useLinkIcon=false;

  }

  /*************************************************************
   * persist to stream
   */
  private void writeObject(java.io.ObjectOutputStream out )
      throws java.io.IOException
  {
    // node
    out.writeInt(nodeShape);
    // readObject reads each value back in exactly this order and with the same type. Adding,
    // removing or reordering a value here without matching it there breaks loading, and older
    // saved streams stop loading too.
    out.writeObject( nodeColor);
    out.writeInt(nodeRadius);
    out.writeBoolean(nodeShowLabel );
    out.writeBoolean(nodeShowLabelBGColor);
    out.writeInt(nodeLabelType);
    out.writeObject( nodeLabelFont );
    out.writeObject( nodeLabelBGColor );

    // selected node
    out.writeInt(selectedNodeShape);
    out.writeObject( selectedNodeColor);
    out.writeInt(selectedNodeRadius);
    out.writeBoolean(selectedNodeShowLabel );
    out.writeBoolean(selectedNodeShowLabelBGColor);
    out.writeInt(selectedNodeLabelType);
    out.writeObject( selectedNodeLabelFont );
    out.writeObject( selectedNodeLabelBGColor );

    // link
    out.writeBoolean(linkShowArrowhead);
    out.writeObject(linkArrowheadColor);
    out.writeObject( linkColor);
    // only the stroke width is stored
    out.writeFloat(((BasicStroke)linkStroke).getLineWidth());
    out.writeBoolean(linkShowLabel );
    out.writeBoolean(linkShowLabelBGColor);
    out.writeInt(linkLabelType);
    out.writeObject( linkLabelFont );
    out.writeObject( linkLabelBGColor );

    // selected link
    out.writeBoolean(selectedLinkShowArrowhead);
    out.writeObject( selectedLinkArrowheadColor);
    out.writeObject( selectedLinkColor);
    // Same as the link stroke: only the width is saved, and it must be a BasicStroke.
    out.writeFloat(((BasicStroke)selectedLinkStroke).getLineWidth());
    out.writeBoolean(selectedLinkShowLabel );
    out.writeBoolean(selectedLinkShowLabelBGColor);
    out.writeInt(selectedLinkLabelType);
    out.writeObject( selectedLinkLabelFont );
    out.writeObject( selectedLinkLabelBGColor );

    // path feautres
    out.writeObject( pathStartNodeColor ) ;
    out.writeObject(  pathIntermediateNodeColor ) ;
    out.writeObject(  pathEndNodeColor ) ;
    out.writeObject(  pathTspNodeColor ) ;
    out.writeInt( pathNodeRadius );
    out.writeBoolean(pathLinkShowArrowhead);
    out.writeObject( pathLinkArrowheadColor);
    out.writeObject(pathLinkColor);
    // Same BasicStroke requirement; only the width is kept.
    out.writeFloat(((BasicStroke)pathLinkStroke).getLineWidth());

    // background feautres
    out.writeObject( backgroundColor ) ;
    out.writeBoolean(  backgroundShowGrid);
    out.writeObject( backgroundGridColor ) ;


    // node icon
    out.writeBoolean( useNodeIcon );
    // A null icon is written as a null reference and reads back as null, so the use flag can be
    // true while the icon is still missing.
    out.writeObject( nodeIcon );
    out.writeInt(nodeIconWidth);
    out.writeInt(nodeIconHeight) ;


    // link icon
    out.writeBoolean( useLinkIcon );
    out.writeObject( linkIcon );
    out.writeInt(linkIconWidth);
    out.writeInt(linkIconHeight) ;

  }


  /*****************************************
   * load from persisted stream
   */
  private void readObject(java.io.ObjectInputStream in)
       throws java.io.IOException,ClassNotFoundException
  {
    // node
    nodeShape =in.readInt();
    // Each cast must match the type that writeObject wrote at the same position; if the stream is
    // out of step, this throws ClassCastException or reads the wrong values.
    nodeColor=(Color)in.readObject();
    nodeRadius=in.readInt();
    nodeShowLabel =in.readBoolean();
    nodeShowLabelBGColor =in.readBoolean();
    nodeLabelType=in.readInt();
    nodeLabelFont =(Font)in.readObject();
    nodeLabelBGColor =(Color)in.readObject();

    // selected node
    selectedNodeShape =in.readInt();
    selectedNodeColor=(Color)in.readObject();
    selectedNodeRadius=in.readInt();
    selectedNodeShowLabel =in.readBoolean();
    selectedNodeShowLabelBGColor =in.readBoolean();
    selectedNodeLabelType=in.readInt();
    selectedNodeLabelFont =(Font)in.readObject();
    selectedNodeLabelBGColor =(Color)in.readObject();

    // link
    linkShowArrowhead =in.readBoolean();
    linkArrowheadColor = (Color)in.readObject();
    linkColor = (Color)in.readObject();
    // rebuild the stroke from its width
    linkStroke= new BasicStroke(in.readFloat());             
    linkShowLabel =in.readBoolean();
    linkShowLabelBGColor =in.readBoolean();
    linkLabelType =in.readInt();
    linkLabelFont =(Font)in.readObject();
    linkLabelBGColor =(Color)in.readObject();

    // selected link
    selectedLinkShowArrowhead =in.readBoolean();
    selectedLinkArrowheadColor = (Color)in.readObject();
    selectedLinkColor =(Color)in.readObject() ;
    // new BasicStroke(width) brings back the default cap and join with no dash, whatever the saved
    // stroke had.
    selectedLinkStroke = new BasicStroke(in.readFloat());         
    selectedLinkShowLabel =in.readBoolean();
    selectedLinkShowLabelBGColor =in.readBoolean();
    selectedLinkLabelType =in.readInt();
    selectedLinkLabelFont =(Font)in.readObject();
    selectedLinkLabelBGColor =(Color)in.readObject();

    // path feautres
    pathStartNodeColor =( Color)in.readObject();
    pathIntermediateNodeColor =(Color)in.readObject();
    pathEndNodeColor=(Color)in.readObject() ;
    pathTspNodeColor=(Color)in.readObject();
    pathNodeRadius = in.readInt();

    pathLinkShowArrowhead = in.readBoolean();
    pathLinkArrowheadColor = (Color)in.readObject();
    pathLinkColor = (Color)in.readObject();
    // rebuild the stroke from its width
    pathLinkStroke = new BasicStroke(in.readFloat());         

    // background feautres
    backgroundColor  = (Color)in.readObject();
    backgroundShowGrid=in.readBoolean() ;
    backgroundGridColor = (Color)in.readObject();



    // node icon
    useNodeIcon=in.readBoolean();
    // This is null when no icon was set at save time.
    nodeIcon=(ImageIcon)in.readObject();
    nodeIconWidth=in.readInt();
    nodeIconHeight=in.readInt();

    // link icon
    useLinkIcon=in.readBoolean();
    linkIcon=(ImageIcon)in.readObject();
    linkIconWidth=in.readInt();
    linkIconHeight=in.readInt();

  }

}
