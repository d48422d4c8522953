package oracle.spatial.network.editor;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;

/**
 * SKELETON, being written.
 */
class CanvasPanel extends JPanel
{
  NetworkEditor rootFrame;
  Symbology symbology = new Symbology();
  DisplayableFeatures displayableFeatures;
  Set analysisStartNodes = new HashSet();
  Set analysisEndNodes = new HashSet();

  public CanvasPanel(NetworkEditor rootFrame) { this.rootFrame = rootFrame; }

  public Network getNetwork() { return null; }
  public void setNetwork(Network network) { }
  public Symbology getSymbology() { return symbology; }
  public void setSymbology(Symbology symbology) { this.symbology = symbology; }
  public void setMode(Mode mode) { }
  public Mode getMode() { return Mode.BROWSING_MODE; }
  public void rerender() { }
  public void clearSelectedFeatures() { }
  public void identifyNode(Node node) { }
  public void identifyLink(Link link) { }
  public void identifyPath(Path path) { }
  public void identifySubPath(SubPath subPath) { }
  public void identifyNetwork() { }
  public void showcasePath(Path path) { }
  public void showcaseSubPath(SubPath subPath) { }
  public void showcaseNodeSet(Set nodeSet) { }
  public void showcaseLinkSet(Set linkSet) { }
  public void showcasePathSet(Set pathSet) { }
  public void expandHierarchicalLevel(int level) { }
  public void collapseHierarchyLevel(int level) { }
  public void displayAllPathsResult(Path[] paths) { }
  public void displayNearestNeighborResult(Path[] paths) { }
  public void displayWithinCostResult(Path[] paths) { }
  public void displayWithinCostResult(SubPath[] subPaths) { }
  public void displayWithinReachingCostResult(Path[] paths) { }
  public void displayWithinReachingCostResult(SubPath[] subPaths) { }
  public void displayReachableFromResult(int startNodeID, Node[] nodes) { }
  public void displayReachingToResult(int endNodeID, Node[] nodes) { }
  public void displayMCSTResult(Link[] links) { }
  public void displayTSPResult(Path path) { }
  public void displayMaxDegResult(Node[] nodes, int degreeType) { }
  public void displayMaxFlowResult(int sourceNodeID, int sinkNodeID, Vector linkFlowVec) { }
}
