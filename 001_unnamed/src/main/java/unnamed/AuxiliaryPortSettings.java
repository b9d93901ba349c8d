/*
 * Reads auxiliary port settings into an AuxPortModel and writes them back through a module request
 * cycle. buildRequest and handleInput fetch the port count. buildResetRequest and handleOutput
 * read the eleven settings of one row into the model, replace any code that cannot be decoded with
 * a fallback, and log that change. buildConnectRequest and then repeated buildOffRequest calls
 * write the model back one port per transaction. The current field counts rows from 1 up to total,
 * while the model is indexed from 0.
 */
package unnamed;

public final class AuxiliaryPortSettings extends TerminalModule {
   private final AuxPortModel owner;
   /**
    * Row read by buildResetRequest; it is set to 0 before each read and is not changed anywhere
    * else here.
    */
   private int index = 0;
   /**
    * 1-based row number of the port being written; the matching model index is current - 1.
    */
   private int current;
   /**
    * Number of ports to write, copied from the model when writing starts.
    */
   private int total;

   public AuxiliaryPortSettings(String name, MonitorHost host, Address address, AuxPortModel owner) {
      super(name, host, address);
      Preconditions.checkNotNull(owner);
      this.owner = owner;
   }

   public final void buildRequest(Transaction transaction) {
      // Reads only the port count, at row 0, so handleInput takes it as the first value.
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.PORT_COUNT, 0));
   }

   public final void handleInput(Object[] values) {
      IntegerDataItem item = (IntegerDataItem)values[0];
      this.owner.setPortCount(item.value);
   }

   public final void buildResetRequest(Transaction transaction) {
      this.setMode(2);
      this.index = 0;
      this.writeAllPortSettings(transaction);
   }

   public final void handleOutput(Object[] values) {
      int port;
      // The port number comes from the first returned item's data and is 1-based, so port 1 is
      // model index 0. Value positions follow the order in which writeAllPortSettings adds items:
      // 0 stop bits, 1 parity, 2 rate, 3 start, 4 direction, 5 enabled, 6 name, 7 port type, 8
      // flow control, 9 edge, 10 aux option.
      int portIndex = (port = ((ProtocolMessage)values[0]).data.getFirstPartValue()) - 1;

      Interval2 setting;
      try {
         // configurePort gets the start item, the stop-bits item and the decoded parity. If it
         // throws IllegalArgumentException, the setting the model still returns for the port is
         // logged as replacing an unknown value. Nothing is logged when the model holds no setting
         // for the port.
         this.owner.configurePort(portIndex, intFromAsync(values[3]), intFromPort(values[0]), this.parseParity(values[1], port));
      } catch (IllegalArgumentException e) {
         if((setting = this.owner.getPortSetting(portIndex)) != null) {
            this.reportAuxiliaryError(port, "async port settings", "Unknown", (new StringBuffer()).append("").append(setting).toString());
         }
      }

      // The remaining fields are stored even when configurePort rejected its values.
      this.owner.setPortEnabled(portIndex, this.parseCommissioned(values[5], port));
      this.owner.setPortName(portIndex, getNameValue(values[6]));
      this.owner.setPortRate(portIndex, intFromRate(values[2]));
      ChannelMode portType = this.parsePortType(values[7], port);
      // NMS access cannot use the ASYNC port type, so it is replaced by SYNC and
      // the user is told.
      if(this.owner.getAuxMode(portIndex).equals(AccessType.NMS) && portType.equals(ChannelMode.ASYNC)) {
         portType = ChannelMode.SYNC;
         this.addMessage((new StringBuffer()).append("Changed 'Auxiliary port ").append(port).append("' from 'Port Type ").append(ChannelMode.ASYNC.name).append(" to 'Port Type ").append(portType).append("', because this port type is not possible with ' Function ").append(AccessType.NMS.name).append("'!").toString());
      }

      this.owner.setPortType(portIndex, portType);
      this.owner.setPortFlag(portIndex, false);
      // Items 4, 8, 9 and 10 are decoded to enums. Items 9 and 10 share one parser, told apart
      // only by the Rx or Tx text in the log.
      this.owner.setPortDirection(portIndex, this.parseAsyncPortType(values[4], port));
      this.owner.setFlowControl(portIndex, this.parseClockSource(values[8], port));
      this.owner.setPortOption(portIndex, this.parseClockPhase(values[9], port, "Rx"));
      this.owner.setPortAuxOption(portIndex, this.parseClockPhase(values[10], port, "Tx"));
   }

   /**
    * Each parse helper follows one pattern: decode the integer and, on any exception, log
    * 'Auxiliary port N <setting>' as changed from 'Unknown (<code>)' to the fallback, then return
    * the fallback. Here the fallback is RISING; for example, an undecodable code 9 on port 2 logs
    * the Rx clock phase changing from Unknown (9) to RISING.
    */
   private EdgeType parseClockPhase(Object value, int port, String direction) {
      IntegerDataItem item = (IntegerDataItem)value;

      try {
         return EdgeType.fromValue(item.value);
      } catch (Exception e) {
         EdgeType fallback;
         this.reportAuxiliaryError(port, (new StringBuffer()).append(direction).append(" clock phase").toString(), (new StringBuffer()).append("Unknown (").append(item.value).append(")").toString(), (new StringBuffer()).append("").append(fallback = EdgeType.RISING).toString());
         return fallback;
      }
   }

   /**
    * An undecodable clock source falls back to EXTERNAL.
    */
   private GroupSource parseClockSource(Object value, int port) {
      IntegerDataItem item = (IntegerDataItem)value;

      try {
         return GroupSource.fromValue(item.value);
      } catch (Exception e) {
         GroupSource fallback;
         this.reportAuxiliaryError(port, "sync clock source", (new StringBuffer()).append("Unknown (").append(item.value).append(")").toString(), (new StringBuffer()).append("").append(fallback = GroupSource.EXTERNAL).toString());
         return fallback;
      }
   }

   /**
    * Falls back to ASYNC, which handleOutput then changes to SYNC on an NMS port.
    */
   private ChannelMode parsePortType(Object value, int port) {
      IntegerDataItem item = (IntegerDataItem)value;

      try {
         return ChannelMode.fromCode(item.value);
      } catch (Exception e) {
         ChannelMode fallback;
         this.reportAuxiliaryError(port, "port type", (new StringBuffer()).append("Unknown (").append(item.value).append(")").toString(), (new StringBuffer()).append("").append(fallback = ChannelMode.ASYNC).toString());
         return fallback;
      }
   }

   /**
    * Casts without a check, so item 6 must be a DisplayString.
    */
   private static String getNameValue(Object value) {
      DisplayString text = (DisplayString)value;
      return text.text;
   }

   /**
    * Falls back to true, so an undecodable commissioned value leaves the port enabled.
    */
   private boolean parseCommissioned(Object value, int port) {
      IntegerDataItem item = (IntegerDataItem)value;

      try {
         return CodecUtil.toTruthValue(item.value);
      } catch (Exception e) {
         boolean fallback;
         this.reportAuxiliaryError(port, "port commissioned", (new StringBuffer()).append("Unknown (").append(item.value).append(")").toString(), (new StringBuffer()).append("").append(fallback = true).toString());
         return fallback;
      }
   }

   /**
    * Falls back to rs232.
    */
   private InterfaceType parseAsyncPortType(Object value, int port) {
      IntegerDataItem item = (IntegerDataItem)value;

      try {
         return InterfaceType.fromCode(item.value);
      } catch (Exception e) {
         InterfaceType fallback;
         this.reportAuxiliaryError(port, "async port type", (new StringBuffer()).append("Unknown (").append(item.value).append(")").toString(), (new StringBuffer()).append("").append(fallback = InterfaceType.rs232).toString());
         return fallback;
      }
   }

   /**
    * intFromAsync, intFromRate and intFromPort all just unwrap an IntegerDataItem; they differ
    * only in which item the caller passes.
    */
   private static int intFromAsync(Object value) {
      IntegerDataItem item = (IntegerDataItem)value;
      return item.value;
   }

   private static int intFromRate(Object value) {
      IntegerDataItem item = (IntegerDataItem)value;
      return item.value;
   }

   /**
    * Falls back to NO_PARITY.
    */
   private ParityType parseParity(Object value, int port) {
      IntegerDataItem item = (IntegerDataItem)value;

      try {
         return ParityType.of(item.value);
      } catch (Exception e) {
         ParityType fallback;
         this.reportAuxiliaryError(port, "parity", (new StringBuffer()).append("Unknown (").append(item.value).append(")").toString(), (new StringBuffer()).append("").append(fallback = ParityType.NO_PARITY).toString());
         return fallback;
      }
   }

   private static int intFromPort(Object value) {
      IntegerDataItem item = (IntegerDataItem)value;
      return item.value;
   }

   /**
    * Builds the log subject; for example, port 3 and 'parity' give 'Auxiliary port 3 parity',
    * followed by the old and new values.
    */
   private void reportAuxiliaryError(int port, String setting, String oldValue, String newValue) {
      this.logChange((new StringBuffer()).append("Auxiliary port ").append(port).append(" ").append(setting).toString(), oldValue, newValue);
   }

   /**
    * Adds eleven read items for the row given by index. Their order fixes the value positions
    * handleOutput reads, so reordering them here breaks that decoding. NAME is read as a
    * DisplayString and the rest as integers.
    */
   private void writeAllPortSettings(Transaction transaction) {
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.STOP_BITS, this.index));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.PARITY, this.index));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.RATE, this.index));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.START, this.index));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.DIRECTION, this.index));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.ENABLED, this.index));
      transaction.addEntry(new DisplayString(this.openReader(), AlarmKind.NAME, this.index));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.PORT_TYPE, this.index));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.FLOW_CONTROL, this.index));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.EDGE, this.index));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.AUX_OPTION, this.index));
   }

   public final void buildConnectRequest(Transaction transaction) {
      // Writing covers rows 1 up to the model's port count. For example, with 2 ports, connect
      // writes row 1, the first off call writes row 2, and the second off call finishes.
      this.total = this.owner.getPortCount();
      this.current = 1;
      this.writeCurrentPort(transaction);
   }

   public final void buildOffRequest(Transaction transaction) {
      // The pre-increment moves to the next row before the bound check, so the loop ends right
      // after row total has been written.
      if(++this.current > this.total) {
         this.finish();
      } else {
         this.writeCurrentPort(transaction);
      }

   }

   private void writeCurrentPort(Transaction transaction) {
      int portIndex = this.current - 1;
      Interval2 setting;
      // A port without a stored setting is written from a default Interval2 with no parity.
      if((setting = this.owner.getPortSetting(portIndex)) == null) {
         setting = new Interval2(1, 8, ParityType.NO_PARITY, 0);
      }

      IntegerDataItem enabledItem;
      (enabledItem = new IntegerDataItem(this.openWriter(), AlarmKind.ENABLED, this.current)).value = CodecUtil.booleanToTruthInt(this.owner.isPortEnabled(portIndex));
      transaction.addEntry(enabledItem);
      DisplayString nameItem;
      (nameItem = new DisplayString(this.openWriter(), AlarmKind.NAME, this.current)).setText(this.owner.getPortName(portIndex));
      transaction.addEntry(nameItem);
      IntegerDataItem portTypeItem;
      (portTypeItem = new IntegerDataItem(this.openWriter(), AlarmKind.PORT_TYPE, this.current)).value = this.owner.getPortType(portIndex).code;
      transaction.addEntry(portTypeItem);
      IntegerDataItem stopBitsItem;
      (stopBitsItem = new IntegerDataItem(this.openWriter(), AlarmKind.STOP_BITS, this.current)).value = setting.stop;
      transaction.addEntry(stopBitsItem);
      IntegerDataItem parityItem;
      (parityItem = new IntegerDataItem(this.openWriter(), AlarmKind.PARITY, this.current)).value = setting.data.code;
      transaction.addEntry(parityItem);
      IntegerDataItem rateItem;
      (rateItem = new IntegerDataItem(this.openWriter(), AlarmKind.RATE, this.current)).value = this.owner.getPortRate(portIndex);
      transaction.addEntry(rateItem);
      IntegerDataItem startItem;
      (startItem = new IntegerDataItem(this.openWriter(), AlarmKind.START, this.current)).value = setting.start;
      transaction.addEntry(startItem);
      IntegerDataItem directionItem;
      (directionItem = new IntegerDataItem(this.openWriter(), AlarmKind.DIRECTION, this.current)).value = this.owner.getPortDirection(portIndex).code;
      transaction.addEntry(directionItem);
      IntegerDataItem flowControlItem;
      (flowControlItem = new IntegerDataItem(this.openWriter(), AlarmKind.FLOW_CONTROL, this.current)).value = this.owner.getFlowControl(portIndex).code;
      transaction.addEntry(flowControlItem);
      IntegerDataItem edgeItem;
      (edgeItem = new IntegerDataItem(this.openWriter(), AlarmKind.EDGE, this.current)).value = this.owner.getPortOption(portIndex).code;
      transaction.addEntry(edgeItem);
      IntegerDataItem auxOptionItem;
      (auxOptionItem = new IntegerDataItem(this.openWriter(), AlarmKind.AUX_OPTION, this.current)).value = this.owner.getPortAuxOption(portIndex).code;
      transaction.addEntry(auxOptionItem);
   }
}
