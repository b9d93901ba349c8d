/*
 * Turns a screen name into a freshly built ViewHandler that combines Swing panels with the shared
 * session, device info and action listener given to the constructor. getScreen dispatches each
 * known name to a private builder: most simple views go through buildScreen, module-dependent
 * views put a PluginConfigView in a Screen with panels registered per ComponentType and a fallback
 * panel, and Help views go through createDialog to get a modal JDialog. The reset, circuit and
 * networking groups share one fH pager per group, held in fields. initResetTabs and
 * initCircuitTabs create those pagers once, while buildNetworking creates its pager on every call.
 * buildStaticRouting and buildTrapDestinations only read the fields that buildNetworking fills, so
 * buildNetworking must run before them.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;

public final class ScreenFactory {
    /**
     * The owner window for modal dialogs and the parent passed to panels such as SecurityPanel,
     * LicensingPanel and SoftwareManagementPanel.
     */
    private MainFrame parentWindow = null;
    private NullSource                  session                = null;
    private ComponentModelManager               deviceInfo             = null;
    /**
     * Forwarded to every PluginConfigView and fH pager, so their actions reach whoever created
     * this factory.
     */
    private ActionListener              listener                = null;
    /**
     * Filled only by buildNetworking and read by buildStaticRouting. It stays null until the first
     * networking build.
     */
    private StaticRoutesPanel           staticRouting             = null;
    /**
     * Replaced on each buildNetworking call. Screens built earlier keep the pager instance they
     * were given.
     */
    private fH             networkTabs              = null;
    private fH             circuitTabs               = null;
    /**
     * Null until initResetTabs runs. After that, both reset screens wrap this same pager.
     */
    private fH             resetTabs               = null;
    /**
     * The tributary and auxiliary circuit panels are created together by initCircuitTabs and live
     * for the rest of the factory's life.
     */
    private CircuitsPanel                  circuitsPanel           = null;
    private CircuitsPanel                  auxCircuitsPanel        = null;
    private TrapDestinationPanel        trapDestinations        = null;
    private ModuleResetPanel            softwareReset         = null;
    private HistoryClearPanel           historyReset           = null;

/**
 * Stores the four collaborators, which every builder hands on to the view objects it creates.
 */
public ScreenFactory(MainFrame parentWindow, NullSource conn, ComponentModelManager di, ActionListener listener) {
    Preconditions.checkNotNull(parentWindow, conn, di, listener);
    this.parentWindow = parentWindow;
    this.session = conn;
    this.deviceInfo = di;
    this.listener = listener;
}
/**
 * Builds the screen for the given name, or returns null for an unknown name.
 */
