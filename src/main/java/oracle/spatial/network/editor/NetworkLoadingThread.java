/*
 * Loads a network on a worker thread and hands the outcome back to the Swing event thread.
 * createAndStartNetworkLoadingThread paints a status message at once, then starts the thread. run
 * times method.loadNetwork and catches any Throwable. It then posts a Runnable that either reports
 * the error in a dialog or resets the editor's panels and shows the new network, its counts and
 * the load time.
 */
package oracle.spatial.network.editor;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.spatial.network.Network;

/**
 * Runs a NetworkLoadingMethod off the event thread, then shows the network it returns on the
 * canvas and in the information area, or the error in a dialog.
 */
class NetworkLoadingThread extends Thread
{
  NetworkEditor rootFrame;
  NetworkLoadingMethod method;

  NetworkLoadingThread(NetworkEditor rootFrame, NetworkLoadingMethod method)
  {
    this.rootFrame = rootFrame;
    this.method = method;
  }

  static NetworkLoadingThread createAndStartNetworkLoadingThread(NetworkEditor rootFrame,
                                                                 NetworkLoadingMethod method)
  {
    NetworkLoadingThread thread = new NetworkLoadingThread(rootFrame, method);
    // The message is painted before start, so it appears even if the calling thread stays busy.
    rootFrame.displayImmediateStatusMessage("Loading network ...");
    thread.start();
    return thread;
  }

  public void run()
  {
    // The measured time covers only loadNetwork, not the display work posted afterwards.
    long startTime = System.currentTimeMillis();
    Network network = null;
    Throwable problem = null;
    try
    {
      network = method.loadNetwork();
    }
    catch (Throwable t)
    {
      problem = t;
    }
    // The result and error are copied into final locals so the anonymous Runnable can capture
    // them.
    final long time = System.currentTimeMillis() - startTime;
    final Network loadedNetwork = network;
    final Throwable loadProblem = problem;
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        if (loadProblem != null)
        {
          rootFrame.displayNonImmediateStatusMessage("Loading network failed.");
          JOptionPane.showMessageDialog(rootFrame,
                                        "Problem encountered while trying to load network: \n" +
                                        loadProblem.getMessage(),
                                        "Unable to load network",
                                        JOptionPane.ERROR_MESSAGE);
          // On failure nothing else is reset, so the previous network and panels stay shown.
          return;
        }
        // Panels and results of the network shown before no longer apply.
        rootFrame.clearEditingPanel();
        rootFrame.setMostRecentAnalysisResultPanel(null);
        rootFrame.canvasPanel.setNetwork(loadedNetwork);
        rootFrame.displayNetworkInformation(loadedNetwork);
        rootFrame.updateModifiedStatusLabel(loadedNetwork.isModified());
        rootFrame.displayNonImmediateStatusMessage("Network " + loadedNetwork.getName() +
                                                   " loaded (" + loadedNetwork.getNoOfNodes() +
                                                   " nodes, " + loadedNetwork.getNoOfLinks() +
                                                   " links) in " + time + " ms");
      }
    });
  }
}
