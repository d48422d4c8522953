/*
 * Stand-in for the database maker's JDBC driver: the real driver can't be had here. It hands on
 * to the H2 database in Oracle mode, whose TCP server stands in for the database server.
 */
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A JDBC driver for jdbc:oracle:thin:@ and jdbc:oracle:oci:@ descriptor URLs: it connects to
 * jdbc:h2:tcp://HOST:PORT/SID;MODE=Oracle (SID, or else SERVICE_NAME, as database name), creates
 * the dictionary tables that the editor reads when they are missing, and prepares an anonymous
 * block "begin PROC(args); end;" as a call. DBMS_WM.gotoWorkspace and gotoSavepoint only check
 * that the workspace, or the savepoint of the current workspace, is listed in ALL_WORKSPACES or
 * ALL_WORKSPACE_SAVEPOINTS (savepoint LATEST always is): row versioning is not rebuilt.
 */
public class OracleDriver implements Driver
{
  static final Pattern BLOCK = Pattern.compile("\\s*begin\\s+([\\w$#.]+)\\s*\\((.*)\\)\\s*;\\s*end\\s*;\\s*",
                                               Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  static final String NAME = " VARCHAR2(64), ";
  static final String[] DICTIONARY = {
    "CREATE TABLE IF NOT EXISTS USER_SDO_NETWORK_METADATA (NETWORK VARCHAR2(64) PRIMARY KEY, " +
    "NETWORK_CATEGORY" + NAME + "GEOMETRY_TYPE" + NAME + "LINK_DIRECTION" + NAME +
    "NO_OF_HIERARCHY_LEVELS NUMBER, NO_OF_PARTITIONS NUMBER, NODE_TABLE_NAME" + NAME +
    "NODE_GEOM_COLUMN" + NAME + "NODE_COST_COLUMN" + NAME + "NODE_DURATION_COLUMN" + NAME +
    "LINK_TABLE_NAME" + NAME + "LINK_GEOM_COLUMN" + NAME + "LINK_COST_COLUMN" + NAME +
    "LINK_DURATION_COLUMN" + NAME + "PATH_TABLE_NAME" + NAME + "PATH_GEOM_COLUMN" + NAME +
    "PATH_LINK_TABLE_NAME" + NAME + "LRS_TABLE_NAME VARCHAR2(64))",
    "CREATE TABLE IF NOT EXISTS USER_SDO_NETWORK_CONSTRAINTS (\"CONSTRAINT\"" + NAME +
    "JAVA_CLASS VARCHAR2(4000))",
    "CREATE TABLE IF NOT EXISTS USER_SDO_NETWORK_USER_DATA (NETWORK" + NAME + "TABLE_TYPE" + NAME +
    "DATA_NAME" + NAME + "DATA_TYPE VARCHAR2(64))",
    "CREATE TABLE IF NOT EXISTS ALL_WORKSPACES (WORKSPACE VARCHAR2(64))",
    "CREATE TABLE IF NOT EXISTS ALL_WORKSPACE_SAVEPOINTS (WORKSPACE" + NAME + "SAVEPOINT VARCHAR2(64))",
    "INSERT INTO ALL_WORKSPACES SELECT 'LIVE' FROM DUAL WHERE NOT EXISTS " +
    "(SELECT 1 FROM ALL_WORKSPACES WHERE WORKSPACE = 'LIVE')"
  };

  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    String host = descriptorValue(url, "HOST");
    String port = descriptorValue(url, "PORT");
    String sid = descriptorValue(url, "SID");
    if (sid == null)
      sid = descriptorValue(url, "SERVICE_NAME");
    if (host == null || port == null || sid == null)
      throw new SQLException("Connect descriptor needs HOST, PORT and SID or SERVICE_NAME: " + url);
    Connection connection = new org.h2.Driver().connect("jdbc:h2:tcp://" + host + ":" + port + "/" +
                                                        sid + ";MODE=Oracle", info);
    Statement statement = connection.createStatement();
    for (int i = 0; i < DICTIONARY.length; i++)
      statement.execute(DICTIONARY[i]);
    statement.close();
    Handler handler = new Handler();
    handler.h2 = connection;
    return (Connection)Proxy.newProxyInstance(Connection.class.getClassLoader(),
                                              new Class[] { Connection.class }, handler);
  }

