/*
 * Reads and writes the Ethernet capacity type of a terminal, keeping a selectable choice model in
 * step with it.
 */
package unnamed;

public final class EthernetCapacityProperty extends TerminalModule {
  private SelectableChoice capacityModel = null;

  public EthernetCapacityProperty(String code, MonitorHost monitor, Address address, SelectableChoice model) {
    super(code, monitor, address);
    if (model == null) {
      throw new NullPointerException();
    }

    capacityModel = model;
  }

  public final void buildResetRequest(Transaction request) {
    request.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETHERNET_CAPACITY_TYPE, 0));
  }

  public final void buildConnectRequest(Transaction request) {
    // The written value is the code of the mode currently selected in the model.
    IntegerDataItem item = new IntegerDataItem(openWriter(), AlarmKind.ETHERNET_CAPACITY_TYPE, 0);
    item.value = capacityModel.getMode().code;
    request.addEntry(item);
  }

  public final void handleOutput(Object[] payloads) {
    IntegerDataItem item = (IntegerDataItem) payloads[0];
    int code = item.value;
    try {
      capacityModel.setMode(CapacitySetting.fromCode(code));
    } catch (IllegalArgumentException ok) {
      CapacitySetting capacity = capacityModel.getChannels()[0];
      capacityModel.setMode(capacity);
      logChange("Ethernet Capacity Type", "Unknown (" + code + ")", capacity.toString());
    }

    finish();
  }
}
