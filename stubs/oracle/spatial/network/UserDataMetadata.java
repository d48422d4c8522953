/*
 * Stand-in for the network library's user data metadata: the real library belongs to another
 * maker and can't be had here. It holds the rows of USER_SDO_NETWORK_USER_DATA for one network.
 */
package oracle.spatial.network;

import java.io.Serializable;
import java.util.Vector;

/**
 * The user data columns of a network's node, link and path tables, with their SQL types.
 */
public class UserDataMetadata implements Serializable
{
  public static final String NODE = "NODE";
  public static final String LINK = "LINK";
  public static final String PATH = "PATH";

  Vector tableTypes = new Vector();
  Vector columnNames = new Vector();
  Vector dataTypes = new Vector();

  /**
   * Adds a column; tableType is NODE, LINK or PATH.
   */
  public void addColumn(String tableType, String columnName, String dataType)
  {
    tableTypes.add(tableType.toUpperCase());
    columnNames.add(columnName.toUpperCase());
    dataTypes.add(dataType.toUpperCase());
  }

  /**
   * The user data columns of the node, link or path table, in the order added.
   */
  public String[] getColumnNames(String tableType)
  {
    Vector names = new Vector();
    for (int i = 0; i < columnNames.size(); i++)
      if (tableTypes.get(i).equals(tableType))
        names.add(columnNames.get(i));
    return (String[])names.toArray(new String[0]);
  }

  /**
   * The SQL type of a column of the node, link or path table, or null when there is none.
   */
  public String getDataType(String tableType, String columnName)
  {
    for (int i = 0; i < columnNames.size(); i++)
      if (tableTypes.get(i).equals(tableType) && columnNames.get(i).equals(columnName))
        return (String)dataTypes.get(i);
    return null;
  }

  public boolean isEmpty()
  {
    return columnNames.isEmpty();
  }
}
