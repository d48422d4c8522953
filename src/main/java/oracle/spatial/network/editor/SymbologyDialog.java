package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class SymbologyDialog extends javax.swing.JDialog
{
  public SymbologyDialog(NetworkEditor rootFrame, Symbology symbology)
  {
    super(rootFrame, "Symbology", true);
  }
}
