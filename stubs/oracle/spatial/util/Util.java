/*
 * Stand-in for the spatial utility class: the real library belongs to another maker and can't be
 * had here. (skeleton, being written)
 */
package oracle.spatial.util;

public class Util
{
  public static String checkSQLName(String name, int maxLength)
  {
    throw new UnsupportedOperationException("checkSQLName");
  }
}