public final ViewHandler getScreen(String screenName) {
    // Uses a linear chain of case-sensitive String.equals tests. A null screenName throws
    // NullPointerException at this first comparison. Each matching call builds new view objects.
    // For example, asking for "DiagParts" twice gives two distinct Screen instances, while the
    // tabbed groups reuse their shared pager.
    if (screenName.equals("SpecEnvironmentBar"))
        return buildEnvironmentBar();
    else if (screenName.equals("EditPreferences"))
        return buildEditPreferences();  // select preferences of view
    else if (screenName.equals("InstLicensing"))
        return buildLicensing();        // add feature license
    else if (screenName.equals("ConfEditInformation"))
        return buildInformation();      // view/edit information
    else if (screenName.equals("ConfEditPlugins"))
        return buildPlugins();          // edit plugins
    else if (screenName.equals("ConfEditCircuits"))
        return buildCircuits();
    else if (screenName.equals("ConfEditAuxCircuits"))
        return buildAuxCircuits();
    else if (screenName.equals("ConfEditNetworking"))
        return buildNetworking();       // edit networking
    else if (screenName.equals("ConfEditProtection"))
        return buildProtection();       // edit network protection
    else if (screenName.equals("ConfEditUnitProtection"))
        return buildUnitProtection();   // edit unit protection
    else if (screenName.equals("ConfEditStaticRouting"))
        return buildStaticRouting();

    else if (screenName.equals("ConfTrapDestinations"))
        return buildTrapDestinations();    
    else if (screenName.equals("ConfEditTime")) 
        return buildEditTime();
    else if (screenName.equals("ConfSoftwareManagement")) 
        return buildSoftwareManagement();
    else if (screenName.equals("ConfEditEnableSecurity"))
        return buildEnableSecurity();    
    else if (screenName.equals("ConfEditSecurity"))
        return buildSecurity();
    
    else if (screenName.equals("ConfAlarmActions"))
        return buildAlarmActions();
    else if (screenName.equals("DiagTerminalSummary"))
        return buildTerminalSummary();  // view complete terminal summary
    else if (screenName.equals("DiagProblemsEventBrowser"))
        return buildEventBrowser();     // event browser
    else if (screenName.equals("DiagSystemControls"))
        return buildSystemControls();
    else if (screenName.equals("DiagHistory"))
        return buildHistory();
    else if (screenName.equals("DiagParts"))
        return buildParts();
    else if (screenName.equals("DiagCircuitLoopbacks"))
        return buildCircuitLoopbacks();
    else if (screenName.equals("DiagPerformanceMonitor"))
        return buildPerformanceMonitor();
    else if (screenName.equals("DiagProblemsActiveAlarms"))
        return buildActiveAlarms();
    else if (screenName.equals("DiagSoftwareReset"))
        return buildSoftwareReset();
    else if (screenName.equals("DiagHistoryReset"))
        return buildHistoryReset();
    else if (screenName.equals("FileRestore"))
        return buildFileRestore();
    else if (screenName.equals("FileBackup"))
        return buildFileBackup();
    else if (screenName.equals("HelpAboutWMT"))
        return buildAboutWMT();        
    else if (screenName.equals("HelpCustomerSupport"))
        return buildCustomerSupport();
    else if (screenName.equals("AsBuiltReport"))
        return buildAsBuiltReport();
    // Any name not matched above, including a case variant such as "diagparts", ends here with
    // null.
    return null;
}
/**
 * Edit->Preferences screen.
 */
private ViewHandler buildEditPreferences() {
    PreferencesPanel preferences = new PreferencesPanel();
    return buildScreen("EditPreferences", MenuSection.preferences, preferences);
}
private ViewHandler buildAsBuiltReport() {
    // The report panel gets its configuration key and its visible label here, then goes through
    // the common scroll-wrapped path.
    ReportSelectionPanel asBuiltReport = new ReportSelectionPanel(ConfigKeys.AS_BUILT_REPORT, "Reports:");
    return buildScreen("AsBuiltReport", MenuSection.selectReports, asBuiltReport);
}
private ViewHandler buildAlarmActions() {   
    AlarmActionPanel alarmActionsPanel = new AlarmActionPanel();
    return buildScreen("ConfAlarmActions", MenuSection.alarmActions, alarmActionsPanel);
}
private ViewHandler buildCustomerSupport() {
    SupportPanel csPanel = new SupportPanel();
    // The padded border and the 560x400 preferred size are set before createDialog, because
    // createDialog packs the dialog and packing sizes it from the content's preferred size.
    PaletteManager.setPaddedBorder(csPanel);
    csPanel.setPreferredSize(new Dimension(560, 400));
    JDialog dialog = createDialog(csPanel, MenuSection.customerSupport.label);
    // WindowComponent receives the prepared dialog rather than a scroll pane, and the support
    // panel itself is the one connection listener.
    return new WindowComponent("HelpCustomerSupport", MenuSection.customerSupport, dialog,
        session, deviceInfo, new ConnectionListener[]{ csPanel });
}
private ViewHandler buildAboutWMT() {
    TerminalVersionPanel versionPanel = new TerminalVersionPanel();
    JDialog dialog = createDialog(versionPanel, MenuSection.about.label);
    return new WindowComponent("HelpAboutWMT", MenuSection.about, dialog,
        session, deviceInfo, new ConnectionListener[]{ versionPanel });
}
/**
 * Active alarms screen.
 */
