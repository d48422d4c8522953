package oracle.spatial.network.editor;

import java.io.File;
import java.io.FileInputStream;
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
    ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(file));
    try
    {
      return (Network)objectInputStream.readObject();
    }
    finally
    {
      objectInputStream.close();
    }
  }
}
