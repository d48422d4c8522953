package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class MaxDegAnalysisPanel extends InformationPanel
{
  public MaxDegAnalysisPanel(NetworkEditor rootFrame)
  {
    super("MaxDegAnalysisPanel", rootFrame);
  }
}