private ViewHandler buildActiveAlarms() {
    // The same PluginConfigView is displayed inside a scroll pane, acts as the sole connection
    // listener, and is also passed as the Screen's last argument.
    PluginConfigView pcv = new PluginConfigView("DiagProblemsActiveAlarms", ViewMode.DIAGNOSTICS);
    pcv.addActionListener(listener);
    Screen screen = new Screen("DiagProblemsActiveAlarms", MenuSection.alarms, wrapInScrollPane(pcv),
        session, deviceInfo, new ConnectionListener[]{ pcv }, pcv);
    ActiveAlarmsPanel activeAlarms = new ActiveAlarmsPanel();
    // All twelve component types share one ActiveAlarmsPanel instance, so selecting any of them
    // reuses that panel.
    screen.addPanel(new ComponentType[] {
        ComponentType.RAC,
        ComponentType.LINK_PLAIN,
        ComponentType.DAC,
        ComponentType.DATA_TRIB,
        ComponentType.DAC_ES,
        ComponentType.DAC_GE,
        ComponentType.DAC_155OM,
        ComponentType.NCC,
        ComponentType.NPC,
        ComponentType.AUX,
        ComponentType.FAN,
        ComponentType.FAN_2U }, activeAlarms, true);
    // !!! build an unsupported panel to hide for unsupported components
    screen.setUnsupportedPanel(new LabeledPanel("The selected module does not " +
        "support alarm indication.  " +
        "Please select another module.", "information24.gif"));
    return screen;
}
/**
 * Parts view.
 */
private ViewHandler buildParts() {
    // Follows the same pattern as active alarms, except that panels are registered through the
    // two-argument addPanel form with no trailing flag.
    PluginConfigView pcv = new PluginConfigView("DiagParts", ViewMode.DIAGNOSTICS);
    pcv.addActionListener(listener);
    Screen screen = new Screen("DiagParts", MenuSection.parts, wrapInScrollPane(pcv),
        session, deviceInfo, new ConnectionListener[]{ pcv }, pcv);
    HtmlViewPanel htmlViewer = new HtmlViewPanel();
    screen.addPanel(new ComponentType[] {
        ComponentType.RAC,
        ComponentType.DAC,
        ComponentType.DAC_ES,
        ComponentType.DAC_GE,
        ComponentType.DAC_155OM,
        ComponentType.AUX,
        ComponentType.NCC,
        ComponentType.NPC }, htmlViewer);
    // !!! build an unsupported panel to hide for unsupported components
    screen.setUnsupportedPanel(new LabeledPanel("The selected module has no part information.  " +
        "Please select another module.", "information24.gif"));
    return screen;
}
private ViewHandler buildCircuitLoopbacks() {
    CircuitLoopbacksPanel circuitLoopbacks = new CircuitLoopbacksPanel();
    return buildScreen("DiagCircuitLoopbacks", MenuSection.circuitLoopbacks, circuitLoopbacks);
}
/**
 * Performance monitor view.
 */
private ViewHandler buildPerformanceMonitor() {
    PluginConfigView pcv = new PluginConfigView("DiagPerformanceMonitor", ViewMode.DIAGNOSTICS);
    pcv.addActionListener(listener);
    Screen screen = new Screen("DiagPerformanceMonitor", MenuSection.performance, wrapInScrollPane(pcv),
        session, deviceInfo, new ConnectionListener[]{ pcv }, pcv);
    // Two panel types split the modules here. RAC, LINK_PLAIN and NCC get a PerformancePanel,
    // while the Ethernet-style DAC_ES and DAC_GE get a MonitorPanel.
    screen.addPanel(new ComponentType[] {
        ComponentType.RAC,
        ComponentType.LINK_PLAIN,
        ComponentType.NCC }, new PerformancePanel());
    screen.addPanel(new ComponentType[] {
        ComponentType.DAC_ES,
        ComponentType.DAC_GE},
        new MonitorPanel());

        // !!! build an unsupported panel to hide for unsupported components
    screen.setUnsupportedPanel(new LabeledPanel("The selected module has no performance data.  " +
        "Please select another module.", "information24.gif"));
    return screen;
}

