/*
 * Terminal module whose connect request carries a single slot value, read from the given component
 * view. It reports not ready in every case.
 */
package unnamed;

public final class PowerSetting extends TerminalModule
{
  private final ComponentView setting;

  public PowerSetting(String id, MonitorHost logic, Address location, ComponentView setting)
  {
    super(id, logic, location);
    Preconditions.notNull(setting);

    this.setting = setting;
  }

  public final boolean isReady()
  {
    return false;
  }

  public final void buildConnectRequest(Transaction cmd)
  {
    // Built on a reader with initial value 0, which the slot then overwrites.
    IntegerDataItem prev = new IntegerDataItem(openReader(), AlarmKind.SLOT, 0);

    prev.value = setting.getSlot();

    cmd.addEntry(prev);
  }
}
