package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel for selecting the module of a plugin and showing its configuration.
 */

public final class PluginConfigView extends ViewPanel implements DataService {

  /**
   * List of ActionListener objects that will receive messages from this view.
   */
  private final ActionListenerDispatcher listeners =
      new ActionListenerDispatcher();

  /**
   * The content panel.
   */
  private final JPanel contentPanel = new JPanel();

  /**
   * Shows the state of the currently selected module, e.g. when it cannot
   * be used.
   */
  private final ModuleStatePanel disabledPanel = new ModuleStatePanel() {
      // The message panel is built once in the initializer and reused; updateMessage only swaps
      // its text and icon.
      private final MessagePanel message;
      {
        message = new MessagePanel();
        message.setMessage(
            "The selected module is missing, not the expected type, or not ready." +
            "  Please select another module, or resolve the problem.");
        message.updateIcon(IconLoader.getIcon(this, "prob_mismatch.png"));
        message.setName("disabledComponentLabel");
        setLayout(new FormLayout());
        add(message, new GridConstraints(0, 0, 1, 1, 1.0, 0.0,
              18, 2, new Insets(0, 0, 0, 0), 0, 0));
        add(new SpacerPanel2(), new GridConstraints(0, 1, 1, 1, 0.0, 1.0,
              18, 1, new Insets(0, 0, 0, 0), 0, 0));
      }

      // A null label means no problem to report: before activation it shows an OK notice,
      // otherwise the panel is hidden.
      public final void updateMessage(PathLabel label, boolean isMessageActivation) {
        if (label != null) {
          PluginConfigView.this.disabledPanel.setVisible(true);
          message.setMessage(label.getDescription());
          message.updateIcon(label.getIcon());
        }
        else if (!isMessageActivation) {
          PluginConfigView.this.disabledPanel.setVisible(true);
          message.setMessage("The selected module is now OK.");
          message.updateIcon(IconLoader.getIcon(this, "tick32.gif"));
        }
        else {
          PluginConfigView.this.disabledPanel.setVisible(false);
        }
      }

    };

  /**
   * This panel is the one visible in the view.
   */
  private final JPanel mainPanel = new JPanel();

  /**
   * The label for the combo box.
   */
  private final JLabel moduleLabel = new JLabel();

  /**
   * Enables and disables the module controls together.
   */
  private final ValidityGroup busyHelper = new ValidityGroup();

  /**
   * All four keys use the TERMINAL protection level; computeItems hands this same array to the
   * data service, and onResponse reads the models back by these keys.
   */
  private static final ModelIdentifier slotsKey = new ModelIdentifier(ConfigKeys.SLOTS_GROUP,
      ProtectionLevel.TERMINAL);
  private static final ModelIdentifier settingsKey =
      new ModelIdentifier(ConfigKeys.SEVERITY_TABLE, ProtectionLevel.TERMINAL);
  private static final ModelIdentifier moduleSetKey =
      new ModelIdentifier(ConfigKeys.MODULE_SET, ProtectionLevel.TERMINAL);
  private static final ModelIdentifier statusKey =
      new ModelIdentifier(ConfigKeys.REMOTE_LAUNCH_MENU, ProtectionLevel.TERMINAL);
  private static final ModelIdentifier[] keys = {
      slotsKey,
      settingsKey, moduleSetKey, statusKey};

  /**
   * The plugin module.
   */
  private SlotsGroup plugin = null;

  /**
   * The ID of the plugin.
   */
  private final String pluginId;

  /*
   * Empty spacer panel that widens the module column.
   */
  private final JPanel spacerPanel = new JPanel();

  private boolean contentPanelVisible = false;

  private final ModulePickerPanel moduleCombo;

  private final ViewMode moduleRegistry;

  private PartnerSelectionListener moduleListener;

  private final Set changeListeners = new HashSet();

  private ScreenIdentifier selection;

  private SeverityTable settings;

  private StatusInfo moduleSet;

  private RemoteLaunchMenu pluginStatus;

  /**
   * Both arguments must be non-null; buildUi runs last, after moduleCombo and moduleRegistry are
   * set, because it registers the combo with the busy helper.
   */
  public PluginConfigView(String pluginId, ViewMode registry) {
    Preconditions.require(pluginId, registry);
    this.pluginId = pluginId;
    moduleCombo = new ModulePickerPanel(registry);
    moduleRegistry = registry;
    buildUi();
  }

