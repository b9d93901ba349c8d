/*
 * Requests the terminal's TC capability value and turns the reply into an enabled flag on the
 * given holder, which must not be null.
 */
package unnamed;

public final class TcCapabilityControl extends TerminalModule {
  private FlagHolder capability;

  public TcCapabilityControl(final String detailsString, MonitorHost session, Address address, FlagHolder model) {
    super(detailsString, session, address);
    capability = null;
    if(model == null) {
      throw new NullPointerException();
    }
    this.capability = model;
  }

  public final void buildResetRequest(Transaction transaction) {
    final IntegerDataItem message = new IntegerDataItem(openReader(), AlarmKind.TC_CAPABILITY, 0);
    transaction.addEntry(message);
  }

  public final void handleOutput(Object[] objects) {
    final IntegerDataItem message = (IntegerDataItem) objects[0];
    int position;
    // A value of 0 disables and 1 enables; any other value also disables and logs a change from
    // Unknown to false. finish is called in every case.
    if ((position = message.value) == 0) {
      capability.setEnabled(false);
    } else if (position == 1) {
      capability.setEnabled(true);
    } else {
      capability.setEnabled(false);
      logChange("TC Capability", "Unknown", "false");
    }
    finish();
  }
}
