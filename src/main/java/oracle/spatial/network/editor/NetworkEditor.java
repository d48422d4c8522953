package oracle.spatial.network.editor;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JFrame;

import oracle.spatial.network.Link;
import oracle.spatial.network.Network;
import oracle.spatial.network.Node;
import oracle.spatial.network.Path;
import oracle.spatial.network.SubPath;
import oracle.spatial.network.UserDataMetadata;

/**
 * SKELETON, being written.
 */
public class NetworkEditor extends JFrame
{
  Color oracleBlue = new Color(0, 51, 102);
  CanvasPanel canvasPanel;

  public NetworkEditor() { }

  public static void main(String[] args) { }

  public String getHost() { return null; }
  public String getPort() { return null; }
  public String getSID() { return null; }
  public String getDriver() { return null; }
  public String getUser() { return null; }
  public String getPassword() { return null; }
  public void setConnectionInfo(String host, String port, String sid, String driver, String user, String password) { }
  public void displayImmediateStatusMessage(String message) { }
  public void displayNonImmediateStatusMessage(String message) { }
  public void updateModifiedStatusLabel(boolean modified) { }
  public void setAndDisplayAnalysisPanel(InformationPanel panel) { }
  public void setAndDisplayEditingPanel(InformationPanel panel) { }
  /** The editing panel shown, or null when none (an analysis panel or nothing is shown). */
  public InformationPanel getEditingPanel() { return null; }
  public void clearEditingPanel() { }
  public void displayInformationPanel(InformationPanel panel) { }
  public InformationPanel getCurrentInformationPanel() { return null; }
  public void setMostRecentAnalysisResultPanel(InformationPanel panel) { }
  public InformationPanel getMostRecentAnalysisResultPanel() { return null; }
  public void displayNetworkInformation(Network network) { }
  public void displayNodeInformation(Node node) { }
  public void displayLinkInformation(Link link) { }
  public void displayPathInformation(Path path) { }
  public void displaySubPathInformation(SubPath subPath) { }
  public void displayUserDataInformation(Object element, UserDataMetadata metadata) { }
  public void displayElementIDInformation(Network network) { }
  public void displayElementInformation(Object[] elements, String title) { }
  public boolean isPreviousIDString(String token) { return false; }
  public int getPreviousID(String token) { return 0; }
  public boolean isPreviousIDVecString(String token) { return false; }
  public Vector getPreviousIDVector(String token) { return null; }
}
