/*
 * Builds and owns the model tree for one managed component, found by its IP address, and tracks
 * whether that tree holds unsaved changes. The constructor creates a root ComponentTree and
 * registers this manager in it. It asks the factory for the panel, then creates the route table,
 * route listeners, logical model, data source and status model as views of that tree and registers
 * them as dependents. Events from the root container and the logical model arrive through
 * ModelEventForwarder and ModelChangeHandler. They invalidate the cached modified flag or change
 * the enabled state, and the result is re-dispatched to listeners4. start must run before
 * applyChanges, because applyChanges reads the interface type that start looks up.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the models of one managed component and tracks their pending changes.
 */
public class ComponentModelManager extends BaseModelController implements ConfigMarker2,
    SupportHandle, MonitorHost, Address {

  /**
   * The factory that creates the panel for the root container.
   */
  public final ComponentFactory3 componentFactory;

  /**
   * The panel we are modelling
   */
  public final ComponentTree rootContainer;

  /**
   * The card models for this panel.
   */
  private final LogicalComponentModel logicalModel;

  /**
   * The route table used to find the interface of the address.
   */
  private final InterfaceTable routeTable;

  /**
   * Created from the root container and handed to each new ModelUpdater in applyChanges.
   */
  private final DataSource2 dataSource;
  /**
   * Maps each key given to putModelData to its ModelDataHolder, one holder per key.
   */
  private final Map modelData = new HashMap();

  /**
   * Receives every ValueChangeEvent2 built by fireModelChange; filled by onAdded and emptied by
   * onRemoved.
   */
  private final ListenerSet listeners4 = new ListenerSet();
  /**
   * Stays null until the first applyChanges; each later call replaces it, so dispose finishes only
   * the latest updater.
   */
  private ModelUpdater updater = null;
  /**
   * Cached answer of computeModified; it is only meaningful while checked is true.
   */
  private boolean hasChanges = false;
  /**
   * Cleared by onModelEvent so that the next isModified call scans the entries again.
   */
  private boolean checked = false;
  private IpAddress2 address;
  /**
   * Interface type chosen in start; applyChanges resolves the effective address through it.
   */
  private InterfaceId currentState;
  private Labeled owner;
  /**
   * Starts true; setEnabled fires SERVICE_AVAILABILITY only when this value actually flips.
   */
  private boolean enabled = true;
  
  /**
   * notifyKeyChanged casts each element to MainFrame and sets the key name as its subtitle.
   */
  private final Set pendingListeners = new HashSet();
  
  /**
   * A set, so a HostCallback registered twice through onStateChanged is still called once per
   * notifyRefreshables.
   */
  private final Set changeListeners = new HashSet();

  public ComponentModelManager(IpAddress2 address, Labeled owner, ComponentFactory3 panelFactory,
      ModuleContext context) {
    super(context);
    Preconditions.check(address, owner, panelFactory);

    this.address = address;
    this.owner = owner;
    this.componentFactory = panelFactory;

    // Passes root-container events on to onModelEvent.
    ModelEventForwarder listener = new ModelEventForwarder(this);

    // Add modelling data
    rootContainer = new ComponentTree(null);
    // The manager is stored in the tree and the listener attached before createPanel runs.
    rootContainer.put(ConfigKeys.COMPONENT_MODEL, this);
    rootContainer.attach(ProtectionLevel.TERMINAL, rootContainer);
    rootContainer.addListener(listener);

    // The factory's result becomes the tree's root.
    rootContainer.root =
        this.componentFactory.createPanel(rootContainer, this, this, rootContainer);

    // Initialize networkModels
    routeTable = (InterfaceTable) rootContainer.createView(ConfigKeys.ROUTE_TABLE, ProtectionLevel.TERMINAL, true);

    // Both route listener views are attached to the logical model once it exists.
    RouteListener2 listener2 =
        (RouteListener2) rootContainer.createView(ConfigKeys.ROUTE_LISTENER, ProtectionLevel.TERMINAL, true);

    RouteListener2 listener3 =
        (RouteListener2) rootContainer.createView(ConfigKeys.SECONDARY_ROUTE_LISTENER, ProtectionLevel.TERMINAL, true);

    logicalModel =
        (LogicalComponentModel) rootContainer.createView(ConfigKeys.LOGICAL_MODEL, ProtectionLevel.TERMINAL,
            true);

    logicalModel.addRouteListener(listener2);
    logicalModel.addRouteListener(listener3);

    dataSource =
        (DataSource2) rootContainer.createView(ConfigKeys.DATA_SOURCE, ProtectionLevel.TERMINAL, true);

    // The status model is the only view here created with LOCAL_ONLY rather than TERMINAL.
    addDependent((DataElement) (StatusModel) rootContainer.createView(ConfigKeys.STATUS_MODEL, ProtectionLevel.LOCAL_ONLY,
        true));
    addDependent((DataElement) logicalModel);
    addDependent((DataElement) routeTable);
    addDependent((DataElement) dataSource);

    // BaseModelController calls linkAll when it starts and unlinkAll when it stops.
    addLink((Describable2) logicalModel);

    // The second argument is ignored by ModelChangeHandler; it routes write-status and
    // availability events to onModelEvent and onEnabledChanged.
    logicalModel.addListener(new ModelChangeHandler(this, null));

  }

  /**
   * Constructs a set of {@link Describable2}s that correspond to the given model ids. <p/> {@link Describable2}s
   * are looked up in the resolved component, or in the root container when no component is given.
   */
  public final ModelSet buildModelSet(ModelIdentifier[] values, RingNode component) {
    Preconditions.check(values, false);

    // A stale component is replaced by its current equal counterpart, or an IllegalStateException
    // is thrown; null stays null.
    RingNode root = resolveModel(component);
    // Without a component the views come from the root container, and a null root is passed to
    // every entry.
    EventSource container = (component == null) ? rootContainer : root;

    ModelSet result = new ModelSet();

    for (int i = 0; i < values.length; ++i) {
      ModelIdentifier value = values[i];

      // Ids for which createView returns null are skipped, so the set can hold fewer entries than
      // values.
      Describable2 child = container.createView(value.model, value.revision, true);

      if (child != null) {
        result.addEntry(value, root, child);
      }
    }

    return result;
  }

  public final RingNode resolveModel(RingNode container) {
    if (container == null)
      return null;

    RingNode result = null;

    // An IllegalArgumentException from the lookup counts as no match and leaves result null.
    try {
      result = findValidModel(container);
    } catch (IllegalArgumentException err) {
    }

    // Compares identity. An equal but different current node replaces the argument, and a node
    // with no current match at all raises IllegalStateException.
    if (container != result) {
      new StringBuffer().append(this)
          .append(" WARNING: someone is trying to get models from an out of date component.")
          .toString();
      new StringBuffer().append(this).append(" Expected: ").append(result).append(" was: ")
          .append(container).toString();

      if (result != null)
        container = result;
      else
        throw new IllegalStateException(new StringBuffer().append(
            "Can not find a legit replacement component for ").append(container).toString());
    }

    return container;

  }

  /**
   * Returns the current model that equals the argument, or null if there is none.
   */
  private RingNode findValidModel(RingNode original) {
    // The label of the node's locator is the key for both lookups.
    if (original == null) {
      return null;
    }

    RingNode result = null;
    String canonicalName = original.getLocator().getLabel();

    // Nodes with a parent device are searched by label and range first; if that finds nothing, or
    // there is no parent device, the logical model's findByKey is tried.
    if (hasParentModel(original) && ((result = findModelByName(canonicalName, original.getRange())) != null))
      ;

    else {
      try {
        result = logicalModel.findByKey(canonicalName);
      } catch (IllegalArgumentException err) {
      }
    }

    // A candidate is returned only when it equals the original, so a node found under the same
    // label but not equal yields null.
    if (result != null && original.equals(result)) {
      return result;
    } else {
      return null;
    }
  }

  private static boolean hasParentModel(RingNode model) {
    if (model.getParentDevice() != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Walks the nodes in getNodes order. The first node with the same label and the identical range
   * wins, otherwise each ComponentLocator node is searched inside, so an earlier locator's child
   * beats a later direct match.
   */
  private RingNode findModelByName(String canonicalName, ComponentType type) {
    RingNode[] componentModels = logicalModel.getNodes();

    for (int i = 0; i < componentModels.length; i++) {
      RingNode model = componentModels[i];

      if (model.getLocator().getLabel().equals(canonicalName)
          && model.getRange() == type) {
        return model;
      }
      else if (model instanceof ComponentLocator) {
        ComponentLocator layeredModel = (ComponentLocator) model;
        RingNode component = layeredModel.findComponent(canonicalName, type);

        if (component != null) {
          return component;
        }
      }
    }
    return null;
  }

  public final void putModelData(Object values, ModelSet documents, DataListener listeners[]) {
    Preconditions.check(values, documents);
    Preconditions.check(listeners, false);

    // A second call with the same key reuses the holder and updates it with the new documents and
    // listeners.
    ModelDataHolder data = (ModelDataHolder) modelData.get(values);

    if (data == null) {
      data = new ModelDataHolder(values);
      modelData.put(values, data);
    }

    data.update(documents.toArray(), listeners);
  }

  public final void removeModelData(Object values) {
    Preconditions.check(values);

    // The entry is removed even if the key is unknown, and enabled is always set true, which fires
    // SERVICE_AVAILABILITY if it was false.
    ModelDataHolder data = (ModelDataHolder) modelData.get(values);

    if (data != null && data.count() > 0) {
      data.clear();
    }

    modelData.remove(values);
    setEnabled(true);
  }

  /**
   * Computed lazily; repeated calls without an intervening model event return the cached value.
   */
  public final boolean isModified() {
    if (!checked) {
      computeModified();
      checked = true;
    }

    return hasChanges;
  }

  /**
   * Compute whether there are pending modifications to models or components.
   */
  private void computeModified() {
    // Entries of type 1 from the root container and from every logical node; with no entries the
    // result is false.
    List entries = new ArrayList();

    entries.addAll(rootContainer.getEntriesFor(1));
    entries.addAll(collectModified(1));

    // Reset before the scan, so one enabled entry sets it true and the loop stops there.
    hasChanges = false;

    for (Iterator i = entries.iterator(); i.hasNext();) {
      TribEventSink entry = (TribEventSink) i.next();

      if (entry.isEnabled()) {
        hasChanges = true;
        break;
      }
    }
  }

  /**
   * Concatenates each node's entries in getNodes order, keeping duplicates.
   */
  private List collectModified(int types) {
    List result = new ArrayList();

    RingNode[] componentModels = logicalModel.getNodes();

    for (int i = 0; i < componentModels.length; i++) {
      List entries = componentModels[i].getEntriesFor(types);
      result.addAll(entries);
    }

    return result;
  }

  public final void getState() {
    // Resets the root container, asks each logical node for its items and discards them, then
    // re-enables the manager.
    rootContainer.reset();

    RingNode[] components = logicalModel.getNodes();

    for (int i = 0; i < components.length; i++) {
      RingNode component = components[i];
      component.getItems();
    }

    setEnabled(true);
  }

  public final void applyChanges(DataListener listener) {
    // A fresh updater each call; entries go in before the address and parent changes are added and
    // execute runs.
    updater = new ModelUpdater(dataSource);
    prepareChanges();

    ParentedComponent original =
        (ParentedComponent) rootContainer.createView(ConfigKeys.ORIGINAL_PARENT, ProtectionLevel.TERMINAL, true);

    ParentedComponent modified =
        (ParentedComponent) rootContainer.createView(ConfigKeys.MODIFIED_PARENT, ProtectionLevel.TERMINAL, true);

    // Uses currentState from start; e.g. when start found no interface for the address, the
    // ETHERNET interface decides the new address.
    IpAddress2 newAddress =
        routeTable.getEffectiveAddress(routeTable.getInterfaceByType(currentState));

    // The address change is queued only when it differs, but the modified parent is set to
    // newAddress in both cases.
    if (!newAddress.equals(address))
      updater.addAddressChange(newAddress, this);

    modified.setParent(newAddress);

    updater.addParentChange(modified, original);
    updater.setListener(listener);
    updater.execute();
  }

  private void prepareChanges() {
    updater.addEntries(rootContainer.getEntriesFor(1));
    updater.addEntries(collectModified(1));
  }

  public final void setKey(IpAddress2 key) {
    // The order is fixed: base-class notification first, then HostCallbacks, then subtitles using
    // the new key name.
    address = key;

    notifyChanged();

    notifyRefreshables();
    notifyKeyChanged();
  }
  
  public final void dispose() {
    if (updater != null) {
      updater.finish();
    }
  }

  public final boolean isSelectable() {
    return isSatisfied();
  }

  public final void onAdded(ModelChangeListener l) {
    listeners4.add(l);
  }

  public final void onRemoved(ModelChangeListener l) {
    listeners4.remove(l);
  }

  public final String getKeyString() {
    // toString is used here, while getKeyName and the subtitles use getText.
    String result = address.toString();
    
    return result;
  }

  public final String getKeyName() {
    String result =  address.getText();
    
    return result;
  }

  public final IpAddress2 getMonitor() {
    return address;
  }
  
  public final void onStateChanged(HostCallback callback) {
    // Null callbacks are ignored rather than stored.
    if (callback == null) {
      return;
    }
    
    changeListeners.add(callback);
  }
  
  private void notifyRefreshables() {
    for (Iterator i = changeListeners.iterator(); i.hasNext();) {
      HostCallback handler = (HostCallback) i.next();
      
      handler.onChanged();
    }
  }
  
  private void notifyKeyChanged() {
    String key = currentKeyName();
    
    for (Iterator i = pendingListeners.iterator(); i.hasNext();) {
      MainFrame l = (MainFrame) i.next();

      l.setSubtitle(key);
    }    
  }
  
  private String currentKeyName() {
    String keyString = address.getText();

    return keyString;
  }

  public final Labeled getLocator() {
    return owner;
  }

  public final void start() {
    // The interface is looked up before super.start, so listeners notified during start see
    // currentState already set; ETHERNET is the default when no interface matches.
    NamedOption value = routeTable.findInterfaceByAddress(address);
    currentState = (value == null) ? InterfaceId.ETHERNET : value.getType();

    super.start();
  }

  public final void onRestart() {
    super.onRestart();
  }

  /**
   * Event handler for a change in component model.
   */
  private void onModelEvent(ItemChangeListener component) {
    // Only TribEventSink sources invalidate the cache and fire MODEL_WRITE_STATUS with a null
    // payload; other sources are ignored.
    if (component instanceof TribEventSink) {
      checked = false;
      fireModelChange(TerminalServicesEventType.MODEL_WRITE_STATUS, null);
    }
  }

  public final boolean isEnabled() {
    return enabled;
  }

  /**
   * Event handler for change in model enabled.
   */
  private void onEnabledChanged(Boolean enabled) {
    setEnabled(enabled.booleanValue());
  }

  /**
   * Sets the enabled state.
   */
  private void setEnabled(boolean isEnabled) {
    // e.g. enabled is true and true is passed: nothing fires; passing false then fires once with
    // Boolean.FALSE.
    if (enabled != isEnabled) {
      enabled = isEnabled;

      fireModelChange(TerminalServicesEventType.SERVICE_AVAILABILITY, Boolean.valueOf(enabled));
    }
  }

  private void fireModelChange(TerminalServicesEventType type, Object param) {
    ValueChangeEvent2 ev = new ValueChangeEvent2(this, type, param);
    listeners4.dispatch(ev);
  }

  // Access to private members for the helper listeners.
  public static void dispatchModelEvent(ComponentModelManager manager, ItemChangeListener component) {
    // Static helpers let the listener classes reach the private handlers and the logical model.
    manager.onModelEvent(component);
  }

  public static LogicalComponentModel getLogicalModel(ComponentModelManager manager) {
    return manager.logicalModel;
  }

  public static void dispatchEnabledChanged(ComponentModelManager manager, Boolean enabled) {
    manager.onEnabledChanged(enabled);
  }

}
