/*
 * Stand-in for the network library's manager: the real library belongs to another maker and
 * can't be had here. Database input and output against the stand-in server, and the network
 * analyses, the graph algorithms handed on to jgrapht-core.
 */
package oracle.spatial.network;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jgrapht.Graph;
import org.jgrapht.GraphPath;
import org.jgrapht.alg.connectivity.ConnectivityInspector;
import org.jgrapht.alg.flow.EdmondsKarpMFImpl;
import org.jgrapht.alg.interfaces.AStarAdmissibleHeuristic;
import org.jgrapht.alg.interfaces.ShortestPathAlgorithm;
import org.jgrapht.alg.shortestpath.AStarShortestPath;
import org.jgrapht.alg.shortestpath.AllDirectedPaths;
import org.jgrapht.alg.shortestpath.DijkstraShortestPath;
import org.jgrapht.alg.shortestpath.PathValidator;
import org.jgrapht.alg.spanning.KruskalMinimumSpanningTree;
import org.jgrapht.graph.DirectedWeightedMultigraph;
import org.jgrapht.graph.EdgeReversedGraph;
import org.jgrapht.traverse.BreadthFirstIterator;
import org.jgrapht.traverse.ClosestFirstIterator;

import oracle.spatial.util.Util;

/**
 * Static database input and output of networks, and the analyses over a network's active nodes
 * and links, with link cost as weight and link direction respected in a directed network.
 */
public class NetworkManager
{
  /** Degree types of findMaxDegreeNodes. */
  public static final int DEGREE = 0;
  public static final int IN_DEGREE = 1;
  public static final int OUT_DEGREE = 2;

  // ---------------------------------------------------------------- database

  /**
   * Reads a network: nodes by the node filter (a WHERE condition) and, when partitionInfo holds
   * an ID, of that partition alone; links by the link filter, leaving out those whose end nodes
   * were not read when linksWithinNodeSet is true, reading those nodes too when it is false;
   * paths, durations and user data. Not modified afterwards; read-only when forUpdate is false.
   */
  public static Network readNetwork(Connection connection, String networkName, String nodeFilter,
                                    String linkFilter, String partitionInfo,
                                    boolean linksWithinNodeSet, boolean forUpdate)
    throws Exception
  {
    NetworkMetadata metadata = readMetadata(connection, networkName);
    Network network = new Network(metadata);
    String nodeTable = sqlName(metadata.getNodeTableName(false));
    HashMap parentIDs = new HashMap();
    String nodeCondition = condition(nodeFilter);
    Integer partitionID = null;
    if (partitionInfo != null && partitionInfo.trim().length() > 0)
    {
      partitionID = Integer.valueOf(partitionInfo.trim());
      nodeCondition = (nodeCondition.length() == 0 ? " WHERE" : nodeCondition + " AND") +
                      " PARTITION_ID = ?";
    }
    readNodes(network, query(connection, "SELECT * FROM " + nodeTable + nodeCondition, partitionID),
              parentIDs);
    String linkQuery = "SELECT * FROM " + sqlName(metadata.getLinkTableName(false)) +
                       condition(linkFilter);
    ResultSet resultSet;
    if (!linksWithinNodeSet)
    {
      resultSet = query(connection, linkQuery, null);
      while (resultSet.next())
        for (int i = 0; i < 2; i++)
        {
          int nodeID = resultSet.getInt(i == 0 ? "START_NODE_ID" : "END_NODE_ID");
          if (!network.containsNode(nodeID))
            readNodes(network, query(connection, "SELECT * FROM " + nodeTable + " WHERE NODE_ID = ?",
                                     Integer.valueOf(nodeID)), parentIDs);
        }
      resultSet.close();
    }
    for (Iterator it = parentIDs.keySet().iterator(); it.hasNext();)
    {
      Node node = (Node)it.next();
      int parentID = ((Integer)parentIDs.get(node)).intValue();
      if (network.containsNode(parentID))
        node.setParentNode(network.getNode(parentID));
    }

    resultSet = query(connection, linkQuery, null);
    while (resultSet.next())
    {
      int startID = resultSet.getInt("START_NODE_ID");
      int endID = resultSet.getInt("END_NODE_ID");
      if (!network.containsNode(startID) || !network.containsNode(endID))
        continue;
      Link link = new Link(resultSet.getInt("LINK_ID"), resultSet.getString("LINK_NAME"),
                           network.getNode(startID), network.getNode(endID),
                           resultSet.getDouble(metadata.getLinkCostColumn()));
      link.setType(resultSet.getString("LINK_TYPE"));
      link.setState(!"N".equals(resultSet.getString("ACTIVE")));
      link.setLevel(resultSet.getInt("LINK_LEVEL"));
      if (metadata.getLinkDurationColumn() != null)
        link.setDuration(resultSet.getDouble(metadata.getLinkDurationColumn()));
      readUserData(resultSet, metadata, UserDataMetadata.LINK, link.getUserData());
      network.addLink(link);
    }
    resultSet.close();

    if (metadata.getPathTableName(false) != null)
    {
      // path ID -> its links in order; null once one of them was not read
      HashMap pathLinks = new HashMap();
      resultSet = query(connection, "SELECT PATH_ID, LINK_ID FROM " +
                        sqlName(metadata.getPathLinkTableName(false)) + " ORDER BY PATH_ID, SEQ_NO",
                        null);
      while (resultSet.next())
      {
        Integer pathID = Integer.valueOf(resultSet.getInt(1));
        if (!pathLinks.containsKey(pathID))
          pathLinks.put(pathID, new Vector());
        Vector links = (Vector)pathLinks.get(pathID);
        if (links != null && network.containsLink(resultSet.getInt(2)))
          links.add(network.getLink(resultSet.getInt(2)));
        else
          pathLinks.put(pathID, null);
      }
      resultSet.close();
      resultSet = query(connection, "SELECT * FROM " + sqlName(metadata.getPathTableName(false)), null);
      while (resultSet.next())
      {
        Vector links = (Vector)pathLinks.get(Integer.valueOf(resultSet.getInt("PATH_ID")));
        if (links == null || !network.containsNode(resultSet.getInt("START_NODE_ID")))
          continue;
        Path path = new Path(resultSet.getInt("PATH_ID"),
                             network.getNode(resultSet.getInt("START_NODE_ID")),
                             (Link[])links.toArray(new Link[0]));
        path.setName(resultSet.getString("PATH_NAME"));
        path.setType(resultSet.getString("PATH_TYPE"));
        readUserData(resultSet, metadata, UserDataMetadata.PATH, path.getUserData());
        network.addPath(path);
      }
      resultSet.close();
    }
    network.storedIDs = writtenIDs(network);
    network.setModified(false);
    network.setReadOnly(!forUpdate);
    return network;
  }

