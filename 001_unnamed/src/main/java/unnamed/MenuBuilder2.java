/*
 * Builds the application menu through a MenuBuilder: standard File and Edit menus, then
 * Installation, Configuration and Diagnostics menus whose items are given by string keys, then the
 * Help menu. The one constructor flag decides whether the security item appears; everything else
 * is fixed.
 */
package unnamed;

public final class MenuBuilder2 implements MenuListener {
	private final boolean securityEnabled;

	public MenuBuilder2(boolean securityEnabled) {
		this.securityEnabled = securityEnabled;
	}

	/**
	 * Items follow the top-level menu call they are listed under, with addSeparator2 between
	 * groups.
	 */
	public final void attach(MenuBuilder menuBuilder) {
		menuBuilder.buildFileMenu(true);
		menuBuilder.buildEditMenu();

		// Installation
		menuBuilder.addTopMenu("Installation", 'I');
		menuBuilder.addMenuItem("InstLicensing");
		menuBuilder.addMenuItem("AsBuiltReport");

		// Configuration
		menuBuilder.addTopMenu("Configuration", 'C');
		menuBuilder.addMenuItem("ConfEditInformation");
		menuBuilder.addMenuItem("ConfEditPlugins");
		menuBuilder.addMenuItem("ConfEditProtection");
		menuBuilder.addMenuItem("ConfEditUnitProtection");
		menuBuilder.addMenuItem("ConfEditCircuits");
		menuBuilder.addMenuItem("ConfEditNetworking");
		menuBuilder.addMenuItem("ConfAlarmActions");
		menuBuilder.addMenuItem("ConfEditTime");
		menuBuilder.addSeparator2();
		menuBuilder.addMenuItem("ConfSoftwareManagement");
		// The security entry, with its own separator, is added only when the builder was
		// constructed with true.
		if (this.securityEnabled) {
			menuBuilder.addSeparator2();
			menuBuilder.addMenuItem("ConfEditEnableSecurity");
		}

		// Diagnostics
		menuBuilder.addNamedMenu("Diagnostics", 'D', "diagnosticsMenu");
		menuBuilder.addMenuItem("DiagTerminalSummary");
		menuBuilder.addSeparator2();
		menuBuilder.addMenuItem("DiagSystemControls");
		menuBuilder.addMenuItem("DiagHistory");
		menuBuilder.addMenuItem("DiagPerformanceMonitor");
		menuBuilder.addMenuItem("DiagProblemsActiveAlarms");
		menuBuilder.addMenuItem("DiagParts");
		menuBuilder.addSeparator2();
		menuBuilder.addMenuItem("DiagCircuitLoopbacks");
		menuBuilder.addMenuItemTo("DiagProblemsEventBrowser", "eventBrowserMenuItem");
		menuBuilder.addSeparator2();
		menuBuilder.addMenuItem("DiagSoftwareReset");

		menuBuilder.buildHelpMenu();
	}
}