  /**
   * The value of (KEY=value) in a connect descriptor, or null.
   */
  static String descriptorValue(String url, String key)
  {
    Matcher matcher = Pattern.compile("\\(\\s*" + key + "\\s*=\\s*([^)]*)\\)",
                                      Pattern.CASE_INSENSITIVE).matcher(url);
    return matcher.find() ? matcher.group(1).trim() : null;
  }

  public boolean acceptsURL(String url)
  {
    return url.startsWith("jdbc:oracle:thin:@") || url.startsWith("jdbc:oracle:oci:@");
  }
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }
  public int getMajorVersion() { return 1; }
  public int getMinorVersion() { return 0; }
  public boolean jdbcCompliant() { return false; }
  public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }

  /**
   * For a connection (connectionHandler null): hands its calls on to H2, an anonymous block
   * prepared as CALL PROC(args). For a DBMS_WM block: stands for its statement, keeping the one
   * parameter and checking the name on execute.
   */
  static class Handler implements InvocationHandler
  {
    Connection h2;
    Handler connectionHandler;
    String workspace = "LIVE";
    String procedure;
    String argument;
    Object parameter;

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
      String name = method.getName();
      if (connectionHandler == null)
      {
        Matcher block = name.startsWith("prepare") ? BLOCK.matcher((String)args[0]) : null;
        if (block != null && block.matches())
        {
          String blockProcedure = block.group(1).toUpperCase();
          if (blockProcedure.equals("DBMS_WM.GOTOWORKSPACE") ||
              blockProcedure.equals("DBMS_WM.GOTOSAVEPOINT"))
          {
            Handler handler = new Handler();
            handler.h2 = h2;
            handler.connectionHandler = this;
            handler.procedure = blockProcedure;
            handler.argument = block.group(2).trim();
            return Proxy.newProxyInstance(CallableStatement.class.getClassLoader(),
                                          new Class[] { CallableStatement.class }, handler);
          }
          args[0] = "CALL " + block.group(1) + "(" + block.group(2) + ")";
        }
        try
        {
          return method.invoke(h2, args);
        }
        catch (InvocationTargetException e)
        {
          throw e.getCause();
        }
      }
      if (name.startsWith("set") && args.length == 2)
        parameter = args[1];
      else if (name.equals("execute") || name.equals("executeUpdate"))
      {
        checkName();
        return name.equals("execute") ? (Object)Boolean.FALSE : (Object)Integer.valueOf(0);
      }
      else if (!name.equals("close"))
        throw new SQLFeatureNotSupportedException(name + " on " + procedure);
      return null;
    }

    /**
     * Accepts a listed workspace (it becomes the current one) or savepoint; raises an
     * SQLException otherwise.
     */
    void checkName() throws SQLException
    {
      String value = argument.equals("?") ? (String)parameter : argument.replace("'", "");
      boolean isWorkspace = procedure.endsWith("WORKSPACE");
      PreparedStatement statement = h2.prepareStatement(isWorkspace ?
          "SELECT COUNT(*) FROM ALL_WORKSPACES WHERE WORKSPACE = ?" :
          "SELECT COUNT(*) FROM ALL_WORKSPACE_SAVEPOINTS WHERE SAVEPOINT = ? AND WORKSPACE = ?");
      statement.setString(1, value);
      if (!isWorkspace)
        statement.setString(2, connectionHandler.workspace);
      ResultSet resultSet = statement.executeQuery();
      resultSet.next();
      boolean listed = resultSet.getInt(1) > 0 || (!isWorkspace && "LATEST".equals(value));
      statement.close();
      if (!listed)
        throw new SQLException((isWorkspace ? "Workspace " : "Savepoint ") + value + " does not exist");
      if (isWorkspace)
        connectionHandler.workspace = value;
    }
  }
}
