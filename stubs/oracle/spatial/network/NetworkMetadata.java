/*
 * Stand-in for the network library's metadata class: the real library belongs to another maker
 * and can't be had here. It holds one row of USER_SDO_NETWORK_METADATA.
 */
package oracle.spatial.network;

import java.io.Serializable;

/**
 * What a network is and where it is kept: its category, geometry type, link direction, levels,
 * partitions, tables and columns. A table name getter's flag asks for the name qualified with the
 * schema; the stand-in server has one schema a connection, so the name is the same either way.
 */
public class NetworkMetadata implements Serializable
{
  public static final String SPATIAL = "SPATIAL";
  public static final String LOGICAL = "LOGICAL";
  public static final String SDO_GEOMETRY = "SDO_GEOMETRY";
  public static final String LRS_GEOMETRY = "LRS_GEOMETRY";
  public static final String DIRECTED = "DIRECTED";
  public static final String UNDIRECTED = "UNDIRECTED";

  String networkName;
  String networkCategory = SPATIAL;
  String geometryType = SDO_GEOMETRY;
  String linkDirection = DIRECTED;
  int noOfHierarchyLevels = 1;
  int noOfPartitions = 1;
  String nodeTableName;
  String nodeGeomColumn;
  String nodeCostColumn;
  String nodeDurationColumn;
  String linkTableName;
  String linkGeomColumn;
  String linkCostColumn;
  String linkDurationColumn;
  String pathTableName;
  String pathGeomColumn;
  String pathLinkTableName;
  UserDataMetadata userDataMetadata;

  /**
   * A spatial network with SDO geometry whose tables and columns are named after the network,
   * upper case: NAME_NODE$, NAME_LINK$, NAME_PATH$, NAME_PLINK$, columns GEOMETRY and COST.
   */
  public NetworkMetadata(String networkName, boolean isDirected)
  {
    this.networkName = networkName.toUpperCase();
    linkDirection = isDirected ? DIRECTED : UNDIRECTED;
    nodeTableName = this.networkName + "_NODE$";
    linkTableName = this.networkName + "_LINK$";
    pathTableName = this.networkName + "_PATH$";
    pathLinkTableName = this.networkName + "_PLINK$";
    nodeGeomColumn = "GEOMETRY";
    linkGeomColumn = "GEOMETRY";
    pathGeomColumn = "GEOMETRY";
    nodeCostColumn = "COST";
    linkCostColumn = "COST";
  }

  public String getName() { return networkName; }
  public String getNetworkCategory() { return networkCategory; }
  public void setNetworkCategory(String category) { networkCategory = category; }
  public String getGeometryType() { return geometryType; }
  public void setGeometryType(String type) { geometryType = type; }
  public String getLinkDirection() { return linkDirection; }
  public int getNoOfHierarchyLevels() { return noOfHierarchyLevels; }
  public void setNoOfHierarchyLevels(int levels) { noOfHierarchyLevels = levels; }
  public int getNoOfPartitions() { return noOfPartitions; }
  public void setNoOfPartitions(int partitions) { noOfPartitions = partitions; }

  public String getNodeTableName(boolean withSchema) { return nodeTableName; }
  public void setNodeTableName(String name) { nodeTableName = name; }
  public String getNodeGeomColumn() { return nodeGeomColumn; }
  public void setNodeGeomColumn(String column) { nodeGeomColumn = column; }
  public String getNodeCostColumn() { return nodeCostColumn; }
  public void setNodeCostColumn(String column) { nodeCostColumn = column; }
  public String getNodeDurationColumn() { return nodeDurationColumn; }
  public void setNodeDurationColumn(String column) { nodeDurationColumn = column; }

  public String getLinkTableName(boolean withSchema) { return linkTableName; }
  public void setLinkTableName(String name) { linkTableName = name; }
  public String getLinkGeomColumn() { return linkGeomColumn; }
  public void setLinkGeomColumn(String column) { linkGeomColumn = column; }
  public String getLinkCostColumn() { return linkCostColumn; }
  public void setLinkCostColumn(String column) { linkCostColumn = column; }
  public String getLinkDurationColumn() { return linkDurationColumn; }
  public void setLinkDurationColumn(String column) { linkDurationColumn = column; }

  public String getPathTableName(boolean withSchema) { return pathTableName; }
  public void setPathTableName(String name) { pathTableName = name; }
  public String getPathGeomColumn() { return pathGeomColumn; }
  public void setPathGeomColumn(String column) { pathGeomColumn = column; }
  public String getPathLinkTableName(boolean withSchema) { return pathLinkTableName; }
  public void setPathLinkTableName(String name) { pathLinkTableName = name; }

  public boolean containsUserData()
  {
    return userDataMetadata != null && !userDataMetadata.isEmpty();
  }
  public UserDataMetadata getUserDataMetadata() { return userDataMetadata; }
  public void setUserDataMetadata(UserDataMetadata metadata) { userDataMetadata = metadata; }
}
