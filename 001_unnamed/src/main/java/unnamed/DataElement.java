package unnamed;

/**
 * Something a service depends on: callers register and unregister with it, it can restart, it
 * tells whether it is satisfied, and it has a name.
 */
public interface DataElement {
  void register(Object caller, SelectionListener selectionListener);

  void unregister(Object caller);

  void restart();

  boolean isSatisfied();

  String getName();
}
