package unnamed;

public abstract class AbstractPanel extends AbstractModelPanel implements ConfigurationHook
{
  /**
   * Starts from a zero-byte state until a subclass assigns one.
   */
  public BridgeId state = new BridgeId(ZeroBytes.ZERO_BYTE);

  public AbstractPanel(ModuleContext cmp)
  {
    super(cmp);
  }

  /**
   * The model is refreshed before the view so the view draws current data.
   */
  public void update()
  {
    refreshView();
    updateView();
  }

  public void onStart()
  {
  }

  public void onSelect(final int tab)
  {
  }

  public void onClose()
  {
    clearView();
  }

  public void onEnabled(boolean en)
  {

  }

  /**
   * The model whose enabled state the panel follows; it becomes a dependency of the panel.
   */
  public final void setEnabler(Enabler enabler)
  {
    addDependent(enabler);
    addLink(enabler);
  }

  public final BridgeId getState()
  {
    return state;
  }
}
