/*
 * A ModelController holding one public boolean, false at start, which setEnabled writes and
 * isEnabled2 reads without notifying anyone.
 */
package unnamed;

public final class FlagHolder extends ModelController implements Enabler {

  public boolean enabled11 = false;

  public FlagHolder(ModuleContext moduleContext) {
    super(moduleContext);
  }

  public final boolean isEnabled2() {
    return enabled11;
  }

  public void setEnabled(boolean enabled) {
    this.enabled11 = enabled;
  }
}
