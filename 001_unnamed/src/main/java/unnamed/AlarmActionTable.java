/*
 * Moves alarm action rows between a local table and a device through transactions of column
 * entries. A reset request empties the table and queues read entries for the five columns of a
 * row. Each row that comes back goes through handleOutput, which decodes the action byte, event
 * bits, context name, address and severity, then stores the row unless it is the all-empty
 * placeholder. Writing works page by page: buildConnectRequest starts at row 1 and queues that
 * row, and each buildOffRequest moves on one row until rowCount is passed, then calls finish().
 * buildConnectRequest must run first because it sets up the iterator and the counters.
 */
package unnamed;

import java.util.Iterator;

public final class AlarmActionTable extends TerminalModule {

  /**
   * Local store of actions: emptied on reset, filled by handleOutput and read back when rows are
   * written.
   */
  private final AlarmRowSource table;
  private int rowIndex = 0;
  /**
   * 1-based number of the row being written; it runs from 1 up to rowCount.
   */
  private int rowNumber;
  private Iterator rowIterator;
  private int rowCount;
  /**
   * Address written for rows with no action, and the address that marks a read row as a
   * placeholder.
   */
  private static final IpAddress2 DEFAULT_ADDRESS = IpAddress2.parse("0.0.0.0");

  public AlarmActionTable(String keyName,
      MonitorHost lw,
      Address address,
      AlarmRowSource table) {
    super(keyName, lw, address);
    Preconditions.notNull(table);
    this.table = table;
  }

  public final void buildResetRequest(Transaction l) {
    setMode(2);
    rowIndex = 0;
    // Clearing before the read means the table ends up holding only the rows the device returns.
    table.clear();
    addColumns(l);
  }

  private void addColumns(Transaction l) {
    // Every column entry uses openReader() and the same rowIndex, so all five fetch one row.
    l.addEntry(new OctetStringValue(openReader(), AlarmKind.ACTION_KEY, rowIndex));
    l.addEntry(new OctetStringValue(openReader(), AlarmKind.EVENT_MASK, rowIndex));
    l.addEntry(new DisplayString(openReader(), AlarmKind.CONTEXT_NAME, rowIndex));
    l.addEntry(new OctetStringValue(openReader(), AlarmKind.TARGET_ADDRESS, rowIndex));
    l.addEntry(new IntegerDataItem(openReader(), AlarmKind.SEVERITY, rowIndex));
  }

  public final void handleOutput(Object[] values) {
    // The row id is read before the try so that the message for a rejected row can name it.
    final int actionId = ((ProtocolMessage) values[0]).data.getFirstPartValue();
    try {
      DisplayString port = (DisplayString) values[2];
      IpAddress2 host = ipAddressOf(values[3]);
      final int bit = actionIndexOf(values[0]);
      int[] indexes = bitIndicesOf(values[1]);

      if (isPlaceholder(host, port.text, bit, indexes))
        return;

      ContextId2 name = contextIdOf(values[2]);
      Item key =
          new Item(host, name, bit);

      table.addAction(key, indexes, ledColorOf(values[4]));
    } catch (Exception pex) {
      addMessage("Action " + actionId + " ignored.");
    }
  }

  /**
   * Severity 0 means none and maps to null; addSeverityValue writes null back as 0, so the value
   * survives a read and a write.
   */
  private static Severity ledColorOf(Object value) {
    IntegerDataItem intval = (IntegerDataItem) value;
    if (intval.value == 0) {
      return null;
    }

    return Severity.fromValue(intval.value);
  }

  private static boolean isPlaceholder(IpAddress2 host,
      String port,
      int bit,
      int[] indexes) {
    if (DEFAULT_ADDRESS.equals(host)
        && port.equals("")
        && (bit == -2)
        && (indexes.length == 0)) {
      return true;
    }
    return false;
  }

  private int actionIndexOf(Object value) {
    int bit;
    OctetStringValue sv = (OctetStringValue) value;
    bit = decodeActionIndex(sv);
    return bit;
  }

  /**
   * Accepts a 1-byte form, read from byte 0 and reported as converted, and an 8-byte form, read
   * from its last byte; any other length gives -1. For example, 8 bytes ending in 0x03 give 3.
   */
  private int decodeActionIndex(OctetStringValue sv) {
    final byte[] bytes = sv.bytes;
    final int length = bytes.length;
    final int id = sv.data.getFirstPartValue();
    int bit;

    switch (length) {
      case 1:
        bit = decodeIndex(bytes, 0);
        addMessage("Alarm action at row "
            + id
            + " converted to new format.");
        break;

      case 8:
        bit = decodeIndex(bytes, 7);
        break;

      default:
        bit = -1;
    }
    return bit;
  }

