/*
 * Keeps one ConnectionEntry per Connectable2 type and updates them from change events sent by a
 * single counter source. Entries are created lazily on first request. onEvent ignores events from
 * other sources and turns each named property of an event into an add, remove, change, move,
 * refresh or clear, applied to every entry that involves the connection. An event with no
 * properties, or a RecreateAll property, drops all entries so that they are built again on the
 * next request. Listeners are notified once per event, after all of its updates.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConnectionManager3 extends BaseModelController {

  private final CounterSource source;
  /**
   * Maps each type to its entry; it holds only the types requested since the last clear.
   */
  private final Map entries = new HashMap();

  public ConnectionManager3(CounterSource source, ModuleContext context) {
    super(context);
    Preconditions.notNull(source);

    this.source = source;
    addDependent(this.source);
    addLink((Describable2) this.source);
  }

  /**
   * Creates and stores the entry on the first call for a type, then returns that same entry until
   * the map is cleared.
   */
  public final TreeDataModel getOrCreate(Connectable2 type) {
    Preconditions.notNull(type);
    if (!hasEntry(type)) {
      createEntry(type);
    }
    return getEntry(type);
  }

  public final GuardedTreeSelectionModel getState(Connectable2 componentType) {
    ConnectionEntry entry = (ConnectionEntry) getOrCreate(componentType);
    return entry.selectionModel;
  }

  public final void onEvent(PropertyEvent event) {
    Object source = event.getSource();
    // Identity check: only events from the source given to the constructor are applied.
    if (source == this.source) {
      applyUpdates(event);
    }
  }

  private void applyUpdates(PropertyEvent event) {
    int size = event.size();
    // An empty event is handled as a full reset, so every entry is dropped rather than updated.
    if (size > 0) {
      for (int i = 0; i < size; i++) {
        dispatchUpdate(event.getName(i), event.getValue(i));
      }
    } else {
      clearAll();
    }
    // Runs for every applied event, even when no entry was touched.
    notifyChanged();
  }

  private void dispatchUpdate(String propName,
    Object newValue) {
    assert propName != null;
    if (propName.equals("AddConnection")) {
      Connection conn = (Connection) newValue;
      addConnection(conn);
    } else if (propName.equals("RemoveConnection")) {
      Connection conn = (Connection) newValue;
      removeConnection(conn);
    } else if (propName.equals("ChangeConnection")) {
      Connection connection = (Connection) newValue;
      changeConnection(connection);
    } else if (propName.equals("ConnectionMove")) {
      PortBinding2 binding = (PortBinding2) newValue;
      // The binding's parent is passed as the connection and its node as the parent, together with
      // the start and end positions.
      moveConnection(binding.parent, binding.node, binding.start, binding.end);
    } else if (propName.equals("RefreshAll")) {
      refreshAll();
    } else if (propName.equals("RecreateAll")) {
      clearAll();
    } else {
      // An unknown name fails only when assertions are on; otherwise it is ignored.
      assert false : "Unknown update" + propName;
    }
  }

  private boolean hasEntry(Connectable2 type) {
    return entries.containsKey(type);
  }

  private ConnectionEntry getEntry(Connectable2 type) {
    return (ConnectionEntry) entries.get(type);
  }

  private void createEntry(Connectable2 type) {
    ConnectionEntry entry = new ConnectionEntry(source, type);
    entries.put(type, entry);
  }

  private void addConnection(Connection conn) {
    assert conn != null;
    // Updates reach only existing entries that involve the connection; types with no entry yet are
    // not touched.
    for (Iterator iterator = entries.values().iterator(); iterator.hasNext(); ) {
      ConnectionEntry entry = (ConnectionEntry) iterator.next();
      if (entry.involves(conn)) {
        entry.addConnection(conn);
      }
    }
  }

  private void moveConnection(Connection connection,
    Connectable2 parent,
    int start,
    int end) {
    assert connection != null;
    for (Iterator iterator = entries.values().iterator(); iterator.hasNext(); ) {
      ConnectionEntry entry = (ConnectionEntry) iterator.next();
      if (entry.involves(connection)) {
        entry.moveConnection(connection, parent, start, end);
      }
    }
  }

  private void changeConnection(Connection connection) {
    assert connection != null;
    for (Iterator iterator = entries.values().iterator(); iterator.hasNext(); ) {
      ConnectionEntry entry = (ConnectionEntry) iterator.next();
      if (entry.involves(connection)) {
        entry.changeConnection(connection);
      }
    }
  }

  private void removeConnection(Connection conn) {
    assert conn != null;

    for (Iterator iterator = entries.values().iterator(); iterator.hasNext(); ) {
      ConnectionEntry entry = (ConnectionEntry) iterator.next();
      if (entry.involves(conn)) {
        entry.removeConnection(conn);
      }
    }
  }

  public final void refreshAll() {
    for (Iterator iterator = entries.values().iterator(); iterator.hasNext(); ) {
      ConnectionEntry entry = (ConnectionEntry) iterator.next();
      entry.refresh();
    }
  }

  /**
   * Entries already handed out stay usable but no longer get updates; the next getOrCreate builds
   * a new one.
   */
  private void clearAll() {
    entries.clear();
  }

}