private ViewHandler buildHistory() {    
    // Uses ViewMode.HISTORY where the other diagnostic pickers use DIAGNOSTICS or CONTROLS.
    PluginConfigView pcv = new PluginConfigView("DiagHistory", ViewMode.HISTORY);
    
    pcv.addActionListener(listener);
    Screen screen = new Screen("DiagHistory", MenuSection.history, wrapInScrollPane(pcv),
        session, deviceInfo, new ConnectionListener[]{ pcv }, pcv);
    screen.addPanel(new ComponentType[] {
        ComponentType.LINK,
        ComponentType.RAC,
        ComponentType.LINK_PLAIN }, new LinkHistoryPanel());
    // DAC_ES and DAC_GE appear in the Ethernet group. LINK and RAC appear in the link group.
    screen.addPanel(new ComponentType[] {
        ComponentType.DATA_ETH, ComponentType.DAC_ES, ComponentType.DAC_GE }, new EthernetHistoryPanel());
        // !!! build an unsupported panel to hide for unsupported components
    screen.setUnsupportedPanel(new LabeledPanel("The selected module has no history data.  " +
        "Please select another module.", "information24.gif"));
    return screen;
}
/**
 * System controls view.
 */
private ViewHandler buildSystemControls() {    
    PluginConfigView pcv = new PluginConfigView("DiagSystemControls", ViewMode.CONTROLS);
    pcv.addActionListener(listener);
    // The dashboard tabs are built before the screen so they can be registered below for the
    // Ethernet module types.
    TabbedPanel dashboardTabs = createTabbedPanel();
    Screen screen = new Screen("DiagSystemControls", MenuSection.systemControls, wrapInScrollPane(pcv),
        session, deviceInfo, new ConnectionListener[]{ pcv }, pcv);

    // Radio-side and tributary-side types each get their own SystemControlsPanel instance,
    // registered with flags true and false, so the two groups never share panel state.
    screen.addPanel(new ComponentType[] {
        ComponentType.RAC,
        ComponentType.LINK_PLAIN,
        ComponentType.LINK,
        ComponentType.RING,
        ComponentType.DUAL_LINK,
        ComponentType.RING_ALT}, new SystemControlsPanel(), true);
    screen.addPanel(new ComponentType[] {
        ComponentType.DAC,
        ComponentType.DATA_TRIB,
        ComponentType.DATA_PROT_TRIB,
        ComponentType.DATA_MUX,
        ComponentType.DAC_155OM,
        ComponentType.DATA_PROT_MUX }, new SystemControlsPanel(), false);
    screen.addPanel(new ComponentType[] { ComponentType.AUX_PLAIN, ComponentType.AUX }, new AuxPortPanel(), false);
    // The tabbed panel is passed twice, in the same way as enetTabs and tabPanel in buildPlugins.
    screen.addPanel(new ComponentType[] { ComponentType.DATA_ETH, ComponentType.DAC_ES, ComponentType.DAC_GE } , dashboardTabs, dashboardTabs, false);
    // This uses the single-type overload, so only NPC modules get clock-source protection.
    screen.addPanel(ComponentType.NPC, new ClockSourceProtectionPanel());
    // !!! build an unsupported panel to hide for unsupported components
    screen.setUnsupportedPanel(new LabeledPanel("The selected module has no diagnostic controls.  " +
        "Please select another module.", "information24.gif"));
    return screen;
}

/**
 * Builds three tabs, each with a 12-pixel empty border on all sides. Each addTab call passes the
 * same panel twice. Tab order is overview, detailed, then port/channel status.
 */
