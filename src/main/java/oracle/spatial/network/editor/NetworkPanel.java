/*
 * Information panel that lists a network's name, category, geometry type, direction, element
 * counts, hierarchy levels, partitions, modified and read-only state, and the names of its node,
 * link, path and path link tables. When the metadata holds user data, a final row lists the user
 * data columns of each table type.
 */
package oracle.spatial.network.editor;

import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkMetadata;
import oracle.spatial.network.UserDataMetadata;

/**
 * A concrete InformationPanel used to display the details of a Network: what it is, how many
 * elements it has, its state and the tables it is kept in.
 */
class NetworkPanel extends InformationPanel
{
  Network network;

  public NetworkPanel(Network network, NetworkEditor rootFrame)
  {
    super("Network", rootFrame);
    this.network = network;
    NetworkMetadata metadata = network.getMetadata();

    addLabelAndValue("Network name:", network.getName());
    addLabelAndValue("Category:", metadata.getNetworkCategory());
    addLabelAndValue("Geometry type:", metadata.getGeometryType());
    addLabelAndValue("Directed?", network.isDirected() ? "Yes" : "No");
    addLabelAndValue("# of nodes:", Integer.valueOf(network.getNoOfNodes()));
    addLabelAndValue("# of links:", Integer.valueOf(network.getNoOfLinks()));
    addLabelAndValue("# of paths:", Integer.valueOf(network.getNoOfPaths()));
    addLabelAndValue("Hierarchy levels:", Integer.valueOf(metadata.getNoOfHierarchyLevels()));
    addLabelAndValue("Partitions:", Integer.valueOf(metadata.getNoOfPartitions()));
    // This value is fixed when the panel is built; NetworkEditor.updateModifiedStatusLabel builds
    // a new panel to refresh it.
    addLabelAndValue("Modified?", network.isModified() ? "Yes" : "No");
    addLabelAndValue("Read only?", network.isReadOnly() ? "Yes" : "No");
    addLabelAndValue("Node table:", metadata.getNodeTableName(true));
    addLabelAndValue("Link table:", metadata.getLinkTableName(true));
    addLabelAndValue("Path table:", metadata.getPathTableName(true));
    addLabelAndValue("Path link table:", metadata.getPathLinkTableName(true));

    // One row listing the user data columns of each table that has some.
    if (metadata.containsUserData())
    {
      UserDataMetadata udMetadata = metadata.getUserDataMetadata();
      String[] tableTypes = { UserDataMetadata.NODE, UserDataMetadata.LINK, UserDataMetadata.PATH };
      // Each table type with columns adds "type: c1, c2" and two spaces; for example columns A and
      // B give "type: A, B  ". A type with no columns adds nothing.
      String columns = "";
      for (int i = 0; i < tableTypes.length; i++)
      {
        String[] names = udMetadata.getColumnNames(tableTypes[i]);
        if (names.length > 0)
          columns = columns + tableTypes[i] + ": " + String.join(", ", names) + "  ";
      }
      // trim drops the trailing spaces; if no table has columns the value is empty.
      addLabelAndValue("User data:", columns.trim());
    }
  }

  /**
   * Used by NetworkEditor.updateModifiedStatusLabel to rebuild this panel for the same network.
   */
  public Network getNetwork() { return network; }
}
