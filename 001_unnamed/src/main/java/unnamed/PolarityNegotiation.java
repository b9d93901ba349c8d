/*
 * Reads and writes a peer's polarity and partner info through an IoTypeComboModel. buildRequest
 * reads whether the peer feature is enabled, and handleInput copies that flag to the model,
 * finishing at once when it is off. buildResetRequest reads polarity and then partner info, and
 * handleOutput expects them at data[0] and data[1] in that order, applying both to the model
 * before finishing. buildConnectRequest writes the model's current values back the other way.
 */
package unnamed;

/**
 * Exchanges the port polarity and partner info with the peer.
 */
public final class PolarityNegotiation extends TerminalModule {
  private final IoTypeComboModel port;

    public PolarityNegotiation(final String s, final MonitorHost monitor,
                               final Address address, final IoTypeComboModel port) {
    super(s, monitor, address);
    Preconditions.checkNotNull(port);
    this.port = port;
  }

  public final void buildRequest(final Transaction context) {
    context.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.PEER_ENABLED, 0));
  }

  public final void handleInput(final Object[] data) {
    final IntegerDataItem enablersStatus = (IntegerDataItem) data[0];
    // Only the value 1 counts as enabled; 0 or any other number disables the port.
    boolean isEnabled = enablersStatus.value == 1;
    port.setEnabled(isEnabled);
    if (!isEnabled) {
      // Nothing more to exchange when disabled, so finish now.
      finish();
    }
  }

  public final void buildResetRequest(final Transaction antecedent) {
    // Read the peer's polarity and partner info.
    IntegerDataItem orienter = new IntegerDataItem(openReader(), AlarmKind.PEER_POLARITY, 0);
    antecedent.addEntry(orienter);
    DisplayString peerDesc = new DisplayString(openReader(), AlarmKind.PEER_PARTNER_INFO, 0);
    antecedent.addEntry(peerDesc);
  }

  public final void buildConnectRequest(final Transaction command) {
    // Write the port's polarity and partner info to the peer.
    IntegerDataItem polarityDesc = new IntegerDataItem(openWriter(), AlarmKind.PEER_POLARITY, 0);
    polarityDesc.value = port.getSelectedArea().code;
    command.addEntry(polarityDesc);
    DisplayString alarmReporting = new DisplayString(openWriter(), AlarmKind.PEER_PARTNER_INFO, 0);
    alarmReporting.setText(port.getTitle());
    command.addEntry(alarmReporting);
  }


  public final void handleOutput(final Object[] data) {
    IntegerDataItem peerOrientation = (IntegerDataItem) data[0];
    int polarity = peerOrientation.value;
    // An unrecognised polarity code falls back to HORIZONTAL and logs the change from Unknown.
    try {
      port.setSelectedArea(PortOrientation.fromCode(polarity));
    } catch (IllegalArgumentException e) {
      port.setSelectedArea(PortOrientation.HORIZONTAL);
      logChange("Peer Polarity", "Unknown", PortOrientation.HORIZONTAL.toString());
    }
    DisplayString desc = (DisplayString) data[1];
    // If the model rejects the text, it is set again after passing through truncateTo with a limit
    // of 64.
    try {
      port.setTitle(desc.text);
    } catch (InvalidSettingException q) {
      port.setTitle(
          truncateTo("Peer Partner Info", desc.text, 64));
    }
    // Reached only after both values have been applied to the model.
    finish();
  }
}
