/*
 * Stores the read dialog's choices and hands them unchanged to NetworkManager.readNetwork. The
 * database is read only when loadNetwork is called, not at construction. Each call reads again,
 * since nothing is cached.
 */
package oracle.spatial.network.editor;

import java.sql.Connection;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkManager;

/**
 * Reads a network from the database with the choices of the read dialog. Empty filters and an
 * empty partition ID mean none.
 */
class DatabaseNetworkLoadingMethod implements NetworkLoadingMethod
{
  Connection connection;
  String networkName, nodeFilter, linkFilter, partitionInfo;
  boolean linksWithinNodeSet, forUpdate;

  public DatabaseNetworkLoadingMethod(Connection connection, String networkName, String nodeFilter,
                                      String linkFilter, String partitionInfo,
                                      boolean linksWithinNodeSet, boolean forUpdate)
  {
    this.connection = connection;
    this.networkName = networkName;
    this.nodeFilter = nodeFilter;
    this.linkFilter = linkFilter;
    this.partitionInfo = partitionInfo;
    this.linksWithinNodeSet = linksWithinNodeSet;
    this.forUpdate = forUpdate;
  }

  /**
   * Passes the filters, the partition ID and both flags through in the order readNetwork takes
   * them.
   */
  public Network loadNetwork() throws Exception
  {
    return NetworkManager.readNetwork(connection, networkName, nodeFilter, linkFilter,
                                      partitionInfo, linksWithinNodeSet, forUpdate);
  }
}
