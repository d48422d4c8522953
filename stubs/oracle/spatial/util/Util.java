/*
 * Stand-in for the spatial utility class: the real library belongs to another maker and can't be
 * had here.
 */
package oracle.spatial.util;

/**
 * Checks on names that are put into SQL text.
 */
public class Util
{
  /**
   * Returns the name when it is a valid SQL name: a letter, then letters, digits, _, $ or #, at
   * most maxLength characters. Throws an IllegalArgumentException otherwise.
   */
  public static String checkSQLName(String name, int maxLength)
  {
    if (name == null || name.length() > maxLength || !name.matches("[A-Za-z][A-Za-z0-9_$#]*"))
      throw new IllegalArgumentException("Invalid SQL name: " + name);
    return name;
  }
}
