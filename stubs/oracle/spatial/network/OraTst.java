/*
 * Stand-in for the network library's formatting helper: the real library belongs to another
 * maker and can't be had here.
 */
package oracle.spatial.network;

import java.text.NumberFormat;

/**
 * Shared number formatting for displayed values.
 */
public class OraTst
{
  /**
   * A formatter that shows at most two fraction digits, e.g. 0.256 as "0.26".
   */
  public static NumberFormat getNumberformat()
  {
    NumberFormat format = NumberFormat.getInstance();
    format.setMaximumFractionDigits(2);
    format.setGroupingUsed(false);
    return format;
  }
}
