/*
 * Model of which ports are connected to the NCC, read from a CounterSource: a connected port reads
 * as NMS, any other as DATA. getPortState and setPortState take zero-based port numbers and add
 * one before consulting config, while describePort and getPortType pass their aliases through
 * unchanged. onEvent recomputes the offered states when the ModeSource fires and notifies
 * listeners when config fires; events from any other source are ignored.
 */
package unnamed;

public final class PortConfigModel
   extends BaseModelController
   implements Destinations, EthernetSource
{
   private final CounterSource config;

   private final ModeSource context;

   private DataSource2 ncc;

   /**
    * Empty until the first ModeSource event, so getStates returns no states before then.
    */
   private AccessType[] portStates = new AccessType[0];

   private static final AccessType[] defaultStates =
     { AccessType.DATA, AccessType.NMS};

   private static final AccessType[] connectedStates =
     { AccessType.DATA };

   public PortConfigModel(
      CounterSource storage,
      ModeSource src,
      DataSource2 ncc,
      ModuleContext subsystem)
   {
      super(subsystem);
      Preconditions.bothNotNull(storage, src);
      this.config = storage;
      this.context = src;
      this.ncc = ncc;
      this.addDependent(this.config);
      this.addDependent(this.context);
      this.addDependent((DataElement) this.ncc);
      this.addLink((Describable2) this.config);
      this.addLink((Describable2) this.context);
   }

   public final AccessType getPortState(String ncID, int port)
   {
      // Example: port 0 is looked up as alias 1.
      if (config.isConnectedToNcc(ncID, increment(port)))
      {
         return AccessType.NMS;
      }
      else
      {
         return AccessType.DATA;
      }
   }
   public final void setPortState(String ncID, int port, AccessType state)
   {
      // Only NMS sets the connection; DATA or any other state clears it.
      boolean flag = state == AccessType.NMS;
      setBatching(true);
      config.setConnectedToNcc(ncID, increment(port), flag);
      notifyChanged();
      setBatching(false);
   }

   public final AccessType[] getStates()
   {
      return portStates;
   }

   private void updateStates()
   {
      // Extended mode offers DATA alone; any other mode offers DATA and NMS.
      portStates = context.getMode().isExtended() ? connectedStates : defaultStates;
   }

   public final int[] getPortIndices(String contextName)
   {
      return config.getPorts(contextName);
   }

   public final String describePort(String contextName, int portAlias)
   {
      // Only connected ports can be described; the text is the device label, " Port ", then the
      // alias.
      if (!config.isConnectedToNcc(contextName, portAlias))
      {
         throw new IllegalArgumentException("ContextID "
               + contextName + " Port "
               + portAlias + " is not connected to NCC");
      }
      return findDevice(contextName).getLabel() + " Port " + portAlias;
   }

   /** The component at the location with that context name; throws IllegalArgumentException if none. */
   private PhysicalComponent findDevice(String contextName)
   {
      Address2[] addresses = ncc.getAddresses();
      for (int i = 0; i < addresses.length; i++)
      {
         // The first address whose label matches and that has a component wins; getComponent is
         // called again to produce the return value.
         if (addresses[i].label.equals(contextName) && ncc.getComponent(addresses[i]) != null)
         {
            return ncc.getComponent(addresses[i]);
         }
      }
      throw new IllegalArgumentException("No component at context " + contextName);
   }


   public final PortType getPortType(
      String contextId, int portAlias)
   {
      // Codes 1 to 6 map to CODE_1 through CODE_6; any other code throws.
      switch (config.getPortTypeCode(contextId, portAlias))
      {
         case 1:
            return PortType.CODE_1;
         case 2:
            return PortType.CODE_2;
         case 3:
            return PortType.CODE_3;
         case 4:
            return PortType.CODE_4;
         case 5:
            return PortType.CODE_5;
         case 6:
            return PortType.CODE_6;
         default:
            throw new IllegalArgumentException("Unknown NCC Port");
      }//switch
   }//getPortType


   private static int increment(int port)
   {
      return 1 + port;
   }


   public final void onEvent(PropertyEvent e)
   {
      Object src = e.getSource();
      if (src == this.context)
      {
         this.updateStates();
      }
      else if (src == this.config)
      {
         this.notifyChanged();
      }
   }//onEvent
}//PortConfigModel
