package unnamed;

public final class FlagHolder extends ModelController {

  /**
   * Plain field; setEnabled sends no change notification.
   */
  public boolean enabled11 = false;

  public FlagHolder(ModuleContext moduleContext) {
    super(moduleContext);
  }

  public void setEnabled(boolean enabled) {
    this.enabled11 = enabled;
  }
}
