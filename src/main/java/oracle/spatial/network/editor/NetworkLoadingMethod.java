package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
interface NetworkLoadingMethod
{
  Network loadNetwork() throws Exception;
}