  /**
   * Maps the unsigned byte to an action: 0 gives -2 (no action), 1 to 4 are kept, and anything
   * else gives -1. For example, 0xFF is 255 and gives -1.
   */
  private static int decodeIndex(byte[] bytes1, int index) {
    int bit;
    final int unsignedByte = CodecUtil.toUnsignedByte(bytes1[index]);
    if (unsignedByte == 0) {
      bit = -2;
    } else if (unsignedByte < 1 || unsignedByte > 4) {
      bit = -1;
    } else {
      bit = unsignedByte;
    }
    return bit;
  }

  private static int[] bitIndicesOf(Object value) {
    OctetStringValue ioBytes = (OctetStringValue) value;
    int[] indexes = CodecUtil.bitIndices(ioBytes.bytes);
    return indexes;
  }

  private static ContextId2 contextIdOf(Object value) {
    DisplayString scn = (DisplayString) value;
    return ContextId2.parse(scn.toString());
  }

  private static IpAddress2 ipAddressOf(Object value) {
    OctetStringValue addressBytes = (OctetStringValue) value;
    IpAddress2 ip = IpAddress2.fromBytes(addressBytes.bytes);
    return ip;
  }

  public final void buildConnectRequest(Transaction l) {
    rowCount = table.getRowCount();
    rowNumber = 1;
    rowIterator = table.iterator();
    addRowValues(l);
  }

  /**
   * Advances before writing, so with rowCount 3 the first two calls after the connect request
   * write rows 2 and 3, and the third call finishes.
   */
  public final void buildOffRequest(Transaction l) {
    rowNumber++;
    if (rowNumber > rowCount) {
      finish();
      return;
    }
    addRowValues(l);
  }

  /**
   * When the iterator runs out before rowCount is reached, key stays null and the row is written
   * with zero or empty values.
   */
  private void addRowValues(Transaction l) {
    Item key = null;
    if (rowIterator.hasNext()) {
      key = (Item) rowIterator.next();
    }

    addActionValue(l, key);
    addIndicesValue(l, key);
    addNameValue(l, key);
    addSeverityValue(l, key);
    addRowAddress(l, key);
  }

  private void addSeverityValue(Transaction l, Item key) {
    IntegerDataItem ledValue = new IntegerDataItem(openWriter(), AlarmKind.SEVERITY, rowNumber);
    if (key != null) {
      Severity color = table.getSeverity(key);
      ledValue.value = (color != null) ? color.value : 0;
    } else {
      ledValue.value = 0;
    }

    l.addEntry(ledValue);
  }

  private void addActionValue(Transaction l, Item key) {
    OctetStringValue actionValue = new OctetStringValue(openWriter(), AlarmKind.ACTION_KEY, rowNumber);
    actionValue.bytes = encodeIndex((key != null) ? key.mode : 0);
    l.addEntry(actionValue);
  }

  /**
   * Writes the 8-byte form read back by decodeActionIndex: seven zero bytes, then the action in
   * the last byte, so action 3 gives 00 00 00 00 00 00 00 03; a null key writes 0, which reads
   * back as -2.
   */
  private static byte[] encodeIndex(int bit) {
    byte[] bytes = new byte[8];
    bytes[0] = 0x00;
    bytes[1] = (byte) 0x00;
    bytes[2] = (byte) 0x00;
    bytes[3] = (byte) 0x00;
    bytes[4] = (byte) 0x00;
    bytes[5] = (byte) 0x00;
    bytes[6] = (byte) 0x00;

    bytes[7] = (byte) bit;
    return bytes;
  }

  private void addIndicesValue(Transaction l, Item key) {
    OctetStringValue indicesValue = new OctetStringValue(openWriter(), AlarmKind.EVENT_MASK, rowNumber);


    if (key != null) {
      EventDescriptor[] codes = table.getEvents(key);
      indicesValue.bytes = (indicesToBytes(codes));
    } else {
      indicesValue.setText("");
    }

    l.addEntry(indicesValue);
  }

  /**
   * Collects the code of each event and packs them into a bit mask with CodecUtil, the reverse of
   * bitIndicesOf on read.
   */
  private static byte[] indicesToBytes(EventDescriptor[] codes) {
    int[] indexes = new int[codes.length];
    for (int j = 0; j < codes.length; j++) {
      final EventDescriptor code = codes[j];
      indexes[j] = code.code;
    }
    return CodecUtil.indicesToBits(indexes);
  }

  private void addRowAddress(Transaction l, Item key) {
    OctetStringValue addressValue = new OctetStringValue(openWriter(), AlarmKind.TARGET_ADDRESS, rowNumber);
    addressValue.bytes = ((key != null)
            ? key.host
            : DEFAULT_ADDRESS).getBytes();
    l.addEntry(addressValue);
  }

  /**
   * The name is turned into bytes with the platform default charset; a null key writes an empty
   * name.
   */
  private void addNameValue(Transaction l, Item key) {
    OctetStringValue contextNameValue = new OctetStringValue(openWriter(), AlarmKind.CONTEXT_NAME, rowNumber);
    contextNameValue.bytes = ((key != null)
            ? key.port.keyName
            : "")
            .getBytes();
    l.addEntry(contextNameValue);
  }

}
