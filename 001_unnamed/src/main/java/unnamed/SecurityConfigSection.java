/*
 * Fills a MenuBuilder with file, edit, a Configuration menu holding two security items, and help,
 * in that order.
 */
package unnamed;

public final class SecurityConfigSection implements MenuListener {

    public void attach(MenuBuilder builder) {
        builder.buildFileMenu(false);
        builder.buildEditMenu();
        builder.addTopMenu("Configuration", 'C');
        builder.addMenuItem("ConfEditEnableSecurity");
        builder.addMenuItem("ConfEditSecurity");
        builder.buildHelpMenu();
    }
}
