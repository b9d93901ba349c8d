package unnamed;

/**
* Tracks a port level and whether the status source currently allows editing.
*/
public final class PortStateMonitor extends ModelController implements StatusFlags, LevelAware, EditableNode, ExtendedHandle {

  /**
   * Starts below every threshold checked here, so all level queries return false until setLevel is
   * called.
   */
  private int portLevel = -1;
  private final StatusCheck statusSource;

  private boolean enabled10 = false;

  public PortStateMonitor(ModuleContext moduleContext, StatusCheck statusSource) {
    super(moduleContext);
    Preconditions.checkNotNull(statusSource);
    this.statusSource = statusSource;
    // Registered only after statusSource is assigned.
    addDependent(statusSource);
    addLink(statusSource);
  }

  /**
  * Returns true if the level is at least 6.
  */
  public boolean isSelected() {
    return atLeast(6);
  }

  /**
  * Returns true if the level is at least 2.
  */
  public boolean meetsLevel2() {
    return atLeast(2);
  }

  /**
  * Returns true if the level is at least 19.
  */
  public boolean meetsLevel19() {
    return atLeast(19);
  }

  /**
  * Returns true if the level is at least 11.
  */
  public boolean isChecked() {
    return atLeast(11);
  }

  /**
  * Returns true if the level is at least 24.
  */
  public boolean isActive() {
    return atLeast(24);
  }

  /**
  * Returns true if the level is at least 18.
  */
  public boolean meetsLevel18() {
    return atLeast(18);
  }

  /**
   * A level of 0 or 1 passes none of the checks in this class, since the lowest threshold is 2.
   */
  private boolean atLeast(int level) {
    if (portLevel >= level) {
      return true;
    }
    return false;
  }

  public void onAttach() {
    // Refreshes the cached flag before the superclass attach runs.
    updateEnabled();
    super.onAttach();
  }

  /**
   * Returns the value cached at the last onAttach, not a fresh read of the status source.
   */
  public boolean needsLoad() {
    return (this.enabled10);
  }

  /*
  * Caches whether the status source is both supported and enabled.
  */
  private void updateEnabled() {
    this.enabled10 = (statusSource.isSelectable() && statusSource.isEnabled());
  }

  /**
  * Sets the level (not below 0) and notifies on change.
  */
  public void setLevel(int level) {
    Preconditions.checkMinimum(level, 0);
    // Setting the same level again does nothing and sends no notification.
    if (this.portLevel != level) {
      this.portLevel = level;
      notifyChanged();
    }
  }
}
