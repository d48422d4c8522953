package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class FileNetworkLoadingMethod implements NetworkLoadingMethod
{
  public FileNetworkLoadingMethod(java.io.File file, NetworkEditor rootFrame) { }
  public Network loadNetwork() throws Exception { return null; }
}
