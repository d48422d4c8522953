package oracle.spatial.network.editor;

import oracle.spatial.network.Network;

/**
 * A way of getting a network, run by a NetworkLoadingThread off the event thread.
 */
interface NetworkLoadingMethod
{
  Network loadNetwork() throws Exception;
}
