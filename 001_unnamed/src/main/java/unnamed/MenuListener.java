package unnamed;

/**
 * Fills a MenuBuilder with the menus of the main window when the menu bar is installed.
 */
public interface MenuListener {
	/**
	 * Called once the menu bar is installed, to add this listener's menus.
	 */
	void attach(MenuBuilder builder);
}
