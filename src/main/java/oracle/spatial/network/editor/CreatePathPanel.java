package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class CreatePathPanel extends InformationPanel
{
  public CreatePathPanel(NetworkEditor rootFrame)
  {
    super("CreatePathPanel", rootFrame);
  }
}
