/*
 * Polls a device through a PollingController and maps seven integer readings onto the inherited
 * styled element's alarm settings. handleEvent queues the seven reads, and handleArgs decodes the
 * reply array in the same positions, so the two methods must keep the same order. resetState
 * starts polling when active and otherwise just fires a change and refreshes state. onStart stops
 * the engine, and visibility changes set the engine's persistent flag.
 */
package unnamed;

public final class ModeController extends StyledElement implements EventHandler {
  /**
   * Built in the constructor with this controller as its event handler, together with the
   * inherited connection, the monitor and the address.
   */
  private final PollingController engine;

  public ModeController(ModuleContext context, UnitStatus status, MonitorHost monitor, Address address) {
    super(context, status);
    engine = new PollingController(this, connection, monitor, address);
  }

  public final void setRefreshInterval(int index) {
    engine.setInterval(index);
  }

  public final void handleClose() {
  }

  /**
   * Polling is marked persistent only while the element is visible.
   */
  public final void onVisibilityChanged(boolean visible) {
    engine.persistent = visible;
  }

  public final void resetState() {
    if (active) {
      engine.start();
    } else {
      fireChanged();
      updateState();
    }
  }

  public final void onStart() {
    engine.stop();
  }

  /**
   * The order of these entries sets each reply's index in handleArgs: 0 secondary type, 1 primary
   * type, 2 tertiary type, 3 spacing, 4 thickness, 5 the second SPACING read (applied as offset),
   * 6 the tertiary-enabled flag.
   */
  public final void handleEvent(Transaction transaction) {
    transaction.addEntry(new IntegerDataItem(engine.getView(), AlarmKind.SECONDARY_TYPE, 0));
    transaction.addEntry(new IntegerDataItem(engine.getView(), AlarmKind.PRIMARY_TYPE, 0));
    transaction.addEntry(new IntegerDataItem(engine.getView(), AlarmKind.TERTIARY_TYPE, 0));
    transaction.addEntry(new IntegerDataItem(engine.getView(), AlarmKind.SPACING, 0));
    transaction.addEntry(new IntegerDataItem(engine.getView(), AlarmKind.THICKNESS, 0));
    transaction.addEntry(new IntegerDataItem(engine.getView(), AlarmKind.SPACING, 0));
    transaction.addEntry(new IntegerDataItem(engine.getView(), AlarmKind.TERTIARY_ENABLED, 0));
  }

  public final void handleArgs(Object[] items) {
    // Cleared first, so the fireChanged at the end runs only if a setter in this call sets dirty
    // again.
    dirty = false;
    try {
      setSecondaryType(ProtectionLocking.fromValue(((IntegerDataItem) items[0]).value));
    } catch (Exception ex) {
    }
    try {
      setPrimaryType(ProtectionLocking.fromValue(((IntegerDataItem) items[1]).value));
    } catch (Exception ex) {
    }
    try {
      ProtectionLocking locking;
      boolean changed;
      // A tertiary value other than OFF_AUTO is kept only when item 6 is non-zero; for example, a
      // decoded value with item 6 = 0 becomes PRIMARY_AND_SECONDARY and is still highlighted,
      // while OFF_AUTO gives PRIMARY_AND_SECONDARY with no highlight. An InvalidValueException
      // skips both the tertiary setter and setHighlighted.
      if (changed = (locking = (ProtectionLocking) ProtectionLocking.TYPE.decode((IntegerDataItem) items[2])) != ProtectionLocking.OFF_AUTO) {
        int value;
        ModeController controller;
        ProtectionLocking locking2;
        if (isNonZero(value = ((IntegerDataItem) items[6]).value)) {
          controller = this;
          locking2 = locking;
        } else {
          controller = this;
          locking2 = ProtectionLocking.PRIMARY_AND_SECONDARY;
        }
        controller.setTertiaryType(locking2);
      } else {
        setTertiaryType(ProtectionLocking.PRIMARY_AND_SECONDARY);
      }
      setHighlighted(changed);
    } catch (InvalidValueException ex) {
    }
    // These three reads have no try block, so a failing cast here propagates and skips updateState
    // and fireChanged.
    setSpacing(((IntegerDataItem) items[3]).value);
    setThickness(((IntegerDataItem) items[4]).value);
    setOffset(((IntegerDataItem) items[5]).value);
    updateState();
    if (dirty) {
      fireChanged();
    }
  }

  private static boolean isNonZero(int i) {
    if (i != 0) {
      return true;
    }
    return false;
  }
}
