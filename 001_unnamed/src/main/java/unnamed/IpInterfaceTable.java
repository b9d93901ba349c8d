/*
 * Reads and writes a table of IP interface rows through Transaction entries: interface type, IP
 * address, subnet mask, RIP mode, OSPF enabled and, for the Ethernet row, OSPF area. Reset and
 * init requests queue read entries for those six attributes at changeCount; a connect request and
 * the off requests after it write the data source's entries one index at a time and call finish
 * after the last. Each reply reaches handleOutput, which parses every value with a logged
 * fallback, stores the config in the slot for its interface type, and after row 1 rebuilds the
 * other slots from the Ethernet row. onAborted hands the stored rows to the data source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IpInterfaceTable extends TerminalModule {
   /**
    * Index carried by every read entry: reset sets it to 0 and each init request adds 1, so reset,
    * init, init read at 0, 1 and 2.
    */
   private int changeCount;
   /**
    * 1-based position in entries of the row being written.
    */
   private int index;
   private final InterfaceTable dataSource;
   private final List rows = new ArrayList();
   /**
    * Set once and never cleared, so the upgrade message is added at most once per instance.
    */
   private boolean upgradeNotified = false;
   private IpEndpointConfig[] entries;

   public IpInterfaceTable(String name, MonitorHost host, Address address, InterfaceTable dataSource) {
      super(name, host, address);
      Preconditions.checkNotNull(dataSource);
      this.dataSource = dataSource;
   }

   /**
    * Creates 18 null slots so rows.set works for row numbers 1 to 18; buildResetRequest must run
    * before any reply is handled.
    */
   private void resetRows() {
      this.rows.clear();

      for(int i = 0; i < 18; ++i) {
         this.rows.add((Object)null);
      }

   }

   public final void buildResetRequest(Transaction transaction) {
      this.setMode(2);
      this.resetRows();
      this.changeCount = 0;
      this.dataSource.clearInterfaces();
      this.writeRowAttributes(transaction);
   }

   public final void buildInitRequest(Transaction transaction) {
      ++this.changeCount;
      this.writeRowAttributes(transaction);
   }

   private void writeRowAttributes(Transaction transaction) {
      // Queued in the order applyEntry reads values[0] to values[5].
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.INTERFACE_TYPE, this.changeCount));
      transaction.addEntry(new OctetStringValue(this.openReader(), AlarmKind.IP_ADDRESS, this.changeCount));
      transaction.addEntry(new OctetStringValue(this.openReader(), AlarmKind.SUBNET_MASK, this.changeCount));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.RIP_MODE, this.changeCount));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.OSPF_ENABLED, this.changeCount));
      transaction.addEntry(new OctetStringValue(this.openReader(), AlarmKind.OSPF_AREA, this.changeCount));
   }

   /**
    * Expects at least one entry, since entries[0] is written at once.
    */
   public final void buildConnectRequest(Transaction transaction) {
      this.index = 1;
      this.entries = this.dataSource.getInterfaceTable();
      this.writeEntry(transaction);
   }

   /**
    * Example with 3 entries: connect writes entry 1, two off requests write entries 2 and 3, and
    * the third off request calls finish.
    */
   public final void buildOffRequest(Transaction transaction) {
      ++this.index;
      if(this.index <= this.entries.length) {
         this.writeEntry(transaction);
      } else {
         this.finish();
      }

   }

   private void writeEntry(Transaction transaction) {
      IpEndpointConfig entry = this.entries[this.index - 1];
      IntegerDataItem typeItem;
      (typeItem = new IntegerDataItem(this.openWriter(), AlarmKind.INTERFACE_TYPE, this.index)).value = entry.source.code;
      transaction.addEntry(typeItem);
      // start is sent as the IP address and end as the subnet mask.
      OctetStringValue addressItem;
      (addressItem = new OctetStringValue(this.openWriter(), AlarmKind.IP_ADDRESS, this.index)).bytes = entry.start.getBytes();
      transaction.addEntry(addressItem);
      OctetStringValue maskItem;
      (maskItem = new OctetStringValue(this.openWriter(), AlarmKind.SUBNET_MASK, this.index)).bytes = entry.end.getBytes();
      transaction.addEntry(maskItem);
      IntegerDataItem ripItem;
      (ripItem = new IntegerDataItem(this.openWriter(), AlarmKind.RIP_MODE, this.index)).value = entry.mode.value;
      transaction.addEntry(ripItem);
      IntegerDataItem ospfItem;
      (ospfItem = new IntegerDataItem(this.openWriter(), AlarmKind.OSPF_ENABLED, this.index)).value = CodecUtil.booleanToTruthInt(entry.enabled);
      transaction.addEntry(ospfItem);
      // Only the Ethernet entry carries an OSPF area, and a default OspfArea is sent when route
      // config is disabled.
      if(entry.source == InterfaceId.ETHERNET) {
         OctetStringValue areaItem = new OctetStringValue(this.openWriter(), AlarmKind.OSPF_AREA, this.index);
         OspfArea area = this.dataSource.isRouteConfigEnabled()?this.dataSource.getRouteConfig():new OspfArea();
         areaItem.bytes = area.octets;
         transaction.addEntry(areaItem);
      }

   }

   public final void handleOutput(Object[] values) {
      int row;
      this.applyEntry(row = getRowIndex((ProtocolMessage)values[0]), values);
      // Row index 1 triggers fillDefaults after its own entry is stored.
      if(isFirstRow(row)) {
         this.fillDefaults();
      }

   }

   private void fillDefaults() {
      IpEndpointConfig ethernet;
      if((ethernet = (IpEndpointConfig)this.rows.get(0)) == null) {
         ethernet = createDefault(InterfaceId.ETHERNET);
         this.rows.set(0, ethernet);
         this.dataSource.setRouteConfig(new OspfArea());
         this.addMessage("Incorrect value in ethernet row, setting to defaults");
      }

      for(int row = 2; row <= this.rows.size(); ++row) {
         InterfaceId type = InterfaceId.forRow(row);
         IpEndpointConfig config;
         (config = new IpEndpointConfig(type, ethernet)).setStart(new IpAddress2("0.0.0.0"));
         this.rows.set(row - 1, config);
      }

   }

   private static IpEndpointConfig createDefault(InterfaceId type) {
      return new IpEndpointConfig(type, IpAddress2.parse("0.0.0.0"), IpAddress2.parse("255.255.255.255"), false, RipMode.DISABLED, MtuSize.mtu1500);
   }

   private static boolean isFirstRow(int row) {
      boolean first = row == 1;
      return first;
   }

   private void applyEntry(int row, Object[] values) {
      InterfaceId type;
      // With no type from the code or the row, the reply is dropped and nothing is stored.
      if((type = this.parseInterfaceType(values[0], row)) == null) {
         return;
      }

      IpAddress2 address = this.parseIpAddress(values[1], row);
      IpAddress2 mask = this.parseSubnetMask(values[2], row);
      RipMode ripMode = this.parseRipMode(values[3], row);
      boolean ospfEnabled = this.parseOspfEnabled(values[4], row);
      // The slot comes from the parsed type's rowNumber, not from the reply's row index.
      int rowNumber = type.rowNumber;
      IpEndpointConfig config;
      if((config = new IpEndpointConfig(type, address, mask, ospfEnabled, ripMode, MtuSize.mtu1500)).source == InterfaceId.ETHERNET) {
         OspfArea area;
         this.dataSource.setRouteConfig(area = this.parseArea((OctetStringValue)values[5]));
         // Routing is enabled exactly when the parsed area is non-zero.
         this.dataSource.setRoutingEnabled(!area.isZero());
      }

      this.rows.set(rowNumber - 1, config);
   }

   private OspfArea parseArea(OctetStringValue value) {
      Object unused = null;

      OspfArea area;
      try {
         area = new OspfArea(value.bytes);
      } catch (IllegalArgumentException e) {
         // Unusable area bytes fall back to a default OspfArea, logged as a change.
         area = new OspfArea();
         this.logChange("OSPF Area number", value.toString(), area.toString());
      }

      return area;
   }

   private InterfaceId parseInterfaceType(Object item, int row) {
      IntegerDataItem value = (IntegerDataItem)item;
      Object type = null;

      try {
         type = InterfaceId.fromCode(value.value);
      } catch (IllegalArgumentException e) {
         // An unknown code falls back to the type for the row; a match counts as a format upgrade,
         // and no match is reported and yields null.
         if((type = InterfaceId.forRow(row)) == null) {
            this.addMessage((new StringBuffer()).append("IP Interfaces ").append(row).append(" Interface Type Unknown: ").append(value.toString()).toString());
         } else if(!this.upgradeNotified) {
            this.addMessage("IP addressing upgraded to latest format");
            this.upgradeNotified = true;
         }
      }

      return (InterfaceId)type;
   }

   private boolean parseOspfEnabled(Object item, int row) {
      IntegerDataItem value = (IntegerDataItem)item;
      boolean enabled = false;

      try {
         enabled = CodecUtil.toTruthValue(value.value);
      } catch (Exception e) {
         enabled = false;
         this.logChange((new StringBuffer()).append("IP Interfaces ").append(row).append(" OSPF Enabled").toString(), (new StringBuffer()).append("Unknown (").append(value.value).append(")").toString(), (new StringBuffer()).append("").append(enabled).toString());
      }

      return enabled;
   }

   private RipMode parseRipMode(Object item, int row) {
      IntegerDataItem value = (IntegerDataItem)item;
      Object mode = null;

      try {
         mode = RipMode.fromValue(value.value);
      } catch (Exception e) {
         mode = RipMode.DISABLED;
         this.logChange((new StringBuffer()).append("IP Interfaces ").append(row).append(" RIP Mode").toString(), (new StringBuffer()).append("Unknown (").append(value.value).append(")").toString(), ((RipMode)mode).toString());
      }

      return (RipMode)mode;
   }

   private IpAddress2 parseSubnetMask(Object item, int row) {
      OctetStringValue value = (OctetStringValue)item;
      Object mask = null;

      try {
         mask = IpAddress2.fromBytes(value.bytes);
      } catch (Exception e) {
         mask = IpAddress2.parse("255.255.255.255");
         this.logChange((new StringBuffer()).append("IP Interfaces ").append(row).append(" Subnet Mask").toString(), (new StringBuffer()).append("Unknown (").append(value.toString()).append(")").toString(), ((IpAddress2)mask).toString());
      }

      return (IpAddress2)mask;
   }

   private IpAddress2 parseIpAddress(Object item, int row) {
      OctetStringValue value = (OctetStringValue)item;
      Object address = null;

      try {
         address = IpAddress2.fromBytes(value.bytes);
      } catch (Exception e) {
         address = IpAddress2.parse("0.0.0.0");
         this.logChange((new StringBuffer()).append("IP Interfaces ").append(row).append(" IP Address").toString(), (new StringBuffer()).append("Unknown (").append(value.toString()).append(")").toString(), ((IpAddress2)address).toString());
      }

      return (IpAddress2)address;
   }

   private static int getRowIndex(ProtocolMessage message) {
      MultiPartValue value = message.data;
      // The row index is the first part of the reply's multi-part index.
      int row = value.getFirstPartValue();
      return row;
   }

   public final void onAborted() {
      this.verifyEntries();
   }

   private void verifyEntries() {
      // Before any reset rows is empty and nothing is applied; otherwise slots are applied in
      // order, adding each non-null message from applyConfig, until the first empty slot adds an
      // error and stops, with earlier slots already applied.
      for(int row = 1; row <= this.rows.size(); ++row) {
         IpEndpointConfig config;
         if((config = (IpEndpointConfig)this.rows.get(row - 1)) == null) {
            this.addErrors(new String[]{"Error while reading IP Address settings."});
            return;
         }

         String message;
         if((message = this.dataSource.applyConfig(config)) != null) {
            this.addMessage(message);
         }
      }

   }
}
