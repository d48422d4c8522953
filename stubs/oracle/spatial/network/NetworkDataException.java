/*
 * Stand-in for the network library's data exception: the real library belongs to another maker
 * and can't be had here. Thrown for unknown element IDs and invalid network data.
 */
package oracle.spatial.network;

/**
 * Raised when a network element is asked for that the network does not hold, or when network
 * data is invalid.
 */
public class NetworkDataException extends Exception
{
  public NetworkDataException(String message)
  {
    super(message);
  }
}
