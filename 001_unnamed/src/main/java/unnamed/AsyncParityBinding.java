/*
 * Reads auxiliary asynchronous capability settings from a terminal one channel at a time and
 * collects them for a CapacityTable. buildResetRequest clears the collected list and queues four
 * reads (capacity, speed, data bits, parity) at channel index 0. Each handleOutput reply decodes
 * those four values and keeps an Interval2 when the capacity is nonzero. It then moves
 * channelIndex to the capability number read from the reply, and buildInitRequest queues the same
 * four reads at that index. onAborted hands what was gathered so far to the CapacityTable and
 * empties the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AsyncParityBinding extends TerminalModule {
  private final CapacityTable parityHolder;
  /**
   * Index sent with each read; it is set to 0 on reset and afterwards taken from the last reply's
   * capability number.
   */
  private int channelIndex;
  /**
   * Interval2 entries for capabilities whose capacity was nonzero, kept in reply order.
   */
  private final List channels = new ArrayList();

  public AsyncParityBinding(String name, MonitorHost host, Address address,
      CapacityTable parityHolder) {
      super(name, host, address);
      Preconditions.checkNotNull(parityHolder);
      this.parityHolder = parityHolder;
  }

  public final void buildResetRequest(Transaction transaction) {
      this.setMode(2);
      this.channelIndex = 0;
      this.channels.clear();
      this.addFields(transaction);
  }

  public final void buildInitRequest(Transaction transaction) {
      this.addFields(transaction);
  }

  /**
   * The order of the four entries matters: handleOutput reads them back by position, 0 to 3.
   */
  private void addFields(Transaction transaction) {
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.auxAsyncCapacity, this.channelIndex));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.auxAsyncSpeed, this.channelIndex));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.auxAsyncDataBits, this.channelIndex));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.auxAsyncParity, this.channelIndex));
  }

  public final void buildConnectRequest(Transaction transaction) {
  }

  public final void handleOutput(Object[] items) {
      ProtocolMessage message;
      // The first item serves both as the message whose data gives the capability number and as
      // the capacity item.
      int capability = (message = (ProtocolMessage)items[0]).data.getFirstPartValue();
      IntegerDataItem capacityItem;
      int capacity = (capacityItem = (IntegerDataItem)items[0]).value;
      IntegerDataItem speedItem;
      int speed = (speedItem = (IntegerDataItem)items[1]).value;
      IntegerDataItem dataBitsItem;
      int dataBits = (dataBitsItem = (IntegerDataItem)items[2]).value;
      IntegerDataItem parityItem = (IntegerDataItem)items[3];
      ParityType parity;
      try {
          // A parity code that ParityType rejects ends the exchange with errors; the channel is
          // not recorded and channelIndex stays unchanged.
          parity = ParityType.of(parityItem.value);
      } catch (RuntimeException e) {
          this.addErrors(new String[]{"Software failure:", "Auxiliary async capability " + capability + " is using an unsupported " + " parity type (" + parityItem.value + ").", "Cannot interpret the settings."});
          this.finish();
          return;
      }

      // a capacity of zero means the capability is not in use
      if(capacity != 0) {
          Interval2 interval;
          try {
              interval = new Interval2(speed, dataBits, parity, capacity);
          } catch (RuntimeException e) {
              this.addErrors(new String[]{"Software failure:", "Auxiliary async capability " + capability + " is unsupported.", "Cannot interpret the settings."});
              this.finish();
              return;
          }

          this.channels.add(interval);
      }

      // The next buildInitRequest reads at this capability number.
      this.channelIndex = capability;
  }

  public final void onAborted() {
      // Hands over the list even after an abort partway through, so the table receives only the
      // channels read before it.
      Interval2[] capacities = (Interval2[])this.channels.toArray(new Interval2[this.channels.size()]);
      this.parityHolder.setCapacities(capacities);
      this.channels.clear();
  }
}