  public final ModelIdentifier[] computeItems() {
    return keys;
  }

  /**
   * The fields must be filled before setDataContext and setFilter, which read them, and before
   * registerHandler, after which events may call refreshModules.
   */
  public final void onResponse(ModelSet response) {
    plugin = (SlotsGroup) response.findModel(slotsKey);
    settings = (SeverityTable) response.findModel(settingsKey);
    moduleSet = (StatusInfo) response.findModel(moduleSetKey);
    pluginStatus = (RemoteLaunchMenu) response.findModel(statusKey);

    moduleCombo.setDataContext(settings, moduleSet);
    moduleCombo.setFilter(pluginStatus);
    
    registerHandler(response);
  }

  /**
   * Any property change refreshes both the enabled state and the module list; plugin must already
   * be set by onResponse or this throws.
   */
  public final void handleEvent(ItemChangeListener listener, PropertyEvent event) {
    refreshState();
    refreshModules();
  }

  /**
   * The module controls are locked together with the busy cursor.
   */
  public final void updateCursor(boolean wait) {
    super.updateCursor(wait);
    busyHelper.setActive(wait);
  }

  private void refreshState() {
    busyHelper.setEnabledFlag(plugin.isSelectable());
  }

  private void refreshModules() {

    /*
     * Once the plugin slots can be selected, rebuild the module list in the
     * combo box and update the panels and listeners.
     */
    if (plugin.isSelectable()) {
      // Update the module list without triggering a selection event
      Device[] modules = plugin.getState();
      // The change listener is detached while the list is replaced so that setModules does not
      // fire a selection event; it is reattached right after.
      removeModuleListener();
      moduleCombo.setModules(modules);
      addModuleListener();
      // Update the contents of the main panel, if necessary
      updateStatus();
      // Runs after updateStatus so listeners see the state of the newly selected module.
      notifyListeners();
    }
  }