private TabbedPanel createTabbedPanel() {
    TabbedPanel tabPanel = new TabbedPanel();
    PortStatusPanel dashboardStatus = new PortStatusPanel();
    ContentPanel dashboardOverview = new ContentPanel();
    BundlePanelHolder dashboardDetailed = new BundlePanelHolder();
    dashboardStatus.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    dashboardOverview.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    dashboardDetailed.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    tabPanel.addTab("Dashboard - Overview", dashboardOverview, dashboardOverview);
    tabPanel.addTab("Dashboard - Detailed", dashboardDetailed, dashboardDetailed);
    tabPanel.addTab("Port / Channel Status", dashboardStatus, dashboardStatus);
    return tabPanel;
}

/**
 * Event browser view.
 */
private ViewHandler buildEventBrowser() {
    EventBrowserView eventBrowser = new EventBrowserView();
    return buildScreen("DiagProblemsEventBrowser", MenuSection.eventBrowser, eventBrowser);
}
private ViewHandler buildEnableSecurity() {
    SecurityPanel enableSecurity = new SecurityPanel(parentWindow);
    return buildScreen("ConfEditEnableSecurity", MenuSection.enableSecurity,  enableSecurity);
}

private ViewHandler buildSecurity() {
    
    PasswordChangePanel securityPanel = new PasswordChangePanel();
    return buildScreen("ConfEditSecurity", MenuSection.security, securityPanel);
}
/**
 * Terminal summary view.
 */
private ViewHandler buildTerminalSummary() {    
    ReplaceableUnitsPanel terminalSummary = new ReplaceableUnitsPanel();
    return buildScreen("DiagTerminalSummary", MenuSection.systemSummary, terminalSummary);
}
private ViewHandler buildSoftwareManagement() {
    SoftwareManagementPanel softwareManagement = new SoftwareManagementPanel(parentWindow);
    return buildScreen("ConfSoftwareManagement", MenuSection.softwareManagement,  softwareManagement);
}
/**
 * Edit time view.
 */
private ViewHandler buildEditTime() {
    DateTimeConfigPanel dtcp = new DateTimeConfigPanel();
    return buildScreen("ConfEditTime", MenuSection.dateTime, dtcp);
}

private void initResetTabs() {
    // This guard makes the function idempotent. The first caller, either reset builder, creates
    // both panels and the pager, and any later call reuses them.
    if (this.resetTabs != null) return;
    softwareReset = new ModuleResetPanel();
    historyReset = new HistoryClearPanel();
    resetTabs = new fH();
    resetTabs.setBorder(createSectionBorder());
    resetTabs.addActionListener(listener);
    // Each page id is the same string that getScreen matches, so a pager page and its screen name
    // stay paired.
    resetTabs.addPage("DiagSoftwareReset", MenuSection.softwareReset.subtitle,
           softwareReset, "DiagSoftwareReset");
    resetTabs.addPage("DiagHistoryReset", MenuSection.clearEventsAndHistory.subtitle,
           historyReset, "DiagHistoryReset");
}

private ViewHandler buildHistoryReset() {
    // The pager is shared with the software reset screen, but only historyReset is listed as this
    // screen's connection listener.
    initResetTabs();
    return new TabbedScreen("DiagHistoryReset", MenuSection.clearEventsAndHistory,
                        resetTabs, session, deviceInfo,
                        new ConnectionListener[]{ historyReset },
                        resetTabs);
}

