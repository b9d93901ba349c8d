package unnamed;

/**
 * A simple command object to read raw data frames.
 */
public final class RawDataCommand extends TerminalModule {
  /**
   * The place to put resulting data
   */
  private ItemList2 sink;

  /**
   * The counter sent with each read request.
   */
  private int counter;

    public RawDataCommand(final String s, final MonitorHost monitor,
                          final Address address, final ItemList2 port) {
    super(s, monitor, address);
    Preconditions.checkNotNull(port);
    this.sink = port;
  }

  /**
   * Clears the collected items and requests the data from counter 0.
   *
   * @param context the transaction context.
   */
  public final void buildResetRequest(final Transaction context) {
    // Each reset restarts from counter 0 with an empty sink, so items from an earlier run never
    // mix with the new ones.
    this.setMode(2);
    counter = 0;
    sink.clearItems();
    this.sendCounter(context);
  }

  /**
   * Adds a read of the data at the current counter.
   *
   * @param context the transaction to add this to.
   */
  private void sendCounter(final Transaction context) {
    OctetStringValue context2 = new OctetStringValue(this.openReader(), AlarmKind.MESSAGE_FRAME,
        counter);
    context.addEntry(context2);
  }

  /**
   * Adds the returned bytes to the sink, unless they are empty.
   *
   * @param data the input data to process.
   */
  public final void handleOutput(final Object[] data) {
    OctetStringValue dataValue = (OctetStringValue) data[0];
    byte[] value = dataValue.bytes;
    // An empty frame adds nothing to the sink.
    if (value.length != 0) {
        final PortMap contextAdapter = new PortMap(toByteObjects(value));
      sink.addItem(contextAdapter);
    }
  }

  private static Byte[] toByteObjects(final byte[] bytes) {
    Byte[] objects = new Byte[bytes.length];
    for (int i = 0; i < bytes.length; i++) {
        final byte aByte = bytes[i];
      objects[i] = new Byte(aByte);
    }
    return objects;
  }
}