  // Constructor helper method.
  //
  private void buildUi() {

    // Add the control objects to the busy helper.
    busyHelper.addComponent(moduleLabel);
    busyHelper.addComponent(moduleCombo);
    busyHelper.addComponent(disabledPanel);
    // Controls start disabled until the first refreshState reports the plugin as selectable.
    busyHelper.setEnabledFlag(false);

    setName("PluginConfigView");
    mainPanel.setLayout(new BorderLayout());

    mainPanel.add(contentPanel, BorderLayout.CENTER);
    contentPanel.setLayout(new BorderLayout());

    moduleLabel.setText("Module:");
    moduleLabel.setName(getName() + "ModuleLabel");
    moduleLabel.setToolTipText("Selected module - F9 to change");
    moduleLabel.setLabelFor(moduleCombo);

    moduleCombo.setRequestFocusEnabled(true);
    moduleCombo.setToolTipText("Selected module - F9 to change");
    moduleCombo.setName("ModuleCombo");
    // The listener is kept in a field so the same instance can be removed and added again in
    // refreshModules.
    moduleListener = new PartnerSelectionListener() {
        public final void onChange() {
          fireSelection();
        }
    };
    addModuleListener();

    spacerPanel.setPreferredSize(new Dimension(0, 0));

    setLayout(new FormLayout());
    setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

    // Row 0: label, combo box
    add(moduleLabel,
          new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 17,
              0, new Insets(0, 0, 18, 12), 0, 0));
    add(moduleCombo,
          new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 18,
              0, new Insets(0, 0, 12, 0), 0, 0));

    // Row 1: spacer under the combo box
    add(spacerPanel, new GridConstraints(1, 1, 1, 1, 0.0, 0.0, 
            18,
        2, new Insets(0, 0, 0, 0), 680, 0));    

    // Row 2: module state panel
    add(disabledPanel, new GridConstraints(0, 2, 3, 1, 0.0, 0.0, 
            18,
        1, new Insets(0, 0, 12, 0), 0, 0));

    // Row 3: main panel
    add(mainPanel, new GridConstraints(0, 3, 3, 1, 1.0, 1.0, 18,
        1, new Insets(0, 0, 0, 0), 0, 0));
  }

  private void addModuleListener() {
    moduleCombo.addChangeListener(moduleListener);
  }

  private void removeModuleListener() {
    moduleCombo.removeChangeListener(moduleListener);
  }

  /**
   * Replaces any earlier content; alwaysShown makes updateStatus keep the content visible whatever
   * the module state.
   */
  public final void setContent(Component content, boolean alwaysShown) {
    contentPanel.removeAll();
    contentPanel.add(content, BorderLayout.CENTER);
    contentPanel.validate();
    contentPanelVisible = alwaysShown;
  }

  private boolean isValidModule(Device module) {
    return moduleRegistry.isValid(module);
  }

  /**
   * A module that the registry reports as not valid is replaced by the registry's resolved form
   * before becoming the combo default; a null argument is passed through as is.
   */
  public final void handle(ScreenIdentifier screen) {
    selection = screen;
    Device module;
    if ((module = (Device) screen.argument) != null && !this.isValidModule(module)) {
      module = this.moduleRegistry.resolve(module);
    }
    moduleCombo.setDefaultModule((Device) module);
  }

  public final void addListener(EventHandler2 listener) {
    if (!assertionsDisabled && listener == null) throw new AssertionError();
    changeListeners.add(listener);
  }

  public final void removeListener(EventHandler2 listener) {
    if (!assertionsDisabled && listener == null) throw new AssertionError();
    changeListeners.remove(listener);
  }

  /**
   * Listeners are copied first so one may add or remove listeners during the callback; selection
   * must have been set by handle, or a null pointer results.
   */
  private void notifyListeners() {
    ArrayList list  = new ArrayList(changeListeners);
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      EventHandler2 listener = (EventHandler2) iterator.next();
      ScreenIdentifier identifier;
      identifier = new ScreenIdentifier(selection.screenName, moduleCombo.selectedModule);
      listener.handle(identifier);
    }
  }

  /**
   * Updates the disabled panel and the visibility of the content panel for
   * the selected module. Fires a selection event when the module needs
   * attention.
   */
  private void updateStatus() {
    // A null module hides the content panel unless alwaysShown was set.
    Device module = moduleCombo.selectedModule;

    updateDisabledPanel(module);

    if (contentPanelVisible) {
      setPanelVisible(true);
    }
    else {
      setPanelVisible(module != null && module.getDefaults().enabled);
      if (needsAttention(module)) fireSelection();
    }
  }

  private void setPanelVisible(boolean visible) {
    this.contentPanel.setVisible(visible);
  }

  /**
   * True only for a RingNode module whose defaults are active and whose location is ready; null
   * gives false.
   */
  private static boolean needsAttention(Device module) {
    return module != null && module.getDefaults().enabled &&
        module instanceof RingNode &&
        ((RingNode) module).isEnabled();
  }

  /**
   * Non-RingNode or null modules get the generic mismatch message; the activation flag is
   * true when there is no module or its defaults are ready.
   */
  private void updateDisabledPanel(Device module) {
    final PathLabel label;
    label = module != null && module instanceof RingNode ? 
        ((RingNode) module).getSettings() :
        new NamedIcon("prob_mismatch.png",
    		"The selected module is missing, not the expected type, or not ready." +
    		"  Please select another module, or resolve the problem.");
    
    disabledPanel.updateMessage(label, (module == null || module.getDefaults().enabled));
  }

  public final void addActionListener(ActionListener listener) {
    listeners.addListener(listener);
  }

  /**
   * Fires a selection event to the listeners.
   */
  private void fireSelection() {
    // Send an event to the listeners with the new selection
    postEvent((RingNode) moduleCombo.selectedModule);
  }

  /**
   * Event id 1001 carries the plugin id with the module so the receiver can show that screen.
   */
  private void postEvent(RingNode module) {
    listeners.fireEvent(new ShowScreenEvent(
        this, 1001, new ScreenIdentifier(pluginId, module)));
  }

  private static Class loadClass(String s) {
    try { 
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) { 
      throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
    }
  }

  /**
   * Evaluated once at class load; when false, addListener and removeListener reject null
   * listeners.
   */
  public static final boolean assertionsDisabled = !(PluginConfigView.cachedClass == null ? (PluginConfigView.cachedClass = PluginConfigView.class) : PluginConfigView.cachedClass).desiredAssertionStatus();

  public static Class cachedClass;

}