private ViewHandler buildFileRestore() {
    RestorePanel restore = new RestorePanel();
    // RestorePanel and BackupPanel supply their own dialog field, so unlike the Help views they do
    // not go through createDialog.
    return new WindowComponent("FileRestore", MenuSection.restore, restore.dialog, session, deviceInfo, new ConnectionListener[]{ restore });
}
private ViewHandler buildFileBackup() {
    BackupPanel backup = new BackupPanel();
    return new WindowComponent("FileBackup", MenuSection.backup, backup.dialog, session, deviceInfo, new ConnectionListener[]{ backup });
}
private JDialog createDialog(JComponent content, String title) {
    // The third argument true makes the dialog modal over parentWindow, blocking input to that
    // window while it is shown.
    final JDialog dialog = new JDialog(parentWindow, title, true);
    PaletteManager.setNoWindowDecoration(dialog, 1);
    dialog.setResizable(false);
    JButton closeButton = new JButton("Close");
    closeButton.setMnemonic('c');
    // The Close button only hides the dialog, so the same JDialog and its content can be shown
    // again through the WindowComponent.
    closeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {
            dialog.hide();
        }
    });
    dialog.getContentPane().setLayout(new FormLayout());
    // The content fills cell (0,0). The button sits below it in cell (0,1), with 18 pixels above
    // it and 12 on the other sides.
    dialog.getContentPane().add(content, LayoutConstraints.cellFill(0,0));
    dialog.getContentPane().add(closeButton, LayoutConstraints.cellStart(0, 1, new Insets(18, 12, 12, 12)));
    // Making Close the default button lets Enter dismiss the dialog, in the same way that Escape
    // is bound to hide it.
    dialog.getRootPane().setDefaultButton(closeButton);
    SwingHelper.bindEscapeToHide(dialog);
    // Packing happens after all components are added, so the dialog size includes both the content
    // and the button.
    SwingHelper.packAndCenter(dialog);
    // Closing from the window frame also hides the dialog rather than disposing of it, matching
    // the button and Escape behaviour.
    dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    return dialog;
}
private ViewHandler buildSoftwareReset() {
    initResetTabs();
    // This is the counterpart of buildHistoryReset. It uses the same pager but only softwareReset
    // as its listener.
    return new TabbedScreen("DiagSoftwareReset", MenuSection.softwareReset,
                        resetTabs, session, deviceInfo,
                        new ConnectionListener[]{ softwareReset },
                        resetTabs);
}
/**
 * Network configuration views, which share some panels:
 *   networkTabs - top level list of network configuration panels
 */
private ViewHandler buildNetworking() {
    // Unlike the circuit and reset groups, this has no null guard. Every call creates new panels
    // and a new pager and overwrites the fields.
    OspfRipPanel ipAddr = new OspfRipPanel();
    staticRouting = new StaticRoutesPanel();
    trapDestinations = new TrapDestinationPanel();
    new DhcpServerPanel(new MnemonicAllocator());    
    networkTabs = new fH();
    networkTabs.setBorder(createSectionBorder());
    networkTabs.addActionListener(listener);
    networkTabs.addPage("ConfEditNetworking", MenuSection.ipAddressingSecondary.subtitle,
           ipAddr, "ConfEditNetworking");
    networkTabs.addPage("ConfEditStaticRouting", MenuSection.staticRouting.subtitle,
           staticRouting, "ConfEditStaticRouting");
    networkTabs.addPage("ConfTrapDestinations", MenuSection.trapDestinations.subtitle,
           trapDestinations, "ConfTrapDestinations");
  
    // Only the IP addressing panel is registered as a connection listener for this screen, even
    // though the pager holds three pages.
    return new TabbedScreen("ConfEditNetworking", MenuSection.ipAddressing,
                        networkTabs, session, deviceInfo,
                        new ConnectionListener[]{ ipAddr },
                        networkTabs);
}

private ViewHandler buildTrapDestinations() {
    // assumes buildNetworking() already called
    return new TabbedScreen("ConfTrapDestinations", MenuSection.trapDestinations,
                        networkTabs, session, deviceInfo,
                        new ConnectionListener[]{ trapDestinations },
                        networkTabs);
}
                        
private ViewHandler buildStaticRouting() {
    // assumes buildNetworking() already called
    return new TabbedScreen("ConfEditStaticRouting", MenuSection.staticRouting,
                        networkTabs, session, deviceInfo,
                        new ConnectionListener[]{ staticRouting },
                        networkTabs);
}

