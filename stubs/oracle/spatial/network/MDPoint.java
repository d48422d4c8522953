/*
 * Stand-in for the network library's point class: the real library belongs to another maker and
 * can't be had here. A point of two or more ordinates.
 */
package oracle.spatial.network;

import java.io.Serializable;

/**
 * A point given by its ordinates, x first.
 */
public class MDPoint implements Serializable
{
  double[] ords;

  public MDPoint(double x, double y)
  {
    ords = new double[] { x, y };
  }

  /**
   * The i-th ordinate: 0 is x, 1 is y.
   */
  public double getOrd(int i)
  {
    return ords[i];
  }
}
