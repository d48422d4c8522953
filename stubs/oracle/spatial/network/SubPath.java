/*
 * Stand-in for the network library's sub-path class: the real library belongs to another maker
 * and can't be had here.
 */
package oracle.spatial.network;

import java.io.Serializable;

/**
 * A part of a reference path: from a percentage along one of its links to a percentage along the
 * same or a later one. Percentages run from 0 to 1 in the direction the path walks the link.
 */
public class SubPath implements Serializable
{
  int id;
  String name;
  String type;
  Path referencePath;
  int startLinkIndex;
  double startPercentage;
  int endLinkIndex;
  double endPercentage;

  public SubPath(Path referencePath, int startLinkIndex, double startPercentage,
                 int endLinkIndex, double endPercentage)
  {
    this.referencePath = referencePath;
    this.startLinkIndex = startLinkIndex;
    this.startPercentage = startPercentage;
    this.endLinkIndex = endLinkIndex;
    this.endPercentage = endPercentage;
    this.id = referencePath.getID();
  }

  public int getID() { return id; }
  public String getName() { return name; }
  public String getType() { return type; }
  public Path getReferencePath() { return referencePath; }
  public int getStartLinkIndex() { return startLinkIndex; }
  public double getStartPercentage() { return startPercentage; }
  public int getEndLinkIndex() { return endLinkIndex; }
  public double getEndPercentage() { return endPercentage; }

  /**
   * The cost of the covered parts of the links.
   */
  public double getCost()
  {
    double cost = 0;
    for (int i = startLinkIndex; i <= endLinkIndex; i++)
    {
      double from = (i == startLinkIndex) ? startPercentage : 0;
      double to = (i == endLinkIndex) ? endPercentage : 1;
      cost += referencePath.getLinkAt(i).getCost() * (to - from);
    }
    return cost;
  }

  public String toString() { return "SubPath " + id; }
}