/**
 * Puts an etched line outside a 6-pixel empty margin. A new border object is made for each pager.
 */
private static CompoundBorder createSectionBorder() {
   final CompoundBorder sectionBorder = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        BorderFactory.createEmptyBorder(6, 6, 6, 6));
   return sectionBorder;
}
/**
 * Configuration Views
 */
private ViewHandler buildScreen(String id, MenuSection title, ViewPanel content) {
    // Because content is both scroll-wrapped and listed as a ConnectionListener, a ViewPanel must
    // be a Component and a ConnectionListener at once. The content is the only listener the
    // resulting ComponentControl gets.
    return new ComponentControl(id, title, wrapInScrollPane(content), this.session, deviceInfo,
        new ConnectionListener[]{ content });
}

private ViewHandler buildCircuits() {
    // Lazily builds the shared circuit pager, so either circuit screen may be requested first.
    initCircuitTabs();
    return new TabbedScreen("ConfEditCircuits", MenuSection.circuitTraffic,
                        circuitTabs, session, deviceInfo,
                        new ConnectionListener[]{ circuitsPanel },
                        circuitTabs);
}

private ViewHandler buildAuxCircuits() {
    initCircuitTabs();
    return new TabbedScreen("ConfEditAuxCircuits", MenuSection.circuitAuxiliary,
                        circuitTabs, session, deviceInfo,
                        new ConnectionListener[]{ auxCircuitsPanel },
                        circuitTabs);
}
/////////////////////////////////////////////////////////
//
// Configuration views

private ViewHandler buildPlugins(){
    // The Auxiliary and Alarm I/O tabs are used for AUX_PLAIN and AUX modules.
    TabbedPanel tabPanel = new TabbedPanel();
    SerialPortSettingsPanel auxValues = new SerialPortSettingsPanel();
    auxValues.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    AlarmIoPanel alarmIoOutput = new AlarmIoPanel();
    alarmIoOutput.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    tabPanel.addTab("Auxiliary", auxValues, auxValues);
    tabPanel.addTab("Alarm I/O", alarmIoOutput, alarmIoOutput);

    // The Configuration, Priority Mapping and VLAN Tagging tabs are used for the Ethernet-style
    // types DATA_ETH, DAC_ES and DAC_GE.
    TabbedPanel enetTabs = new TabbedPanel();
    RwprPanel rwprPanel = new RwprPanel();
    rwprPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    PriorityPanel priorityPanel = new PriorityPanel();
    priorityPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    VlanPanel vlanPanel = new VlanPanel();
    vlanPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));    
    enetTabs.addTab("Configuration", rwprPanel, rwprPanel);
    enetTabs.addTab("Priority Mapping", priorityPanel, priorityPanel);
    enetTabs.addTab("VLAN Tagging", vlanPanel, vlanPanel);
    

    PluginConfigView pcv = new PluginConfigView("ConfEditPlugins", ViewMode.CONFIGURATION);
    pcv.addActionListener(listener);
    Screen screen = new Screen("ConfEditPlugins", MenuSection.plugIns, wrapInScrollPane(pcv),
        session, deviceInfo, new ConnectionListener[]{ pcv }, pcv);
    // edit tributary panel
    screen.addPanel(new ComponentType[] {
        ComponentType.DAC,
        ComponentType.DATA_TRIB }, new TributaryLineConfigPanel(false));
    // Protected tributaries get their own TributaryLineConfigPanel, built with true, while plain
    // DAC and DATA_TRIB get one built with false.
    screen.addPanel(new ComponentType[] {
        ComponentType.DATA_PROT_TRIB }, new TributaryLineConfigPanel(true));
    screen.addPanel(new ComponentType[] { ComponentType.DATA_ETH, ComponentType.DAC_ES, ComponentType.DAC_GE }, enetTabs, enetTabs, false);
    // edit complex tributary view
    screen.addPanel(new ComponentType[] {
        ComponentType.DAC_155OM,
        ComponentType.DATA_MUX,
        ComponentType.DATA_PROT_MUX}, new MuxConfigPanel());
    // edit network panel
    screen.addPanel(new ComponentType[] {
        ComponentType.RAC,
        ComponentType.LINK_PLAIN,
        ComponentType.LINK,
        ComponentType.RING }, new NetworkConfigPanel());
    // edit auxiliary panel
    screen.addPanel(new ComponentType[] { ComponentType.AUX_PLAIN, ComponentType.AUX }, tabPanel, tabPanel, false);
    // Any module type not registered above falls back to this label panel.
    screen.setUnsupportedPanel(new LabeledPanel("The selected module is non-configurable.  Please select another module.", "information24.gif"));
    return screen;
}

