package unnamed;

import java.awt.Component;

/**
 * An item that carries a selectable flag.
 */
public final class SelectableItem3 extends ItemBase
{
  //
  // Attributes.
  //

  public final boolean selectable;

  //
  // Constructors.
  //

  public SelectableItem3(String label, MenuSection section, Component component, NullSource source, ComponentModelManager manager, ConnectionListener[] listeners, boolean selectable)
  {
    // All shared state is held by ItemBase; this class adds only the flag.
    super(label, section, component, source, manager, listeners);
    this.selectable = selectable;
  }

  //
  // @ItemBase
  //

  public final void bind(MainFrame frame, ScreenIdentifier current)
  {
  }

  /**
   * Binding does nothing: the component is placed once by its owner (the status bar).
   */
  public final void unbind(MainFrame source)
  {
  }
}
