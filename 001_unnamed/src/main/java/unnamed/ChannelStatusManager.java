/*
 * Keeps one status row per port key. reload builds a polling handle per port, and each handle's
 * listener asks for port state, open and closed durations, transmit rate and, when allowed,
 * additional info. It then writes the reply, or an error placeholder, into the row with putPart.
 * pendingPorts holds the ports not yet answered since the last reload: the reply that empties it
 * fires onInitialLoadComplete, and each later reply fires onPartRefreshed. The bulk methods apply
 * one setting or action to every current handle.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ChannelStatusManager
   extends AbstractPartTable
{

   public ChannelStatusManager(ModuleContext ctxt,
                MonitorHost owner,
                Address settings,
                Device valueSrc,
                PortStateMonitor tracker)
   {
      super(ctxt, valueSrc);
      this.owner = owner;
      this.settings = settings;
      this.tracker = tracker;
      // tracker may be null; it becomes a dependent only when present, and with no tracker every
      // port reports additional info.
      if  (this.tracker != null)
      {
         addDependent(this.tracker);
      }
      configure(true, false);
   }//ChannelStatusManager


   public final void applyMode(int mode)
   {
      for (Iterator iter = portHandles.values().iterator(); iter.hasNext();)
      {
         PollingController portHandle = (PollingController) iter.next();
         portHandle.setInterval(mode);
      }
   }//applyMode


   public final void setAllVisible(boolean b)
   {
      for (Iterator iter = portHandles.values().iterator(); iter.hasNext();)
      {
         PollingController portHandle = (PollingController) iter.next();
         portHandle.persistent = b;
      }
   }//setAllVisible


   public final void startAll()
   {
      for (Iterator iter = portHandles.values().iterator(); iter.hasNext();)
      {
         PollingController portHandle = (PollingController) iter.next();
         portHandle.start();
      }
   }//startAll


   public final void stopAll()
   {
      for (Iterator iter = portHandles.values().iterator(); iter.hasNext();)
      {
         PollingController portHandle = (PollingController) iter.next();
         portHandle.stop();
      }
   }//stopAll


   public final void clearEvents()
   {}


   /**
    * Handles are created only here, after pendingPorts is rebuilt, so pendingPorts is always set
    * before any reply can reach removePending.
    */
   public final void reload()
   {
      Address2[] ports = getKeys();
      pendingPorts = new HashSet(Arrays.asList(ports));
      portHandles.clear();
      for (int i = 0; i < ports.length; i++)
      {
         Address2 port = ports[i];
         PollingController portHandle = createHandle(port);
         portHandles.put(port, portHandle);
      }
      super.reload();
   }//reload


   /**
    * Example with ports a, b, c: replies for a and b shrink the set to {c}, and the reply for c
    * empties it and fires onInitialLoadComplete once. From then on each reply fires
    * onPartRefreshed. A second reply for a while b is still pending removes nothing and fires
    * nothing.
    */
   private void removePending(Address2 port)
   {
      if (!pendingPorts.isEmpty())
      {
         pendingPorts.remove(port);
         if (pendingPorts.isEmpty())
         {
            onInitialLoadComplete();
         }
      }
      else
      {
         onPartRefreshed();
      }
   }//removePending


   private PollingController createHandle(Address2 port)
   {
      PortStatusListener portHandler = new PortStatusListener(port);
      PollingController portHandler2 =
         new PollingController(portHandler, portHandler, owner, settings);
      // setAllVisible and applyMode change only existing handles, not persistentPolling or
      // pollInterval, so handles rebuilt by reload start again from these fields.
      portHandler2.persistent = persistentPolling;
      portHandler2.setInterval(pollInterval);
      return portHandler2;
   }//createHandle


   private HashMap portHandles = new HashMap();
   //Address2 -> PollingController

   private Set pendingPorts; //Address2

   private MonitorHost owner;

   private Address settings;

   private final PortStateMonitor tracker;

   private final class PortStatusListener
      implements EventHandler, Handler
   {
      private Address2 port;

      private PortContext stats;

      public PortStatusListener(Address2 port)
      {
         super();
         this.port = port;
         this.stats = PortContext.ofPort(this.port.getKey(), true);
      }

      public final void handleEvent(Transaction txn)
      {
         txn.addEntry(
            new DisplayString(stats, AlarmKind.PORT_STATE, 1));
         txn.addEntry(
            new DisplayString(stats, AlarmKind.OPEN_DURATION, 1));
         txn.addEntry(
            new DisplayString(stats, AlarmKind.CLOSED_DURATION, 1));
         txn.addEntry(
            new IntegerDataItem(stats, AlarmKind.TX_RATE, 1));
         if (this.shouldReportFlags())
         {
            txn.addEntry(
               new DisplayString(stats, AlarmKind.ADDITIONAL_INFO, 1));
         }
      }//handleEvent

      /**
       * Non-ODU ports always report the field. ODU ports skip it only when a tracker exists and
       * meetsLevel18 is false. handleEvent and handleArgs must get the same answer, since
       * results[4] exists only when the field was requested.
       */
      private boolean shouldReportFlags()
      {
         if (!stats.isOduType())
         {
            return true;
         }
         else
         {
            if (tracker != null
                  && !tracker.meetsLevel18())
            {
               return false;
            }
            else
            {
               return true;
            }
         }
      }//shouldReportFlags


      public final void handleArgs(Object[] results)
      {
         // Indices follow the order in which handleEvent added entries: 0 state, 1 open duration,
         // 2 closed duration, 3 transmit rate, 4 additional info. The rate goes through
         // toUnsignedLong rather than being read as signed.
         String portState = ((DisplayString) results[0]).text;
         String openDur = ((DisplayString) results[1]).text;
         String closedDur = ((DisplayString) results[2]).text;
         long txRate = CodecUtil.toUnsignedLong(
            ((IntegerDataItem) results[3]).value);
         String additionalInfo = "";
         if (this.shouldReportFlags())
         {
            additionalInfo = ((DisplayString) results[4]).text;
         }
         putPart(
            this.port, additionalInfo, portState, openDur, closedDur,
            txRate);
         removePending(this.port);

      }
      /**
       * On failure the row still gets placeholder values and the port still leaves pendingPorts,
       * so one failing port cannot hold back onInitialLoadComplete.
       */
      public final void handle(Transaction txn, Labeled result)
      {
         //An error occurs
         putPart(
            port, "Unknown", "----", "----", "----", 0);
         removePending(this.port);
      }
   }//class
}//class
