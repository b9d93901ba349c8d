package unnamed;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * Periodically sends a UDP message containing the local IP address to the
 * target unit.
 */
public class RouteMessenger
{
  //  ------------------------------------------------------------------------
  //  Constants
  //  ------------------------------------------------------------------------
  
  /* first local port to try */  
  private static final int INITIAL_PORT = 26006;
  
  /* last local port to try */
  private static final int FINAL_PORT = 26099;
  
  //  ------------------------------------------------------------------------
  //  Members
  //  ------------------------------------------------------------------------
  
  /* local address */
  private final InetAddress localAddress;
  
  /* active socket */
  private DatagramSocket socket;
  
  /* flag indicating whether to run */
  private boolean running = true;
  
  /* the sender thread */
  private Thread senderThread;
  
  /* the address of the targeted unit */
  private String targetHost = "";
  
  /**
   * Constructs a new RouteMessenger for the specified target unit; the local
   * address sent is the one this host uses to reach it.
   * 
   * @param targetHost address of the targeted unit
   */
  public RouteMessenger(String targetHost)
  {
    super ();
    
    this.targetHost = targetHost;
    this.localAddress = localAddressFor(targetHost);
  }

  private static InetAddress localAddressFor(String targetHost)
  {
    try
    {
      DatagramSocket probe = new DatagramSocket ();
      probe.connect (InetAddress.getByName (targetHost), 26005);
      InetAddress local = probe.getLocalAddress ();
      probe.close ();
      return local;
    }
    catch (IOException e)
    {
      return InetAddress.getLoopbackAddress ();
    }
  }
  
  //  ------------------------------------------------------------------------
  //  Impl
  //  ------------------------------------------------------------------------
  
  /**
   * Attempts to bind to available port. Between <code>INITIAL_PORT</code> and
   * <code>FINAL_PORT</code>, this method loops, incrementing the target port
   * until a valid port is found. An exception is thrown if no port could be
   * bound. 
   */
  private void bindSocket () throws SocketException
  {
    //  go through range of ports to find one that binds
    for (int port = INITIAL_PORT; port <= FINAL_PORT; port++)
    {
      try
      {
        //  bind to local port
        this.socket = new DatagramSocket (new InetSocketAddress (port));
        
        //  it worked!
        return;
      }
      catch (BindException e)
      {
        //  all ports failed
        if (port == FINAL_PORT)
          throw e;
      }
    }
  }
  
  //  ------------------------------------------------------------------------
  //  Public interface
  //  ------------------------------------------------------------------------
  
  /**
   * Starts a DatagramSocket and sends the local address periodically to the target.
   */
  public final void start () 
  {
    try
    {
      assert running;
    
      //  bind to some local port
      bindSocket ();
      
      //  create the sender runnable
      this.senderThread = new Thread (new Runnable ()
        {
          /**
           * @see java.lang.Runnable#run()
           */
          public final void run ()
          {
            //  try sending local address repeatedly
            try
            {
              //  get bytes
              final byte [] bytes = new StringBuffer ()
                  .append ("")
                  .append (localAddress.getHostAddress ())
                  .append ('\0')
                  .toString ().getBytes ();
           
              //  send the address
              while (running)
              {
                socket.send (new DatagramPacket (
                    bytes,
                    bytes.length,
                    new InetSocketAddress (targetHost, 26005))
                );
                
                //  sleep a bit
                Thread.sleep (1000);
              }
            }
            catch (SocketException e)
            {
              e.printStackTrace ();
            }
            catch (IOException e)
            {
              e.printStackTrace ();
            }
            catch (InterruptedException e)
            {
              //  interrupted by stop; do nothing
            }
          }
        }, "Route Message");
      
      //  kick it off
      this.senderThread.start ();
    }
    catch (SocketException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Stops sending messages over the socket.
   */
  public final void stop ()
  {
    this.running = false;
    
    //  wait for sender to finish
    if (senderThread != null)
    {
      senderThread.interrupt ();
      
      //  wait for completion
      try
      {
        senderThread.join ();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace ();
      }
    }
    
    //  close the socket
    if (socket != null)
      socket.close ();
  }
}
