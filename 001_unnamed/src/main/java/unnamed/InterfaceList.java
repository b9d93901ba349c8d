/*
 * Builds the list of selectable interfaces from two fixed ports plus entries read from the
 * maintenance model's nodes. On any event it rebuilds by mark and sweep. Specs are collected
 * outside the lock; then, under the lock, every entry is unmarked, the fixed ports and each spec
 * mark or add entries again, and entries left unmarked are removed. Static sources feed
 * ethernetEntries, and dynamic ones, whose ports come from the Ethernet source, feed maintEntries.
 * Readers get sorted copies taken under the same lock, and listeners are notified outside it, only
 * when something changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class InterfaceList extends BaseModelController implements OptionalMarker {

  private final EthernetSource ethernetSource;
  private final LogicalComponentModel maintSource;

  /**
   * Fixed ports and entries from static sources, looked up by InterfaceId.
   */
  private final Map ethernetEntries = new HashMap();
  /**
   * Entries from dynamic sources, looked up by label.
   */
  private final Map maintEntries = new HashMap();

  public InterfaceList(ModuleContext context,
    EthernetSource ethernet,
    LogicalComponentModel maintenance) {
    super(context);

    this.ethernetSource = ethernet;
    this.maintSource = maintenance;
    // The NCC port source is optional: without a circuit table the terminal names no mux ports.
    addDependent(ethernetSource, true, true);
    addDependent(maintSource);
    if (ethernetSource != null)
      addLink(ethernetSource);
    addLink(maintSource);
  }

  public final NamedOption findEntry(InterfaceId type) {
    // Compares types by identity and returns the first match in sorted order, or null if there is
    // none.
    for (Iterator iter = snapshot().iterator(); iter.hasNext(); ) {
      NamedOption namedOption = (NamedOption) iter.next();
      if (namedOption.getType() == type) {
        return namedOption;
      }
    }

    return null;
  }

  public final NamedOption[] getState() {
    return (NamedOption[]) snapshot().toArray(new NamedOption[0]);
  }

  private void getItems() {
    List structures = collectInterfaceSpecs();

    boolean changed;
    // The lock keeps snapshot() readers from seeing a half-marked state; notifyChanged runs only
    // after the lock is released.
    synchronized (this) {

      // enabled serves as the mark: any entry not enabled again below is removed by the sweep.
      clearMarks();

      changed = updateFixedPorts();

      for (int i = 0; i < structures.size(); i++) {
        TableSchema structure = (TableSchema) structures.get(i);
        changed |= applySpec(structure);
      }

      changed |= removeUnmarked(ethernetEntries.values());
      changed |= removeUnmarked(maintEntries.values());

    }

    if (changed) {
      notifyChanged();
    }
  }

  private List collectInterfaceSpecs() {
    ArrayList list = new ArrayList();

    RingNode[] interfaceSets = maintSource.getNodes();
    for (int i = 0; i < interfaceSets.length; i++) {
      RingNode iis = interfaceSets[i];
      // Nodes that are not IndexedValueSource add nothing; only nodes that are both kinds take the
      // dynamic path.
      if (iis instanceof IndexedValueSource) {
        if (iis instanceof DynamicInterfaceSource) {
          addDynamicSpecs((DynamicInterfaceSource) iis, list);
        } else {
          addStaticSpecs((IndexedValueSource) iis, list);
        }
      }
    }
    return list;
  }

  private static void addStaticSpecs(IndexedValueSource iis, List list) {
    int empties = iis.getCount();
    String[] strings = new String[empties];
    InterfaceId[] interfaces = new InterfaceId[empties];
    for (int j = 0; j < empties; j++) {
      strings[j] = iis.getLabel(j);
      interfaces[j] = iis.getItem(j);
    }
    // Static specs are built with writable false, so applySpec routes them to updateEntry.
    list.add(new TableSchema(false, interfaces, strings));
  }

  private void addDynamicSpecs(DynamicInterfaceSource iis, List list) {
    String protoMuxName = iis.getMux().getName();
    // Ports are looked up by the mux name, and each port's label and type come from the same
    // Ethernet source; these specs are built with writable true.
    int indices[] = ethernetSource.getPortIndices(protoMuxName);
    String[] strings = new String[indices.length];
    InterfaceId[] interfaces = new InterfaceId[indices.length];
    for (int i = 0; i < indices.length; i++) {
      int index = indices[i];
      strings[i] = ethernetSource.describePort(protoMuxName, index);
      interfaces[i] = InterfaceId.forNccPort(ethernetSource.getPortType(protoMuxName, index).code);
    }
    list.add(new TableSchema(true, interfaces, strings));
  }

  private void clearMarks() {
    for (Iterator iter = snapshot().iterator(); iter.hasNext(); ) {
      NamedOption ip = (NamedOption) iter.next();
      ip.enabled = false;
    }
  }


  private static boolean removeUnmarked(Collection values) {
    boolean changed = false;
    for (Iterator iter = values.iterator(); iter.hasNext(); ) {
      NamedOption port = (NamedOption) iter.next();

      if (!port.enabled) {
        iter.remove();

        changed = true;
      }
    }
    return changed;
  }

  /**
   * TreeSet orders the entries by their natural order, so entries that compare as equal are kept
   * only once.
   */
  private Set snapshot() {
    Set set;
    synchronized (this) {
      set = new TreeSet(ethernetEntries.values());
      set.addAll(maintEntries.values());
    }
    return set;
  }

  private boolean updateFixedPorts() {
    boolean changed = updateEntry(InterfaceId.ETHERNET, "Ethernet Port");
    changed |= updateEntry(InterfaceId.INTERNAL, "Maint V.24 Port");
    return changed;
  }

  /**
   * An existing entry is marked again and renamed if its label changed; a new one is stored under
   * createValue(). Later lookups use type as the key, so the entry is found again only if
   * createValue() returns that type.
   */
  private boolean updateEntry(InterfaceId type, String name) {
    boolean changed;
    if (ethernetEntries.containsKey(type)) {
      NamedOption option = (NamedOption) ethernetEntries.get(type);
      assert option != null :
        "The interface " + type + " was null."
          + " contains == " + (ethernetEntries.containsKey(type));
      option.enabled = true;

      if (!option.name.equals(name)) {
        option.setName(name);
        changed = true;
      } else changed = false;
    } else {
      NamedOption port = new NamedOption(type, name, new FirstArgResolver());
      ethernetEntries.put(port.createValue(), port);
      changed = true;
    }
    return changed;
  }

  /**
   * The same mark-or-add step, keyed by label; an existing entry whose type differs is given the
   * new type in place.
   */
  private boolean updateMaintEntry(InterfaceId type, String name) {
    boolean changed;
    if (maintEntries.containsKey(name)) {
      NamedOption option = (NamedOption) maintEntries.get(name);
      option.enabled = true;

      if (option.getType() != type) {
        option.type = (type);
        changed = true;
      } else
        changed = false;
    } else {
      NamedOption port = new NamedOption(type, name, new NameResolver());
      maintEntries.put(port.createValue(), port);
      changed = true;
    }
    return changed;
  }

  private boolean applySpec(TableSchema spec) {
    boolean changed = false;
    int columnValue = spec.size();
    for (int j = 0; j < columnValue; j++) {
      if (spec.writable)
        changed |= updateMaintEntry(spec.getTypeAt(j), spec.getLabel(j));
      else
        changed |= updateEntry(spec.getTypeAt(j), spec.getLabel(j));
    }
    return changed;
  }

  /**
   * Every event, from either source, triggers a full rebuild.
   */
  public final void onEvent(PropertyEvent e) {
    getItems();
  }

}
