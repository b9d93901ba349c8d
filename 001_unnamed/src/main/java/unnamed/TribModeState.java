/*
 * Holds a controller's mode state: an enabled flag, a failure-detection view type, a changed flag
 * and two further flags. The setters for enabled, view type and flagD call updateState(true) only
 * when the value actually changes. setChanged and setFlagC store their value without notifying.
 * getItems returns the view type and getType returns the changed flag.
 */
package unnamed;

public final class TribModeState extends ModelController {
  public boolean enabled7;
  public FailureDetection viewType;
  private boolean changed;
  public boolean flagC;
  public boolean flagD;

  public TribModeState(ModuleContext context) {
      super(context);
      this.enabled7 = false;
      this.viewType = FailureDetection.NO_FAILURE_DETECTION;
      this.changed = false;
      this.flagC = false;
      this.flagD = false;
  }

  public final boolean isEnabled11() {
      return this.enabled7;
  }

  /**
   * Setting the current value again skips updateState.
   */
  public final void setEnabled(boolean enabled) {
      if(this.enabled7 != enabled) {
          this.enabled7 = enabled;
          this.updateState(true);
      }

  }

  public final FailureDetection getItems() {
      return this.viewType;
  }

  public final void setViewType(FailureDetection viewType) {
      if(this.viewType != viewType) {
          this.viewType = viewType;
          this.updateState(true);
      }

  }

  public final boolean getType() {
      return this.changed;
  }

  /**
   * Stored without calling updateState, unlike the setters for enabled, view type and flagD.
   */
  public final void setChanged(boolean changed) {
      this.changed = changed;
  }

  public final void setFlagC(boolean flagC) {
      this.flagC = flagC;
  }

  public final boolean isFlagC() {
      return this.flagC;
  }

  public final void setFlagD(boolean flagD) {
      if(this.flagD != flagD) {
          this.flagD = flagD;
          this.updateState(true);
      }

  }

  /**
   * Returns flagD.
   */
  public final boolean isFlagD() {
      return this.flagD;
  }
}
