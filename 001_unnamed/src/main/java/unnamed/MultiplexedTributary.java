/*
 * Table model for a multiplexed tributary built from three sources: the owner supplies the
 * selected index and value, the input supplies the tributary type and count, and the settings
 * supply the overhead mode. It offers two connection types, STANDARD ports counted from the input
 * and AUXILIARY ports counted from the overhead mode. When isSelectable is false, it reports 0
 * counts and 'Unknown' text. Any event except a lone usage change from the input triggers
 * notifyChanged.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MultiplexedTributary extends BaseModelController implements TableSource {
   private final EthernetCapacityModel owner;
   private final ConfigStore input;
   private final ChannelSelector settings;
   /**
    * Set once in the static block from the class's desired assertion status; when true,
    * getMultiplexLimit skips its mode check.
    */
   public static final boolean assertionsDisabled;
   /**
    * Caches the class literal used by the static block.
    */
   public static Class classRef;

   public MultiplexedTributary(ModuleContext context, EthernetCapacityModel owner, ConfigStore input, ChannelSelector settings) {
      super(context);
      Preconditions.checkNotNull(owner, input, settings);
      this.owner = owner;
      this.input = input;
      this.settings = settings;
      // Each source is linked, so its changes refresh the table, and is a dependent, so this model
      // is usable only once all three are.
      this.addLink(this.owner);
      this.addLink(this.input);
      this.addLink(this.settings);
      this.addDependent(this.owner);
      this.addDependent(this.input);
      this.addDependent(this.settings);
   }

   public final String getTitle() {
      StringBuffer buffer;
      (buffer = new StringBuffer()).append(this.isSelectable()?(new StringBuffer()).append(this.owner.getSelectedIndex()).append("x").append(this.owner.getSelected()).append(" to ").append(this.indexOfField(ConnectionType.STANDARD)).append("x").append(this.getDescriptor()).toString():"Unknown");
      buffer.append(" Multiplexed Tributary");
      return buffer.toString();
   }

   public final CapacitySetting getDescriptor() {
      // Falls back to e1 when nothing is selectable.
      return this.isSelectable()?this.input.getSelected():CapacitySetting.e1;
   }

   public final ConnectionType[] getState() {
      return new ConnectionType[]{ConnectionType.STANDARD, ConnectionType.AUXILIARY};
   }

   public final boolean isSupportedType(ConnectionType type) {
      Preconditions.checkNotNull(type);
      return Arrays.asList(this.getState()).contains(type);
   }

   public final int indexOfField(ConnectionType type) {
      Preconditions.checkNotNull(type);
      // STANDARD yields the input's count and AUXILIARY the overhead limit; every type yields 0
      // when not selectable.
      return this.isSelectable() && type == ConnectionType.STANDARD?this.input.getCount():(this.isSelectable() && type == ConnectionType.AUXILIARY?this.getMultiplexLimit():0);
   }

   private int getMultiplexLimit() {
      OverheadMode mode;
      // MSOH allows 6 ports, RSOH 1 and DISABLED 0. Any other mode fails the assertion when
      // assertions are on and gives 0 when they are off.
      if((mode = this.settings.getTransportMode()) == OverheadMode.MSOH) {
         return 6;
      } else if(mode == OverheadMode.RSOH) {
         return 1;
      } else if(!assertionsDisabled && mode != OverheadMode.DISABLED) {
         throw new AssertionError();
      } else {
         return 0;
      }
   }

   public final String getFieldValue(ConnectionType type, int port) {
      Preconditions.checkNotNull(type);
      // Unsupported types are rejected with IllegalArgumentException before any other check.
      this.checkConnectionType(type);
      // Ports are 1-based and are checked against the STANDARD count for either type. For example,
      // with a count of 3, port 3 gives 'Port 3', while port 4 gives 'Unknown Port 4' and port 0
      // gives 'Unknown Port 0'.
      return this.isSelectable() && port > 0 && port <= this.indexOfField(ConnectionType.STANDARD)?(new StringBuffer()).append("Port ").append(port).toString():(new StringBuffer()).append("Unknown Port ").append(port).toString();
   }

   public final ProtectionType[] getEntries() {
      return new ProtectionType[]{ProtectionType.TRIBUTARY_PROTECTION, ProtectionType.TRIBUTARY_ALWAYS_ON, ProtectionType.RING_PROTECTION, ProtectionType.RING_PROTECTION_BOTH};
   }

   public final Set getItems() {
      // Returns a new empty set on each call.
      Set items = new HashSet();
      return items;
   }

   public final void onEvent(PropertyEvent event) {
      // Only a single-property usage change from the input is ignored; usage changes from the
      // other sources still notify.
      if(!this.isUsageChange(event)) {
         this.notifyChanged();
      }

   }

   private boolean isUsageChange(PropertyEvent event) {
      return event.getSource() != this.input?false:event.size() == 1 && "UsageChange".equals(event.getName(0));
   }

   private void checkConnectionType(ConnectionType type) {
      if(!this.isSupportedType(type)) {
         throw new IllegalArgumentException((new StringBuffer()).append("Invalid Connection Type: ").append(type).toString());
      }
   }

   public static Class classForName(String className) {
      try {
         try {
            return Class.forName(className);
         } catch (ClassNotFoundException e) {
            // A missing class becomes NoClassDefFoundError, and any throwable is then rethrown
            // unchecked through sneakyThrow.
            throw new NoClassDefFoundError().initCause(e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the throwable is thrown as it is without being
      // declared.
      throw (T) thrown;
   }

   static {
      assertionsDisabled = !(classRef == null?(classRef = MultiplexedTributary.class):classRef).desiredAssertionStatus();
   }
}