  /**
   * Creates the network's tables and metadata when missing and writes the network's
   * non-temporary elements: the rows of the elements read (or last written) and of those held are
   * replaced by the elements held, so that elements deleted since go, and the rows that a filter
   * or partition left out of the read stay. Refuses a read-only network. Not modified afterwards.
   */
  public static void writeNetwork(Connection connection, Network network) throws Exception
  {
    if (network.isReadOnly())
      throw new NetworkDataException("Network " + network.getName() +
                                     " is read-only: read it for update to write it");
    NetworkMetadata m = network.getMetadata();
    UserDataMetadata userDataMetadata = m.getUserDataMetadata();
    boolean hasPaths = m.getPathTableName(false) != null;
    String[] tables = { sqlName(m.getNodeTableName(false)), sqlName(m.getLinkTableName(false)),
                        hasPaths ? sqlName(m.getPathTableName(false)) : null,
                        hasPaths ? sqlName(m.getPathLinkTableName(false)) : null };
    Vector nodeColumns = tableColumns("NODE_ID NUMBER,NODE_NAME VARCHAR2,NODE_TYPE VARCHAR2," +
        "ACTIVE VARCHAR2(1),PARTITION_ID NUMBER", m.getNodeGeomColumn(), m.getNodeCostColumn(),
        "HIERARCHY_LEVEL NUMBER,PARENT_NODE_ID NUMBER", m.getNodeDurationColumn(),
        userDataMetadata, UserDataMetadata.NODE);
    Vector linkColumns = tableColumns("LINK_ID NUMBER,LINK_NAME VARCHAR2,LINK_TYPE VARCHAR2," +
        "START_NODE_ID NUMBER,END_NODE_ID NUMBER,ACTIVE VARCHAR2(1)", m.getLinkGeomColumn(),
        m.getLinkCostColumn(), "LINK_LEVEL NUMBER", m.getLinkDurationColumn(),
        userDataMetadata, UserDataMetadata.LINK);
    Vector pathColumns = tableColumns("PATH_ID NUMBER,PATH_NAME VARCHAR2,PATH_TYPE VARCHAR2," +
        "START_NODE_ID NUMBER,END_NODE_ID NUMBER,COST NUMBER", m.getPathGeomColumn(), null, null,
        null, userDataMetadata, UserDataMetadata.PATH);
    Vector pathLinkColumns = tableColumns("PATH_ID NUMBER,LINK_ID NUMBER,SEQ_NO NUMBER", null, null,
                                          null, null, null, null);
    // The tables are created first: creating a table commits the transaction.
    PreparedStatement nodeInsert = createTable(connection, tables[0], nodeColumns);
    PreparedStatement linkInsert = createTable(connection, tables[1], linkColumns);
    PreparedStatement pathInsert = hasPaths ? createTable(connection, tables[2], pathColumns) : null;
    PreparedStatement pathLinkInsert =
      hasPaths ? createTable(connection, tables[3], pathLinkColumns) : null;
    boolean autoCommit = connection.getAutoCommit();
    connection.setAutoCommit(false);
    try
    {
      Set[] ids = writtenIDs(network);
      String[] idColumns = { "NODE_ID", "LINK_ID", "PATH_ID", "PATH_ID" };
      for (int i = 0; i < tables.length; i++)
        if (tables[i] != null)
        {
          Set replaced = new HashSet(ids[Math.min(i, 2)]);
          replaced.addAll(network.storedIDs[Math.min(i, 2)]);
          update(connection, "DELETE FROM " + tables[i] + " WHERE " + idColumns[i] + " = ANY(?)",
                 new Object[] { replaced.toArray(new Integer[0]) });
        }
      Node[] nodes = network.getNodeArray();
      for (int i = 0; i < nodes.length; i++)
      {
        if (nodes[i].isTemporary())
          continue;
        HashMap values = new HashMap(nodes[i].getUserData());
        values.put("NODE_ID", Integer.valueOf(nodes[i].getID()));
        values.put("NODE_NAME", nodes[i].getName());
        values.put("NODE_TYPE", nodes[i].getType());
        values.put("ACTIVE", nodes[i].getState() ? "Y" : "N");
        values.put("PARTITION_ID", Integer.valueOf(nodes[i].getPartitionID()));
        values.put(m.getNodeGeomColumn(), wkt("POINT", new Node[] { nodes[i] }));
        values.put(m.getNodeCostColumn(), Double.valueOf(nodes[i].getCost()));
        values.put("HIERARCHY_LEVEL", Integer.valueOf(nodes[i].getHierarchyLevel()));
        if (nodes[i].getParentNode() != null)
          values.put("PARENT_NODE_ID", Integer.valueOf(nodes[i].getParentNode().getID()));
        values.put(m.getNodeDurationColumn(), Double.valueOf(nodes[i].getDuration()));
        insertRow(nodeInsert, nodeColumns, values);
      }
      Link[] links = network.getLinkArray();
      for (int i = 0; i < links.length; i++)
      {
        if (links[i].isTemporary())
          continue;
        HashMap values = new HashMap(links[i].getUserData());
        values.put("LINK_ID", Integer.valueOf(links[i].getID()));
        values.put("LINK_NAME", links[i].getName());
        values.put("LINK_TYPE", links[i].getType());
        values.put("START_NODE_ID", Integer.valueOf(links[i].getStartNode().getID()));
        values.put("END_NODE_ID", Integer.valueOf(links[i].getEndNode().getID()));
        values.put("ACTIVE", links[i].getState() ? "Y" : "N");
        values.put(m.getLinkGeomColumn(), wkt("LINESTRING", new Node[] { links[i].getStartNode(),
                                                                         links[i].getEndNode() }));
        values.put(m.getLinkCostColumn(), Double.valueOf(links[i].getCost()));
        values.put("LINK_LEVEL", Integer.valueOf(links[i].getLevel()));
        values.put(m.getLinkDurationColumn(), Double.valueOf(links[i].getDuration()));
        insertRow(linkInsert, linkColumns, values);
      }
      Path[] paths = hasPaths ? network.getPathArray() : new Path[0];
      for (int i = 0; i < paths.length; i++)
      {
        if (!ids[2].contains(Integer.valueOf(paths[i].getID())))
          continue;
        HashMap values = new HashMap(paths[i].getUserData());
        values.put("PATH_ID", Integer.valueOf(paths[i].getID()));
        values.put("PATH_NAME", paths[i].getName());
        values.put("PATH_TYPE", paths[i].getType());
        values.put("START_NODE_ID", Integer.valueOf(paths[i].getStartNode().getID()));
        values.put("END_NODE_ID", Integer.valueOf(paths[i].getEndNode().getID()));
        values.put("COST", Double.valueOf(paths[i].getCost()));
        values.put(m.getPathGeomColumn(), wkt("LINESTRING", paths[i].getNodeArray()));
        insertRow(pathInsert, pathColumns, values);
        for (int j = 0; j < paths[i].getNoOfLinks(); j++)
        {
          values.put("LINK_ID", Integer.valueOf(paths[i].getLinkAt(j).getID()));
          values.put("SEQ_NO", Integer.valueOf(j + 1));
          insertRow(pathLinkInsert, pathLinkColumns, values);
        }
      }

      ResultSet resultSet = query(connection, "SELECT COUNT(DISTINCT PARTITION_ID), " +
                                  "MAX(HIERARCHY_LEVEL) FROM " + tables[0], null);
      resultSet.next();
      int partitions = resultSet.getInt(1);
      int levels = Math.max(1, resultSet.getInt(2));
      resultSet.close();
      String name = m.getName();
      update(connection, "DELETE FROM USER_SDO_NETWORK_METADATA WHERE NETWORK = ?",
             new Object[] { name });
      update(connection, "INSERT INTO USER_SDO_NETWORK_METADATA VALUES " +
             "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {
             name, m.getNetworkCategory(), m.getGeometryType(), m.getLinkDirection(),
             Integer.valueOf(levels), Integer.valueOf(partitions), tables[0],
             m.getNodeGeomColumn(), m.getNodeCostColumn(), m.getNodeDurationColumn(), tables[1],
             m.getLinkGeomColumn(), m.getLinkCostColumn(), m.getLinkDurationColumn(), tables[2],
             m.getPathGeomColumn(), tables[3], null });
      update(connection, "DELETE FROM USER_SDO_NETWORK_USER_DATA WHERE NETWORK = ?",
             new Object[] { name });
      String[] tableTypes = { UserDataMetadata.NODE, UserDataMetadata.LINK, UserDataMetadata.PATH };
      for (int t = 0; t < tableTypes.length; t++)
      {
        String[] columns = userDataColumns(userDataMetadata, tableTypes[t]);
        for (int i = 0; i < columns.length; i++)
          update(connection, "INSERT INTO USER_SDO_NETWORK_USER_DATA VALUES (?, ?, ?, ?)",
                 new Object[] { name, tableTypes[t], columns[i],
                                userDataMetadata.getDataType(tableTypes[t], columns[i]) });
      }
      connection.commit();
      m.setNoOfHierarchyLevels(levels);
      m.setNoOfPartitions(partitions);
      network.storedIDs = ids;
    }
    catch (Exception e)
    {
      connection.rollback();
      throw e;
    }
    finally
    {
      connection.setAutoCommit(autoCommit);
      nodeInsert.close();
      linkInsert.close();
      if (hasPaths)
      {
        pathInsert.close();
        pathLinkInsert.close();
      }
    }
    network.setModified(false);
  }

  /**
   * The IDs of the nodes, links and paths that writeNetwork writes: those that are not temporary,
   * paths over a temporary link left out too.
   */
  private static Set[] writtenIDs(Network network)
  {
    Set[] ids = { new HashSet(), new HashSet(), new HashSet() };
    Node[] nodes = network.getNodeArray();
    for (int i = 0; i < nodes.length; i++)
      if (!nodes[i].isTemporary())
        ids[0].add(Integer.valueOf(nodes[i].getID()));
    Link[] links = network.getLinkArray();
    for (int i = 0; i < links.length; i++)
      if (!links[i].isTemporary())
        ids[1].add(Integer.valueOf(links[i].getID()));
    Path[] paths = network.getPathArray();
    for (int i = 0; i < paths.length; i++)
    {
      boolean temporary = paths[i].isTemporary();
      for (int j = 0; j < paths[i].getNoOfLinks(); j++)
        temporary = temporary || paths[i].getLinkAt(j).isTemporary();
      if (!temporary)
        ids[2].add(Integer.valueOf(paths[i].getID()));
    }
    return ids;
  }

  /**
   * Drops the network's tables and deletes its metadata and user data rows. The constraints of
   * USER_SDO_NETWORK_CONSTRAINTS belong to no one network and stay.
   */
  public static void dropNetwork(Connection connection, String networkName) throws Exception
  {
    NetworkMetadata metadata = readMetadata(connection, networkName);
    String[] tables = { metadata.getNodeTableName(false), metadata.getLinkTableName(false),
                        metadata.getPathTableName(false), metadata.getPathLinkTableName(false) };
    for (int i = 0; i < tables.length; i++)
      if (tables[i] != null)
        update(connection, "DROP TABLE IF EXISTS " + sqlName(tables[i]), new Object[0]);
    update(connection, "DELETE FROM USER_SDO_NETWORK_METADATA WHERE NETWORK = ?",
           new Object[] { metadata.getName() });
    update(connection, "DELETE FROM USER_SDO_NETWORK_USER_DATA WHERE NETWORK = ?",
           new Object[] { metadata.getName() });
  }

  /**
   * True when the metadata says the network has more than one partition.
   */
  public static boolean isNetworkPartitioned(Connection connection, String networkName)
    throws Exception
  {
    ResultSet resultSet = query(connection, "SELECT NO_OF_PARTITIONS FROM " +
                                "USER_SDO_NETWORK_METADATA WHERE NETWORK = ?",
                                networkName.toUpperCase());
    boolean partitioned = resultSet.next() && resultSet.getInt(1) > 1;
    resultSet.close();
    return partitioned;
  }

  /**
   * Constraint name to class name, from USER_SDO_NETWORK_CONSTRAINTS.
   */
  public static HashMap readNetworkConstraints(Connection connection) throws Exception
  {
    HashMap constraints = new HashMap();
    ResultSet resultSet = query(connection, "SELECT \"CONSTRAINT\", JAVA_CLASS FROM " +
                                "USER_SDO_NETWORK_CONSTRAINTS", null);
    while (resultSet.next())
      constraints.put(resultSet.getString(1), resultSet.getString(2));
    resultSet.close();
    return constraints;
  }

  /**
   * The metadata row and user data rows of a network; an unknown network raises an exception.
   */
  private static NetworkMetadata readMetadata(Connection connection, String networkName)
    throws Exception
  {
    ResultSet resultSet = query(connection, "SELECT * FROM USER_SDO_NETWORK_METADATA WHERE " +
                                "NETWORK = ?", networkName.toUpperCase());
    if (!resultSet.next())
      throw new NetworkDataException("Network " + networkName + " not found in the database");
    NetworkMetadata m = new NetworkMetadata(networkName, !NetworkMetadata.UNDIRECTED.
      equalsIgnoreCase(resultSet.getString("LINK_DIRECTION")));
    m.setNetworkCategory(resultSet.getString("NETWORK_CATEGORY"));
    m.setGeometryType(resultSet.getString("GEOMETRY_TYPE"));
    m.setNoOfHierarchyLevels(resultSet.getInt("NO_OF_HIERARCHY_LEVELS"));
    m.setNoOfPartitions(resultSet.getInt("NO_OF_PARTITIONS"));
    m.setNodeTableName(resultSet.getString("NODE_TABLE_NAME"));
    m.setNodeGeomColumn(resultSet.getString("NODE_GEOM_COLUMN"));
    m.setNodeCostColumn(resultSet.getString("NODE_COST_COLUMN"));
    m.setNodeDurationColumn(resultSet.getString("NODE_DURATION_COLUMN"));
    m.setLinkTableName(resultSet.getString("LINK_TABLE_NAME"));
    m.setLinkGeomColumn(resultSet.getString("LINK_GEOM_COLUMN"));
    m.setLinkCostColumn(resultSet.getString("LINK_COST_COLUMN"));
    m.setLinkDurationColumn(resultSet.getString("LINK_DURATION_COLUMN"));
    m.setPathTableName(resultSet.getString("PATH_TABLE_NAME"));
    m.setPathGeomColumn(resultSet.getString("PATH_GEOM_COLUMN"));
    m.setPathLinkTableName(resultSet.getString("PATH_LINK_TABLE_NAME"));
    resultSet.close();
    UserDataMetadata userDataMetadata = new UserDataMetadata();
    resultSet = query(connection, "SELECT TABLE_TYPE, DATA_NAME, DATA_TYPE FROM " +
                      "USER_SDO_NETWORK_USER_DATA WHERE NETWORK = ?", m.getName());
    while (resultSet.next())
      userDataMetadata.addColumn(resultSet.getString(1), resultSet.getString(2),
                                 resultSet.getString(3));
    resultSet.close();
    m.setUserDataMetadata(userDataMetadata);
    return m;
  }

  /**
   * Adds the nodes of the rows to the network, keeping each one's parent node ID.
   */
  private static void readNodes(Network network, ResultSet resultSet, HashMap parentIDs)
    throws SQLException
  {
    NetworkMetadata m = network.getMetadata();
    while (resultSet.next())
    {
      String geometry = m.getNodeGeomColumn() == null ? null :
                        resultSet.getString(m.getNodeGeomColumn());
      MDPoint point = null;
      if (geometry != null)
      {
        String[] ords = geometry.substring(geometry.indexOf('(') + 1, geometry.indexOf(')')).
                        trim().split("\\s+");
        point = new MDPoint(Double.parseDouble(ords[0]), Double.parseDouble(ords[1]));
      }
      Node node = new Node(resultSet.getInt("NODE_ID"), resultSet.getString("NODE_NAME"), point);
      node.setType(resultSet.getString("NODE_TYPE"));
      node.setState(!"N".equals(resultSet.getString("ACTIVE")));
      node.setPartitionID(resultSet.getInt("PARTITION_ID"));
      node.setHierarchyLevel(resultSet.getInt("HIERARCHY_LEVEL"));
      if (m.getNodeCostColumn() != null)
        node.setCost(resultSet.getDouble(m.getNodeCostColumn()));
      if (m.getNodeDurationColumn() != null)
        node.setDuration(resultSet.getDouble(m.getNodeDurationColumn()));
      readUserData(resultSet, m, UserDataMetadata.NODE, node.getUserData());
      int parentID = resultSet.getInt("PARENT_NODE_ID");
      if (!resultSet.wasNull())
        parentIDs.put(node, Integer.valueOf(parentID));
      network.addNode(node);
    }
    resultSet.close();
  }

  /**
   * Puts the row's user data columns of the table type into the element's user data. The stand-in
   * server's numbers come in their shortest form (200 as 2E+2): they are given as the plain
   * number written.
   */
  private static void readUserData(ResultSet resultSet, NetworkMetadata m, String tableType,
                                   HashMap userData)
    throws SQLException
  {
    String[] columns = userDataColumns(m.getUserDataMetadata(), tableType);
    for (int i = 0; i < columns.length; i++)
    {
      Object value = resultSet.getObject(columns[i]);
      userData.put(columns[i], value instanceof BigDecimal ?
                   new BigDecimal(((BigDecimal)value).toPlainString()) : value);
    }
  }

  private static String[] userDataColumns(UserDataMetadata userDataMetadata, String tableType)
  {
    return userDataMetadata == null ? new String[0] : userDataMetadata.getColumnNames(tableType);
  }

  private static String sqlName(String name)
  {
    return Util.checkSQLName(name, 64);
  }

  /**
   * " WHERE (filter)", or "" for an empty filter.
   */
  private static String condition(String filter)
  {
    return filter == null || filter.trim().length() == 0 ? "" : " WHERE (" + filter + ")";
  }

  /**
   * The rows of a query with one parameter (null: none); closing them closes the statement.
   */
  private static ResultSet query(Connection connection, String sql, Object parameter)
    throws SQLException
  {
    PreparedStatement statement = connection.prepareStatement(sql);
    if (parameter != null)
      statement.setObject(1, parameter);
    statement.closeOnCompletion();
    return statement.executeQuery();
  }

  private static void update(Connection connection, String sql, Object[] parameters)
    throws SQLException
  {
    PreparedStatement statement = connection.prepareStatement(sql);
    for (int i = 0; i < parameters.length; i++)
      statement.setObject(i + 1, parameters[i]);
    statement.executeUpdate();
    statement.close();
  }

  /**
   * "NAME TYPE" entries of a network table: the head columns, the geometry and cost columns when
   * named, the tail columns, the duration column when named, and the user data columns.
   */
  private static Vector tableColumns(String head, String geometry, String cost, String tail,
                                     String duration, UserDataMetadata userDataMetadata,
                                     String tableType)
  {
    Vector columns = new Vector(Arrays.asList(head.split(",")));
    if (geometry != null)
      columns.add(sqlName(geometry) + " VARCHAR2");
    if (cost != null)
      columns.add(sqlName(cost) + " NUMBER");
    if (tail != null)
      columns.addAll(Arrays.asList(tail.split(",")));
    if (duration != null)
      columns.add(sqlName(duration) + " NUMBER");
    String[] userData = userDataColumns(userDataMetadata, tableType);
    for (int i = 0; i < userData.length; i++)
      columns.add(sqlName(userData[i]) + " " +
                  sqlName(userDataMetadata.getDataType(tableType, userData[i])));
    return columns;
  }

  /**
   * Creates the table when missing; returns the insert statement for its columns.
   */
  private static PreparedStatement createTable(Connection connection, String table, Vector columns)
    throws SQLException
  {
    String names = "";
    String marks = "";
    for (int i = 0; i < columns.size(); i++)
    {
      String column = (String)columns.get(i);
      names += (i == 0 ? "" : ", ") + column.substring(0, column.indexOf(' '));
      marks += i == 0 ? "?" : ", ?";
    }
    update(connection, "CREATE TABLE IF NOT EXISTS " + table + " (" + String.join(", ", columns) +
           ")", new Object[0]);
    return connection.prepareStatement("INSERT INTO " + table + " (" + names + ") VALUES (" +
                                       marks + ")");
  }

  /**
   * Inserts a row whose values are given by column name (a missing one is NULL).
   */
  private static void insertRow(PreparedStatement insert, Vector columns, HashMap values)
    throws SQLException
  {
    for (int i = 0; i < columns.size(); i++)
    {
      String column = (String)columns.get(i);
      insert.setObject(i + 1, values.get(column.substring(0, column.indexOf(' '))));
    }
    insert.executeUpdate();
  }

  /**
   * "POINT (x y)" or "LINESTRING (x1 y1, x2 y2, ...)" of the nodes' points; null without points.
   */
  private static String wkt(String type, Node[] nodes)
  {
    String text = type + " (";
    for (int i = 0; i < nodes.length; i++)
    {
      if (nodes[i].getMDPoint() == null)
        return null;
      text += (i == 0 ? "" : ", ") + nodes[i].getMDPoint().getOrd(0) + " " +
              nodes[i].getMDPoint().getOrd(1);
    }
    return text + ")";
  }

  // ---------------------------------------------------------------- analyses

  /**
   * The links of a minimum cost spanning tree, or forest, over the active links, link direction
   * ignored, in link ID order.
   */
  public static Link[] mcstLinkArray(Network network) throws Exception
  {
    Set tree = new HashSet();
    for (Object edge : new KruskalMinimumSpanningTree<Node, Object>(graph(network, false))
         .getSpanningTree().getEdges())
      tree.add(linkOf(edge));
    return (Link[])keep(network.getLinkArray(), tree, new Link[0]);
  }

  /**
   * The number of connected components of the active nodes and links, link direction ignored; an
   * isolated node is a component.
   */
  public static int findConnectedComponents(Network network) throws Exception
  {
    return new ConnectivityInspector<Node, Object>(graph(network, false)).connectedSets().size();
  }

  /**
   * The shortest path between two nodes by Dijkstra's algorithm; null when there is none.
   */
  public static Path shortestPathDijkstra(Network network, int startNodeID, int endNodeID)
    throws Exception
  {
    return shortestPath(network, startNodeID, endNodeID, false);
  }

  /**
   * The shortest path between two nodes by A*, with the straight distance between node points as
   * estimate; null when there is none.
   */
  public static Path shortestPathAStar(Network network, int startNodeID, int endNodeID)
    throws Exception
  {
    return shortestPath(network, startNodeID, endNodeID, true);
  }

  /**
   * The shortest way from a percentage along one link to a percentage along another (or the same)
   * link; null when there is none. A directed network leaves the start link by its end node and
   * enters the end link by its start node; an undirected one may walk either link either way. The
   * reference path holds the start link, the links between and the end link (only the link itself
   * for a direct piece along one link); the sub-path runs from its first link to its last, and its
   * percentages are along the walked direction: a link walked from its end to its start has
   * percentage 1 - p where the arguments say p.
   */
  public static SubPath shortestPath(Network network, int startLinkID, double startPercentage,
                                     int endLinkID, double endPercentage)
    throws Exception
  {
    Link start = network.getLink(startLinkID), end = network.getLink(endLinkID);
    Graph<Node, Object> g = graph(network, false);
    if (!g.containsEdge(start) || !g.containsEdge(end))
      return null;
    DijkstraShortestPath<Node, Object> dijkstra = new DijkstraShortestPath<Node, Object>(g);
    // way bit 1: start link walked end to start; bit 2: end link walked end to start
    double best = Double.POSITIVE_INFINITY;
    int bestWay = -1;
    GraphPath<Node, Object> between = null;
    if (start == end && (!network.isDirected() || endPercentage >= startPercentage))
    {
      best = Math.abs(endPercentage - startPercentage) * start.getCost();
      bestWay = endPercentage >= startPercentage ? 0 : 3;
    }
    for (int way = 0; way < (network.isDirected() ? 1 : 4); way++)
    {
      boolean back1 = (way & 1) != 0, back2 = (way & 2) != 0;
      GraphPath<Node, Object> middle =
        dijkstra.getPath(back1 ? start.getStartNode() : start.getEndNode(),
                         back2 ? end.getEndNode() : end.getStartNode());
      if (middle == null)
        continue;
      double cost = (back1 ? startPercentage : 1 - startPercentage) * start.getCost() +
        middle.getWeight() + (back2 ? 1 - endPercentage : endPercentage) * end.getCost();
      if (cost < best)
      {
        best = cost;
        bestWay = way;
        between = middle;
      }
    }
    if (bestWay < 0)
      return null;
    boolean back1 = (bestWay & 1) != 0, back2 = (bestWay & 2) != 0;
    Vector links = new Vector();
    links.add(start);
    if (between != null)
    {
      for (Object edge : between.getEdgeList())
        links.add(linkOf(edge));
      links.add(end);
    }
    Path reference = new Path(1, back1 ? start.getEndNode() : start.getStartNode(),
                              (Link[])links.toArray(new Link[0]));
    return new SubPath(reference, 0, back1 ? 1 - startPercentage : startPercentage,
                       links.size() - 1, back2 ? 1 - endPercentage : endPercentage);
  }

  /**
   * All simple paths between two nodes with at most maxDepth links and at most maxCost cost, at
   * most maxNoOfPaths of them, cheapest first; a limit below zero is no limit. From a node to
   * itself the one path is the node alone.
   */
  public static Path[] allPaths(Network network, int startNodeID, int endNodeID, int maxDepth,
                                double maxCost, int maxNoOfPaths)
    throws Exception
  {
    Node start = network.getNode(startNodeID), end = network.getNode(endNodeID);
    final Graph<Node, Object> g = graph(network, false);
    if (!g.containsVertex(start) || !g.containsVertex(end))
      return new Path[0];
    final double costLimit = maxCost < 0 ? Double.POSITIVE_INFINITY : maxCost;
    List<GraphPath<Node, Object>> found = new AllDirectedPaths<Node, Object>(g,
      new PathValidator<Node, Object>()
      {
        public boolean isValidPath(GraphPath<Node, Object> partialPath, Object edge)
        {
          return partialPath.getWeight() + g.getEdgeWeight(edge) <= costLimit;
        }
      }).getAllPaths(start, end, true, maxDepth < 0 ? null : Integer.valueOf(maxDepth));
    Collections.sort(found, new Comparator<GraphPath<Node, Object>>()
    {
      public int compare(GraphPath<Node, Object> a, GraphPath<Node, Object> b)
      {
        return Double.compare(a.getWeight(), b.getWeight());
      }
    });
    Path[] paths = new Path[maxNoOfPaths < 0 ? found.size() : Math.min(maxNoOfPaths, found.size())];
    for (int i = 0; i < paths.length; i++)
      paths[i] = new Path(i + 1, start, links(found.get(i).getEdgeList(), false));
    return paths;
  }

  /**
   * The nodes that can be reached from the start node, the start node left out, in ID order.
   */
  public static Node[] findReachableNodes(Network network, int startNodeID) throws Exception
  {
    return reach(network, startNodeID, false);
  }

  /**
   * The nodes from which the end node can be reached, the end node left out, in ID order.
   */
  public static Node[] findReachingNodes(Network network, int endNodeID) throws Exception
  {
    return reach(network, endNodeID, true);
  }

  /**
   * The shortest paths from the start node to its n nearest other nodes, nearest first.
   */
  public static Path[] nearestNeighbors(Network network, int startNodeID, int n) throws Exception
  {
    return (Path[])search(network, startNodeID, false, n, Double.POSITIVE_INFINITY, false);
  }

  /**
   * The shortest paths to the end node from the n nearest other nodes that reach it, nearest
   * first.
   */
  public static Path[] nearestReachingNeighbors(Network network, int endNodeID, int n)
    throws Exception
  {
    return (Path[])search(network, endNodeID, true, n, Double.POSITIVE_INFINITY, false);
  }

  /**
   * The shortest paths from the start node to every other node within the cost, nearest first.
   */
  public static Path[] withinCost(Network network, int startNodeID, double cost) throws Exception
  {
    return (Path[])search(network, startNodeID, false, -1, cost, false);
  }

  /**
   * As withinCost, traced out, so that the sub-paths alone show the whole area reached: first the
   * paths of withinCost as sub-paths ending at percentage 1 on their last link, then, for each
   * other link walked away from a reached node u, a sub-path of the shortest path to u plus that
   * link, from percentage 0 on its first link to percentage min(1, (cost - d(u)) / link cost) on
   * that link. Left out: pieces of no length (d(u) = cost) and, in an undirected network, a link
   * that the cost carries across from its other end, unless it does so from both ends: then it is
   * walked from the end reached first. IDs run on from 1.
   */
  public static SubPath[] withinCostTraceOut(Network network, int startNodeID, double cost)
    throws Exception
  {
    return (SubPath[])search(network, startNodeID, false, -1, cost, true);
  }

  /**
   * The shortest paths to the end node from every other node that reaches it within the cost,
   * nearest first.
   */
  public static Path[] withinReachingCost(Network network, int endNodeID, double cost)
    throws Exception
  {
    return (Path[])search(network, endNodeID, true, -1, cost, false);
  }

  /**
   * As withinReachingCost, traced in (the mirror of withinCostTraceOut): first the paths of
   * withinReachingCost as sub-paths from percentage 0 on their first link, then, for each other
   * link walked into a reaching node v, a sub-path of that link plus the shortest path from v to
   * the end node, from percentage 1 - min(1, (cost - d(v)) / link cost) on that link to
   * percentage 1 on its last link.
   */
  public static SubPath[] withinReachingCostTraceIn(Network network, int endNodeID, double cost)
    throws Exception
  {
    return (SubPath[])search(network, endNodeID, true, -1, cost, true);
  }

  /**
   * A tour through the given nodes, starting at the first, closed (back to the first) or open,
   * each leg a shortest path; the order is exact for up to 8 nodes, else nearest neighbour
   * improved by 2-opt. The path's TSP node order is the visited nodes (the first again at the end
   * of a closed tour); when the metadata names a node or link duration column, the time window
   * of each is {arrival, arrival + node duration}, the time starting at 0 and adding the
   * duration of every node and link walked. Null when the nodes can't all be reached.
   */
  public static Path tsp(Network network, int[] nodeIDs, boolean isClosed) throws Exception
  {
    int k = nodeIDs.length;
    Graph<Node, Object> g = graph(network, false);
    Node[] nodes = new Node[k];
    boolean active = true;
    for (int i = 0; i < k; i++)
    {
      nodes[i] = network.getNode(nodeIDs[i]);
      active = active && g.containsVertex(nodes[i]);
    }
    if (!active)
      return null;
    DijkstraShortestPath<Node, Object> dijkstra = new DijkstraShortestPath<Node, Object>(g);
    GraphPath[][] legs = new GraphPath[k][k];
    double[][] cost = new double[k][k];
    for (int i = 0; i < k; i++)
    {
      ShortestPathAlgorithm.SingleSourcePaths<Node, Object> from = dijkstra.getPaths(nodes[i]);
      for (int j = 0; j < k; j++)
      {
        legs[i][j] = from.getPath(nodes[j]);
        cost[i][j] = from.getWeight(nodes[j]);
      }
    }
    int[] order = new int[k];
    for (int i = 0; i < k; i++)
      order[i] = i;
    if (k <= 8)
      tspSearch(cost, (int[])order.clone(), 1, isClosed, order);
    else
    {
      for (int i = 1; i < k - 1; i++)
      {
        int next = i;
        for (int j = i + 1; j < k; j++)
          if (cost[order[i - 1]][order[j]] < cost[order[i - 1]][order[next]])
            next = j;
        reverse(order, i, next);
      }
      for (boolean improved = true; improved;)
      {
        improved = false;
        for (int i = 1; i < k - 1; i++)
          for (int j = i + 1; j < k; j++)
          {
            double before = tourCost(cost, order, isClosed);
            reverse(order, i, j);
            if (tourCost(cost, order, isClosed) < before)
              improved = true;
            else
              reverse(order, i, j);
          }
      }
    }
    if (tourCost(cost, order, isClosed) == Double.POSITIVE_INFINITY)
      return null;
    int visits = isClosed ? k + 1 : k;
    Node[] nodeOrder = new Node[visits];
    int[] at = new int[visits];
    Vector links = new Vector();
    for (int v = 0; v < visits; v++)
    {
      nodeOrder[v] = nodes[order[v % k]];
      if (v > 0)
        for (Object edge : legs[order[v - 1]][order[v % k]].getEdgeList())
          links.add(linkOf(edge));
      at[v] = links.size();
    }
    Path tour = new Path(1, nodes[0], (Link[])links.toArray(new Link[0]));
    double[][] windows = null;
    if (network.getMetadata().getNodeDurationColumn() != null ||
        network.getMetadata().getLinkDurationColumn() != null)
    {
      windows = new double[visits][];
      Node[] walked = tour.getNodeArray();
      double time = 0;
      for (int i = 0, v = 0; i < walked.length; i++)
      {
        for (; v < visits && at[v] == i; v++)
          windows[v] = new double[] { time, time + walked[i].getDuration() };
        time += walked[i].getDuration();
        if (i < links.size())
          time += ((Link)links.get(i)).getDuration();
      }
    }
    tour.setTspInfo(nodeOrder, windows);
    return tour;
  }

  /**
   * The active nodes of highest degree, in-degree or out-degree (DEGREE, IN_DEGREE, OUT_DEGREE),
   * counting the active links between active nodes; in an undirected network in and out follow
   * the links' stored start and end nodes.
   */
  public static Node[] findMaxDegreeNodes(Network network, int degreeType) throws Exception
  {
    Node[] nodes = network.getNodeArray();
    Vector maxNodes = new Vector();
    int maxDegree = -1;
    for (int i = 0; i < nodes.length; i++)
    {
      if (!nodes[i].getState())
        continue;
      int degree = degree(nodes[i], degreeType);
      if (degree > maxDegree)
      {
        maxDegree = degree;
        maxNodes.clear();
      }
      if (degree == maxDegree)
        maxNodes.add(nodes[i]);
    }
    return (Node[])maxNodes.toArray(new Node[0]);
  }

  /**
   * The node's degree, in-degree or out-degree as findMaxDegreeNodes counts it: its active links
   * to active nodes.
   */
  public static int degree(Node node, int degreeType)
  {
    return (degreeType == OUT_DEGREE ? 0 : activeLinks(node.getInLinks())) +
      (degreeType == IN_DEGREE ? 0 : activeLinks(node.getOutLinks()));
  }

  /**
   * The maximum flow from source to sink with link cost as capacity (both ways in an undirected
   * network), by Edmonds-Karp. linkFlowVec receives an Object[] { Link, Double } for each link
   * with a positive flow, in link ID order. 0 when source or sink is inactive.
   */
  public static double maxFlow(Network network, int sourceNodeID, int sinkNodeID,
                               Vector linkFlowVec)
    throws Exception
  {
    Node source = network.getNode(sourceNodeID), sink = network.getNode(sinkNodeID);
    Graph<Node, Object> g = graph(network, false);
    if (!g.containsVertex(source) || !g.containsVertex(sink))
      return 0;
    EdmondsKarpMFImpl<Node, Object> algorithm = new EdmondsKarpMFImpl<Node, Object>(g);
    double value = algorithm.calculateMaximumFlow(source, sink);
    Map<Object, Double> flows = algorithm.getFlowMap();
    HashMap netFlows = new HashMap();
    for (Object edge : g.edgeSet())
    {
      Double sum = (Double)netFlows.get(linkOf(edge));
      double flow = flows.get(edge).doubleValue() * (edge instanceof Link ? 1 : -1);
      netFlows.put(linkOf(edge), Double.valueOf(sum == null ? flow : sum.doubleValue() + flow));
    }
    Link[] links = network.getLinkArray();
    for (int i = 0; i < links.length; i++)
    {
      Double flow = (Double)netFlows.get(links[i]);
      if (flow != null && Math.abs(flow.doubleValue()) > 1e-9)
        linkFlowVec.add(new Object[] { links[i], Double.valueOf(Math.abs(flow.doubleValue())) });
    }
    return value;
  }

  // ---------------------------------------------------------------- analysis helpers

  /**
   * The directed graph of the active nodes and of the active links between them (loops left
   * out), link cost as weight. An edge is the Link itself, from its start node to its end node;
   * in an undirected network each link also has an edge back, a Link[] holding it. Reversed: the
   * edges run the other way.
   */
  private static Graph<Node, Object> graph(Network network, boolean reversed)
  {
    Graph<Node, Object> g = new DirectedWeightedMultigraph<Node, Object>(Object.class);
    Node[] nodes = network.getNodeArray();
    for (int i = 0; i < nodes.length; i++)
      if (nodes[i].getState())
        g.addVertex(nodes[i]);
    Link[] links = network.getLinkArray();
    for (int i = 0; i < links.length; i++)
    {
      Node start = links[i].getStartNode(), end = links[i].getEndNode();
      if (!links[i].getState() || !g.containsVertex(start) || !g.containsVertex(end) ||
          start == end)
        continue;
      g.addEdge(start, end, links[i]);
      g.setEdgeWeight(links[i], links[i].getCost());
      if (!network.isDirected())
      {
        Object back = new Link[] { links[i] };
        g.addEdge(end, start, back);
        g.setEdgeWeight(back, links[i].getCost());
      }
    }
    return reversed ? new EdgeReversedGraph<Node, Object>(g) : g;
  }

  private static Link linkOf(Object edge)
  {
    return edge instanceof Link ? (Link)edge : ((Link[])edge)[0];
  }

  /**
   * The links of the edges, in their order or reversed.
   */
  private static Link[] links(List edges, boolean reversed)
  {
    Link[] links = new Link[edges.size()];
    for (int i = 0; i < links.length; i++)
      links[reversed ? links.length - 1 - i : i] = linkOf(edges.get(i));
    return links;
  }

  /**
   * The elements that are in the set, in their order, in an array of the given type.
   */
  private static Object[] keep(Object[] elements, Set kept, Object[] type)
  {
    Vector result = new Vector();
    for (int i = 0; i < elements.length; i++)
      if (kept.contains(elements[i]))
        result.add(elements[i]);
    return result.toArray(type);
  }

  private static Path shortestPath(Network network, int startNodeID, int endNodeID,
                                   boolean aStar)
    throws Exception
  {
    Node start = network.getNode(startNodeID), end = network.getNode(endNodeID);
    Graph<Node, Object> g = graph(network, false);
    if (!g.containsVertex(start) || !g.containsVertex(end))
      return null;
    GraphPath<Node, Object> found = !aStar ?
      new DijkstraShortestPath<Node, Object>(g).getPath(start, end) :
      new AStarShortestPath<Node, Object>(g, new AStarAdmissibleHeuristic<Node>()
      {
        public double getCostEstimate(Node source, Node target)
        {
          MDPoint p = source.getMDPoint(), q = target.getMDPoint();
          return p == null || q == null ? 0 :
            Math.hypot(p.getOrd(0) - q.getOrd(0), p.getOrd(1) - q.getOrd(1));
        }
      }).getPath(start, end);
    return found == null ? null : new Path(1, start, links(found.getEdgeList(), false));
  }

  /**
   * The nodes reached from the node (reaching it when reversed), itself left out, in ID order.
   */
  private static Node[] reach(Network network, int nodeID, boolean reversed) throws Exception
  {
    Node node = network.getNode(nodeID);
    Graph<Node, Object> g = graph(network, reversed);
    Set reached = new HashSet();
    if (g.containsVertex(node))
      for (Iterator it = new BreadthFirstIterator<Node, Object>(g, node); it.hasNext();)
        reached.add(it.next());
    reached.remove(node);
    return (Node[])keep(network.getNodeArray(), reached, new Node[0]);
  }

  /**
   * The shortest paths from the node (to it when reversed) to at most n (below 0: all) other
   * nodes within the cost, nearest first; traced, the sub-paths of withinCostTraceOut or
   * withinReachingCostTraceIn.
   */
  private static Object[] search(Network network, int nodeID, boolean reversed, int n,
                                 double cost, boolean traced)
    throws Exception
  {
    Node root = network.getNode(nodeID);
    Graph<Node, Object> g = graph(network, reversed);
    Vector result = new Vector();
    if (g.containsVertex(root))
    {
      ClosestFirstIterator<Node, Object> it = new ClosestFirstIterator<Node, Object>(g, root);
      Vector reached = new Vector();
      while (it.hasNext() && (n < 0 || reached.size() <= n))
      {
        Node node = it.next();
        if (it.getShortestPathLength(node) > cost)
          break;
        reached.add(node);
      }
      for (int i = 1; i < reached.size(); i++)
      {
        Node node = (Node)reached.get(i);
        Path path = new Path(i, reversed ? node : root, links(treeEdges(g, it, node), reversed));
        result.add(traced ? new SubPath(path, 0, 0, path.getNoOfLinks() - 1, 1) : (Object)path);
      }
      for (int i = 0; traced && i < reached.size(); i++)
      {
        Node node = (Node)reached.get(i);
        double distance = it.getShortestPathLength(node);
        for (Object edge : g.outgoingEdgesOf(node))
        {
          Node far = g.getEdgeTarget(edge);
          double linkCost = g.getEdgeWeight(edge);
          boolean fits = distance + linkCost <= cost;
          boolean fitsFromFar =
            !network.isDirected() && it.getShortestPathLength(far) + linkCost <= cost;
          if (distance >= cost || fits && it.getSpanningTreeEdge(far) == edge ||
              fitsFromFar && (!fits || reached.indexOf(far) < i))
            continue;
          List edges = treeEdges(g, it, node);
          edges.add(edge);
          Path path = new Path(result.size() + 1, reversed ? far : root, links(edges, reversed));
          double part = Math.min(1, (cost - distance) / linkCost);
          result.add(reversed ? new SubPath(path, 0, 1 - part, path.getNoOfLinks() - 1, 1) :
                     new SubPath(path, 0, 0, path.getNoOfLinks() - 1, part));
        }
      }
    }
    return result.toArray(traced ? (Object[])new SubPath[0] : new Path[0]);
  }

  /**
   * The edges of the search tree from its root to the node, in search order.
   */
  private static List treeEdges(Graph<Node, Object> g, ClosestFirstIterator<Node, Object> it,
                                Node node)
  {
    LinkedList edges = new LinkedList();
    for (Object edge = it.getSpanningTreeEdge(node); edge != null;
         edge = it.getSpanningTreeEdge(node))
    {
      edges.addFirst(edge);
      node = g.getEdgeSource(edge);
    }
    return edges;
  }

  /**
   * Tries every order of the nodes from position pos on, keeping the cheapest tour in best.
   */
  private static void tspSearch(double[][] cost, int[] order, int pos, boolean closed,
                                int[] best)
  {
    if (pos >= order.length)
    {
      if (tourCost(cost, order, closed) < tourCost(cost, best, closed))
        System.arraycopy(order, 0, best, 0, order.length);
      return;
    }
    for (int i = pos; i < order.length; i++)
    {
      reverse(order, pos, i);
      tspSearch(cost, order, pos + 1, closed, best);
      reverse(order, pos, i);
    }
  }

  private static double tourCost(double[][] cost, int[] order, boolean closed)
  {
    double sum = closed ? cost[order[order.length - 1]][order[0]] : 0;
    for (int i = 1; i < order.length; i++)
      sum += cost[order[i - 1]][order[i]];
    return sum;
  }

  private static void reverse(int[] order, int i, int j)
  {
    for (; i < j; i++, j--)
    {
      int swap = order[i];
      order[i] = order[j];
      order[j] = swap;
    }
  }

  /**
   * The number of active links between active nodes.
   */
  private static int activeLinks(Link[] links)
  {
    int count = 0;
    for (int i = 0; i < links.length; i++)
      if (links[i].getState() && links[i].getStartNode().getState() &&
          links[i].getEndNode().getState())
        count++;
    return count;
  }
}
