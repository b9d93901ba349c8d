/*
 * Polls a node for its card type and card level, applies the reply to this setting, refreshes the
 * view, and pushes an update only when something changed.
 */
package unnamed;

public final class LinkControl extends SettingValue implements EventHandler {
  private PollingController model;

  public LinkControl(String value, MonitorHost session, Address address, ModuleContext context) {
    super(context);
    model = null;
    this.model = new PollingController(this, this.connection, session, address);
  }

  public final void setRefreshInterval(int interval) {
    this.model.setInterval(interval);
  }

  public final void onStart() {
  }

  public final void onVisible(boolean value) {
    model.persistent = value;
  }

  public final void start() {
    model.start();
  }

  public final void onStop() {
    model.stop();
    super.onStop();
  }

  /**
   * Sends two requests; handleArgs reads their replies from the same positions.
   */
  public final void handleEvent(Transaction transaction) {
    transaction.addEntry(new IntegerDataItem(model.getView(), AlarmKind.CARD_TYPE, 0));
    transaction.addEntry(new IntegerDataItem(model.getView(), AlarmKind.CARD_LEVEL, 0));
  }

  public final void handleArgs(Object[] objects) {
    // Cleared first, so only changes made by setState or setLevel below trigger updateView.
    dirty = false;
    IntegerDataItem message = (IntegerDataItem) objects[0];
    try {
      // An unrecognised card code leaves the state unchanged, and processing continues with the
      // level.
      setState(NodeCardType.fromCode(message.value));
    } catch(Exception ignored) {
    }
    message = (IntegerDataItem) objects[1];
    setLevel(message.value);
    refreshView();
    if(dirty) {
      updateView();
    }
  }
}
