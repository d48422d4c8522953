package oracle.spatial.network.editor;

import java.util.Vector;
import oracle.spatial.network.*;

/**
 * SKELETON, being written.
 */
class DatabaseNetworkLoadingMethod implements NetworkLoadingMethod
{
  public DatabaseNetworkLoadingMethod(java.sql.Connection connection, String networkName, String nodeFilter, String linkFilter, String partitionInfo, boolean linksWithinNodeSet, boolean forUpdate) { }
  public Network loadNetwork() throws Exception { return null; }
}