/**
 * Information view.
 */
private ViewHandler buildInformation(){
    InformationConfigPanel ip = new InformationConfigPanel();
    return buildScreen("ConfEditInformation", MenuSection.information, ip);    
}
/**
 * Licensing management view
 */
private ViewHandler buildLicensing() {
    LicensingPanel licensing = new LicensingPanel(parentWindow);
    return buildScreen("InstLicensing", MenuSection.licensing, licensing);
}

/**
 * Status bar panel
 */
private ViewHandler buildEnvironmentBar() {
    StatusBarPanel environmentPanel = new StatusBarPanel();
    // The status bar goes to SelectableItem3 directly, without a scroll pane, and its own panel is
    // its only listener.
    return new SelectableItem3("SpecEnvironmentBar", MenuSection.statusBar, environmentPanel, session, deviceInfo,
        new ConnectionListener[]{ environmentPanel }, true);
}
/**
 * Protection view.
 */
private ViewHandler buildProtection() {
    // Both protection builders use MenuSection.protection as their title. They differ only in the
    // panel class and the screen id.
    ProtectionPanel2 pp = new ProtectionPanel2();
    return buildScreen("ConfEditProtection", MenuSection.protection, pp);
}
/**
 * Unit Protection Panel
 */
private ViewHandler buildUnitProtection() {
    ProtectionConfigPanel pcp = new ProtectionConfigPanel();
    // The id "ConfEditUnitProtection" separates this screen from "ConfEditProtection", even though
    // the two share one title.
    return buildScreen("ConfEditUnitProtection", MenuSection.protection, pcp);
}

private void initCircuitTabs() {
    // This guard builds both circuit panels and their pager once. buildCircuits and
    // buildAuxCircuits then attach their own panel as the listener.
    if (circuitTabs != null) return;
    circuitsPanel = new CircuitsPanel(ChannelType.TRIBUTARY);
    auxCircuitsPanel = new CircuitsPanel(ChannelType.AUXILIARY);
    circuitTabs = new fH();
    circuitTabs.setBorder(createSectionBorder());
    circuitTabs.addActionListener(listener);
    // Page ids match the circuit screen names in getScreen.
    circuitTabs.addPage("ConfEditCircuits", MenuSection.circuitTraffic.subtitle,
           circuitsPanel, "ConfEditCircuits");
    circuitTabs.addPage("ConfEditAuxCircuits", MenuSection.circuitAuxiliary.subtitle,
           auxCircuitsPanel, "ConfEditAuxCircuits");
}

/**
 * Static because it uses no factory state. Each scroll bar moves 50 pixels per unit step, such as
 * an arrow click, and 200 pixels per block step, such as a track click, in both directions.
 */
private static Component wrapInScrollPane(Component content) {
    JScrollPane scrollPane = new JScrollPane(content);
    scrollPane.getVerticalScrollBar().setBlockIncrement(200);
    scrollPane.getVerticalScrollBar().setUnitIncrement(50);
    scrollPane.getHorizontalScrollBar().setBlockIncrement(200);
    scrollPane.getHorizontalScrollBar().setUnitIncrement(50);

    return scrollPane;
}
}
