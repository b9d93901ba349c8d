/*
 * Terminal module that reads and writes a maximum Ethernet packet size for channels 1 and 2. A
 * connect request fills both slots from the size limiter and writes channel 1. Each off request
 * moves on one channel and finishes after channel 2. Replies in handleOutput are checked against
 * the limiter, and invalid ones are logged and replaced. Once channel 2 answers, channel 1's size
 * is pushed back into the limiter.
 */
package unnamed;

public final class EthernetPacketSizeCommand extends TerminalModule {
  private int[] channelMaxSizes = new int[2];
  private int sequence;
  private int step;
  private int stepLimit;
  private PortRangeModel sizeLimiter = null;

  public EthernetPacketSizeCommand(String name, MonitorHost host, Address owner, PortRangeModel sizeLimiter) {
    super(name, host, owner);

    if (sizeLimiter == null) {
      throw new NullPointerException();
    }

    this.sizeLimiter = sizeLimiter;
  }

  public final void buildResetRequest(Transaction transaction) {
    setMode(2);
    // Cleared before sendRequest, so the reset read entry is built with sequence 0.
    this.sequence = 0;
    sendRequest(transaction);
  }

  public final void buildInitRequest(Transaction transaction) {
    sendRequest(transaction);
  }

  private void sendRequest(Transaction transaction) {
    IntegerDataItem item = new IntegerDataItem(openReader(), AlarmKind.ETHERNET_PACKET_SIZE, this.sequence);

    transaction.addEntry(item);
  }

  public final void buildConnectRequest(Transaction transaction) {
    // Steps are 1-based channel numbers: connect writes channel 1, the next off request writes
    // channel 2, and a further one exceeds stepLimit 2 and finishes.
    this.stepLimit = 2;
    this.step = 1;

    int maxPacketSize = this.sizeLimiter.getCurrentValue();

    for (int i = 0; i < 2; i++) {
      this.channelMaxSizes[i] = maxPacketSize;
    }

    sendCurrent(transaction);
  }

  public final void buildOffRequest(Transaction transaction) {
    this.step += 1;

    if (this.step > this.stepLimit) {
      finish();
      return;
    }

    sendCurrent(transaction);
  }

  private void sendCurrent(Transaction transaction) {
    IntegerDataItem item = new IntegerDataItem(openWriter(), AlarmKind.ETHERNET_PACKET_SIZE, this.step);

    // Converts the channel number to an array slot, so step 2 sends channelMaxSizes[1].
    item.value = this.channelMaxSizes[(this.step - 1)];
    transaction.addEntry(item);
  }

  public final void handleOutput(Object[] args) {
    ProtocolMessage msg = (ProtocolMessage)args[0];
    MultiPartValue data = msg.data;
    int channelNumber = data.getFirstPartValue();
    int index = channelNumber - 1;
    IntegerDataItem item = (IntegerDataItem)args[0];

    // A value rejected by the limiter and an exception while reading it are handled alike: the
    // slot falls back to the limiter's current value.
    try {
      int value = item.value;

      if (!this.sizeLimiter.isValidValue(value)) {
        reportMaxPacketSize(channelNumber, item, index);
      }
      else {
        this.channelMaxSizes[index] = value;
      }
    }
    catch (Exception e) {
      reportMaxPacketSize(channelNumber, item, index);
    }

    // Channel 2 is the last reply. If the limiter refuses channel 1's size, the mismatch is logged
    // and the command still finishes.
    if (channelNumber == 2) {
      try {
        this.sizeLimiter.setValue(this.channelMaxSizes[0]);
      }
      catch (IllegalArgumentException e) {
        logChange("Ethernet Channels Max Packet Size", String.valueOf(this.channelMaxSizes[0]), String.valueOf(this.sizeLimiter.getCurrentValue()));
      }

      finish();
    }
  }

  private void reportMaxPacketSize(int channelNumber, IntegerDataItem item, int index) {
    // The limiter's current value replaces the rejected one, and both values are logged under the
    // channel's name.
    int limit = this.sizeLimiter.getCurrentValue();

    logChange("Ethernet Channel " + channelNumber + " Max Packet Size", new Integer(item.value).toString(), String.valueOf(limit));
    this.channelMaxSizes[index] = limit;
  }
}
