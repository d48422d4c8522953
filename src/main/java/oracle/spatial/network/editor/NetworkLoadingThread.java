package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class NetworkLoadingThread extends Thread
{
  static NetworkLoadingThread createAndStartNetworkLoadingThread(NetworkEditor rootFrame, NetworkLoadingMethod method) { return null; }
}
