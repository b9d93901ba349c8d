/*
 * Keeps one TerminalConnection per IpAddress2, opened either synchronously by connectWith or on a
 * background thread started by findConnection, which returns null until that thread has registered
 * it. A connection is opened, gets this manager as listener, has its address checked with
 * ObjectDefinitionManager and its session started, and only then goes into connections; background
 * attempts sit in pending meanwhile. onUpdate removes and closes a connection that reports the
 * connection down or communication failed or disrupted. Both maps are read and changed only while
 * synchronized on the manager.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public final class ConnectionManager implements UpdateListener {
   /**
    * Address to a connection whose session has started; registerConnection never stores null.
    */
   private HashMap connections = new HashMap();
   /**
    * Address to a connection whose background start is still running; removed on success and on
    * ConnectionException.
    */
   private HashMap pending = new HashMap();
   private final TerminalConnector$2 connector;
   /**
    * Passed as the second argument of every openConnection call.
    */
   private int retryLimit = 26003;

   public ConnectionManager(TerminalConnector$2 connector) {
      if(connector == null) {
         throw new NullPointerException();
      } else {
         this.connector = connector;
      }
   }

   /**
    * Returns the registered connection or null; on null a background attempt has been started, so
    * callers ask again later.
    */
   public final TerminalConnection findConnection(IpAddress2 address) {
      TerminalConnection connection = null;

      try {
         connection = this.getOrConnect(address, false);
      } catch (ConnectionException e) {
         // The "Not currently connected" exception is the expected no-connection signal here.
         ;
      }

      return connection;
   }

   /**
    * Blocks until the session has started; any ConnectionException propagates, and the listener is
    * attached only on success and only when non-null.
    */
   public final TerminalConnection connectWith(IpAddress2 address, UpdateListener listener) throws ConnectionException {
      TerminalConnection connection = this.getOrConnect(address, true);
      attachListener(listener, connection);
      return connection;
   }

   public final boolean isConnected(IpAddress2 address) {
      boolean connected = false;
      if(address != null) {
         synchronized(this) {
            connected = this.connections.containsKey(address);
         }
      }

      return connected;
   }

   /**
    * Connections still in pending are not in the map and are not closed here.
    */
   public final void closeAll() {
      synchronized(this) {
         Iterator iterator = this.connections.values().iterator();

         while(iterator.hasNext()) {
            TerminalConnection connection = (TerminalConnection)iterator.next();
            disconnect(connection);
         }
      }

      synchronized(this) {
         this.connections.clear();
      }
   }

   /**
    * The listener is removed before closing so the close cannot call back into onUpdate and
    * removeConnection, which would change the map while closeAll iterates it.
    */
   private void disconnect(TerminalConnection connection) {
      connection.removeListener(this);
      connection.closeIfOpen();
   }

   private static void attachListener(UpdateListener listener, TerminalConnection connection) {
      if(listener != null && connection != null) {
         connection.addListener(listener);
      }

   }

   private void registerConnection(TerminalConnection connection, IpAddress2 address) {
      if(connection != null) {
         synchronized(this) {
            this.connections.put(address, connection);
            return;
         }
      }

   }

   /**
    * When the address is not up to date the session is not started, and the connection is neither
    * registered nor closed.
    */
   private static void verifyAndOpen(IpAddress2 address, TerminalConnection connection) throws ConnectionException {
      if(!ObjectDefinitionManager.getInstance().isUpToDate(address)) {
         throw new IncompatibleVersionException();
      } else {
         connection.startSession();
      }
   }

   private TerminalConnection createConnection(IpAddress2 address) throws ConnectionException {
      TerminalConnection connection;
      (connection = this.connector.openConnection(address.toInetAddress(), this.retryLimit)).addListener(this);
      // The listener is already attached, so status events raised while the session starts reach
      // onUpdate; if this throws, registration is skipped.
      verifyAndOpen(address, connection);
      this.registerConnection(connection, address);
      return connection;
   }

   private void connectInBackground(final IpAddress2 address) {
      Preconditions.checkNotNull(address);
      // An address already pending starts no new attempt; the caller just gets the "Not currently
      // connected" exception.
      if(!this.isPending(address)) {
         final TerminalConnection connection;
         (connection = this.connector.openConnection(address.toInetAddress(), this.retryLimit)).addListener(this);
         // Marked before the thread starts, so its unmark always comes after the mark.
         this.markPending(address, connection);
         (new Thread() {
            private final TerminalConnection pendingConnection;
            private final IpAddress2 pendingAddress;

            {
               this.pendingConnection = connection;
               this.pendingAddress = address;
            }

            public final void run() {
               try {
                  verifyAndOpen(this.pendingAddress, this.pendingConnection);
                  ConnectionManager.this.finishPending(this.pendingConnection, this.pendingAddress);
               } catch (ConnectionException e) {
                  ConnectionManager.this.failPending(this.pendingAddress);
               }

            }
         }).start();
      }
   }

   private boolean isPending(IpAddress2 address) {
      boolean isPending;
      synchronized(this) {
         isPending = this.pending.containsKey(address);
      }

      return isPending;
   }

   private void markPending(IpAddress2 address, TerminalConnection connection) {
      synchronized(this) {
         this.pending.put(address, connection);
      }
   }

   private void unmarkPending(IpAddress2 address) {
      synchronized(this) {
         this.pending.remove(address);
      }
   }

   private void finishPending(TerminalConnection connection, IpAddress2 address) {
      this.unmarkPending(address);
      this.registerConnection(connection, address);
   }

   private void failPending(IpAddress2 address) {
      this.unmarkPending(address);
   }

   private TerminalConnection getOrConnect(IpAddress2 address, boolean wait) throws ConnectionException {
      if(this.isConnected(address)) {
         TerminalConnection connection;
         synchronized(this) {
            connection = (TerminalConnection)this.connections.get(address);
         }

         return connection;
      } else if(wait) {
         return this.createConnection(address);
      } else {
         this.connectInBackground(address);
         throw new ConnectionException("Not currently connected");
      }
   }

   /**
    * The map is keyed by address, so the connection is found by identity among its values; only
    * the first match is removed, and the connection is detached and closed even when not found.
    */
   private void removeConnection(TerminalConnection connection) {
      synchronized(this) {
         Iterator iterator = this.connections.keySet().iterator();

         while(iterator.hasNext()) {
            Object key = iterator.next();
            if(connection == this.connections.get(key)) {
               this.connections.remove(key);
               break;
            }
         }
      }

      disconnect(connection);
   }

   public final void onUpdate(SelectionEvent event) {
      TerminalConnection connection = (TerminalConnection)event.getSource();
      ConnectionStatus status;
      // Only these three statuses drop the connection; any other status is ignored.
      if((status = event.selection) == ConnectionStatus.connectionDown || status == ConnectionStatus.commFailed || status == ConnectionStatus.commDisrupted) {
         this.removeConnection(connection);
      }

   }
}
