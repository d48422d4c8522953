package oracle.spatial.network.editor;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;

import oracle.spatial.network.Network;

/**
 * Reads a network from a file written by File > Write current network to file (a serialized
 * Network).
 */
class FileNetworkLoadingMethod implements NetworkLoadingMethod
{
  File file;

  public FileNetworkLoadingMethod(File file, NetworkEditor rootFrame)
  {
    this.file = file;
  }

  public Network loadNetwork() throws Exception
  {
    FileInputStream fileInputStream = new FileInputStream(file);
    try
    {
      ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
      // Only the classes that a written network holds are read.
      objectInputStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
        "oracle.spatial.network.*;java.lang.*;java.math.BigDecimal;java.math.BigInteger;" +
        "java.util.HashMap;java.util.HashSet;java.util.TreeMap;java.util.Vector;" +
        "java.util.Map$Entry;java.util.Set;java.util.Date;java.sql.Date;java.sql.Timestamp;!*"));
      return (Network)objectInputStream.readObject();
    }
    finally
    {
      fileInputStream.close();
    }
  }
}
