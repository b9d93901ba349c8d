/*
 * Reads and writes one on/off status through transactions and mirrors the result in a
 * ComponentStatusItem. The reset request adds a STATUS_ENTRY read item. handleOutput takes the
 * first output item, treats only the value 1 as on, stores the flag and calls finish. The connect
 * request writes the store's index.
 */
package unnamed;

public final class ToggleParameter extends TerminalModule {

  private final ComponentStatusItem store;

  public ToggleParameter(String title, MonitorHost host, Address address, ComponentStatusItem store) {
    super(title, host, address);
    Preconditions.checkNotNull(store);
    this.store = store;
  }

  public void buildResetRequest(Transaction transaction) {
    transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.STATUS_ENTRY, 0));
  }

  /**
  * A returned value of 1 means on.
  */
  public void handleOutput(Object[] output) {
    final IntegerDataItem item = (IntegerDataItem) output[0];
    final boolean on = item.value == 1 ? true : false;
    store.setFlag(on);
    finish();
  }

  public void buildConnectRequest(Transaction transaction) {
    final IntegerDataItem item = new IntegerDataItem(openWriter(), AlarmKind.DEFAULT_ALARM, 0);
    item.value = store.getIndex();
    transaction.addEntry(item);
  }
}
