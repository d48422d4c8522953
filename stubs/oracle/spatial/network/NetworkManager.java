/*
 * Stand-in for the network library's manager: the real library belongs to another maker and
 * can't be had here. Database input and output against the stand-in server, and the network
 * analyses, the graph algorithms handed on to jgrapht-core.
 */
package oracle.spatial.network;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Vector;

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
    throw new UnsupportedOperationException("readNetwork");
  }

  /**
   * Creates the network's tables and metadata when missing and replaces their rows with the
   * network's non-temporary elements. Refuses a read-only network. Not modified afterwards.
   */
  public static void writeNetwork(Connection connection, Network network) throws Exception
  {
    throw new UnsupportedOperationException("writeNetwork");
  }

  /**
   * Drops the network's tables and deletes its metadata, user data and constraint rows.
   */
  public static void dropNetwork(Connection connection, String networkName) throws Exception
  {
    throw new UnsupportedOperationException("dropNetwork");
  }

  /**
   * True when the metadata says the network has more than one partition.
   */
  public static boolean isNetworkPartitioned(Connection connection, String networkName)
    throws Exception
  {
    throw new UnsupportedOperationException("isNetworkPartitioned");
  }

  /**
   * Constraint name to class name, from USER_SDO_NETWORK_CONSTRAINTS.
   */
  public static HashMap readNetworkConstraints(Connection connection) throws Exception
  {
    throw new UnsupportedOperationException("readNetworkConstraints");
  }

  // ---------------------------------------------------------------- analyses

  /**
   * The links of a minimum cost spanning tree, or forest, over the active links.
   */
  public static Link[] mcstLinkArray(Network network) throws Exception
  {
    throw new UnsupportedOperationException("mcstLinkArray");
  }

  /**
   * The number of connected components, link direction ignored.
   */
  public static int findConnectedComponents(Network network) throws Exception
  {
    throw new UnsupportedOperationException("findConnectedComponents");
  }

  /**
   * The shortest path between two nodes by Dijkstra's algorithm; null when there is none.
   */
  public static Path shortestPathDijkstra(Network network, int startNodeID, int endNodeID)
    throws Exception
  {
    throw new UnsupportedOperationException("shortestPathDijkstra");
  }

  /**
   * The shortest path between two nodes by A*, with the straight distance between node points as
   * estimate; null when there is none.
   */
  public static Path shortestPathAStar(Network network, int startNodeID, int endNodeID)
    throws Exception
  {
    throw new UnsupportedOperationException("shortestPathAStar");
  }

  /**
   * The shortest way from a percentage along one link to a percentage along another; null when
   * there is none.
   */
  public static SubPath shortestPath(Network network, int startLinkID, double startPercentage,
                                     int endLinkID, double endPercentage)
    throws Exception
  {
    throw new UnsupportedOperationException("shortestPath");
  }

  /**
   * All simple paths between two nodes with at most maxDepth links and at most maxCost cost, at
   * most maxNoOfPaths of them, cheapest first; a limit below zero is no limit.
   */
  public static Path[] allPaths(Network network, int startNodeID, int endNodeID, int maxDepth,
                                double maxCost, int maxNoOfPaths)
    throws Exception
  {
    throw new UnsupportedOperationException("allPaths");
  }

  /**
   * The nodes that can be reached from the start node, the start node left out.
   */
  public static Node[] findReachableNodes(Network network, int startNodeID) throws Exception
  {
    throw new UnsupportedOperationException("findReachableNodes");
  }

  /**
   * The nodes from which the end node can be reached, the end node left out.
   */
  public static Node[] findReachingNodes(Network network, int endNodeID) throws Exception
  {
    throw new UnsupportedOperationException("findReachingNodes");
  }

  /**
   * The shortest paths from the start node to its n nearest nodes, nearest first.
   */
  public static Path[] nearestNeighbors(Network network, int startNodeID, int n) throws Exception
  {
    throw new UnsupportedOperationException("nearestNeighbors");
  }

  /**
   * The shortest paths to the end node from the n nearest nodes that reach it, nearest first.
   */
  public static Path[] nearestReachingNeighbors(Network network, int endNodeID, int n)
    throws Exception
  {
    throw new UnsupportedOperationException("nearestReachingNeighbors");
  }

  /**
   * The shortest paths from the start node to every node within the cost, nearest first.
   */
  public static Path[] withinCost(Network network, int startNodeID, double cost) throws Exception
  {
    throw new UnsupportedOperationException("withinCost");
  }

  /**
   * As withinCost, traced out: for each link leaving the reached area, a sub-path that ends on it
   * at the percentage where the cost runs out.
   */
  public static SubPath[] withinCostTraceOut(Network network, int startNodeID, double cost)
    throws Exception
  {
    throw new UnsupportedOperationException("withinCostTraceOut");
  }

  /**
   * The shortest paths to the end node from every node that reaches it within the cost.
   */
  public static Path[] withinReachingCost(Network network, int endNodeID, double cost)
    throws Exception
  {
    throw new UnsupportedOperationException("withinReachingCost");
  }

  /**
   * As withinReachingCost, traced in: sub-paths that start on the links entering the reaching
   * area, at the percentage from which the cost suffices.
   */
  public static SubPath[] withinReachingCostTraceIn(Network network, int endNodeID, double cost)
    throws Exception
  {
    throw new UnsupportedOperationException("withinReachingCostTraceIn");
  }

  /**
   * A tour through the given nodes, starting at the first, closed (back to the first) or open;
   * the path has its TSP node order and, when the metadata names duration columns, time windows.
   * Null when the nodes can't all be reached.
   */
  public static Path tsp(Network network, int[] nodeIDs, boolean isClosed) throws Exception
  {
    throw new UnsupportedOperationException("tsp");
  }

  /**
   * The nodes of highest degree, in-degree or out-degree (DEGREE, IN_DEGREE, OUT_DEGREE).
   */
  public static Node[] findMaxDegreeNodes(Network network, int degreeType) throws Exception
  {
    throw new UnsupportedOperationException("findMaxDegreeNodes");
  }

  /**
   * The maximum flow from source to sink with link cost as capacity. linkFlowVec receives an
   * Object[] { Link, Double } for each link with a positive flow.
   */
  public static double maxFlow(Network network, int sourceNodeID, int sinkNodeID,
                               Vector linkFlowVec)
    throws Exception
  {
    throw new UnsupportedOperationException("maxFlow");
  }
}
