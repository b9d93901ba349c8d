/*
 * Builds the main menu bar from named top-level menus and keeps a submenu of launch actions
 * grouped by LaunchMode. The build methods append a menu to a list and then add items to the last
 * menu added; each item's Action comes from ActionManager by key. installMenuBar attaches the
 * listener and puts every menu on the frame. addAction needs a menu named FileMenu to exist
 * already, because the first time it inserts the submenu at the top of that menu. It then rebuilds
 * the submenu with one separator between groups, in the map's key order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

public class MenuBuilder {
	private final ActionManager actionFactory = ActionManager.getInstance();

	/**
	 * Top-level menus in insertion order. The item methods target the last entry, so each item
	 * must be added after its addTopMenu.
	 */
	private final List menus = new ArrayList();

	private final MnemonicMenu fileMenu;

	/**
	 * Maps each LaunchMode to its list of actions. With no comparator, LaunchMode must be
	 * Comparable, and the sorted keys fix the group order in the submenu.
	 */
	private final SortedMap actionGroups = new TreeMap();

	/**
	 * Label of the submenu, also used to detect whether it is already in the File menu.
	 */
	private static final String newLabel = "New "
			+ BrandingSettings.getApplicationShortName();

	public MenuListener menuListener;

	public MenuBuilder() {
		fileMenu = new MnemonicMenu(newLabel, 'N');
	}

	public final void installMenuBar(JFrame frame) {
		// menuListener must be set and at least one menu added first. The asserts check this only
		// when assertions are enabled.
		assert menuListener != null;

		menuListener.attach(this);
		assert !menus.isEmpty();

		JMenuBar newMenuBar = new JMenuBar();

		newMenuBar.setName("mainMenuBar");

		for (int menuNo = 0; menuNo < menus.size(); menuNo++) {
			MnemonicMenu menu = (MnemonicMenu) menus.get(menuNo);

			newMenuBar.add(menu);
		}

		frame.setJMenuBar(newMenuBar);
	}

	public final void addAction(final String actionName,
			LaunchMode launchMode, final ValueReceiver receiver,
			final Object argument) {
		Preconditions.checkNotNull(actionName, receiver);

		// Inserts the submenu into the File menu on first use, so buildFileMenu or an equivalent
		// must have run before.
		ensureFileMenu();

		if (!actionGroups.containsKey(launchMode)) {
			actionGroups.put(launchMode, new ArrayList());
		}

		List actions = (List) actionGroups.get(launchMode);

		// Each action captures its receiver and argument, and choosing the item passes that
		// argument to the receiver.
		actions.add(new AbstractAction() {
			private final ValueReceiver target = receiver;

			private final Object payload = argument;

			{
				putValue(Action.NAME, actionName);
			}

			public final void actionPerformed(ActionEvent actionEvent) {
				target.accept(payload);
			}
		});
		// Rebuilding from all groups keeps them sorted even when a newly added mode sorts before
		// existing ones.
		rebuildFileMenu();
	}

	public final void setItemEnabled(String label, boolean enabled) {
		JMenuItem item = findMenuItem(label, fileMenu.getSubElements());

		if (item == null) {
			// A missing label trips the assertion. With assertions off the call does nothing.
			assert false;
		} else {
			item.setEnabled(enabled);
		}
	}

	private void rebuildFileMenu() {
		fileMenu.removeAll();

		for (Iterator iter = actionGroups.values().iterator(); iter.hasNext();) {
			List actions = (List) iter.next();

			for (int actionNo = 0; actionNo < actions.size(); actionNo++) {
				AbstractAction action = (AbstractAction) actions.get(actionNo);

				fileMenu.add(action);
			}

			// Separators go only between groups: three groups give two separators and none after
			// the last.
			if (iter.hasNext()) {
				fileMenu.addSeparator();
			}
		}
	}

	private JMenuItem findMenuItem(String label, MenuElement[] elements) {
		assert label != null;

		for (int i = 0; i < elements.length; i++) {
			// Descends into the first popup it meets and returns that result, so sibling elements
			// after it are not searched.
			if (elements[i] instanceof JPopupMenu) {
				return findMenuItem(label,
						((JPopupMenu) elements[i]).getSubElements());
			}
			if (elements[i] instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) elements[i];

				if (label.equals(item.getText())) {
					return item;
				}
			}
		}

		return null;
	}

	public final void addTopMenu(String menuName, char mnemonic) {
		// For example, addTopMenu("File", 'F') names the menu FileMenu, which findFileMenu matches
		// on.
		addNamedMenu(menuName, mnemonic, menuName + "Menu");
	}

	public final void addNamedMenu(String menuName, char mnemonic, String name) {
		MnemonicMenu menu = new MnemonicMenu(menuName, mnemonic);

		menu.setName(name);
		menus.add(menu);
	}

	public final void addMenuItem(String actionKey) {
		// The component name is the key plus "MenuItem", so "FileExit" gives "FileExitMenuItem".
		addMenuItemTo(actionKey, actionKey + "MenuItem");
	}

	public final void addMenuItemTo(String actionKey, String itemName) {
		addMenuItemToMenu(actionKey, itemName, getLastMenu());
	}

	public final void addMenuItemToMenu(String actionKey, String itemName,
			JMenu menu) {
		Action action = actionFactory.getAction(actionKey);
		ActionMenuItem actionMenuItem = new ActionMenuItem(action);

		actionMenuItem.setName(itemName);
		menu.add(actionMenuItem);
	}

	public final void addSeparator2() {
		getLastMenu().addSeparator();
	}

	public final void buildFileMenu(boolean includeBackup) {
		addTopMenu("File", 'F');
		addMenuItem("FileRefreshAll");
		addMenuItem("FileCommitAll");
		addSeparator2();
		addMenuItem("FileBackPage");
		addMenuItem("FileForwardPage");
		addSeparator2();
		if (includeBackup) {
			addMenuItem("FileBackup");
			addMenuItem("FileRestore");
			addSeparator2();
		}
		addMenuItem("FileExit");
	}

	private void ensureFileMenu() {
		// Looks in the File menu's popup, its first sub-element, for an item labelled with the
		// submenu text. A JMenu is a JMenuItem, so once inserted the submenu is found and is not
		// added again.
		if (findItemByText(findFileMenu().getSubElements()[0], newLabel) == null) {
			findFileMenu().insert(fileMenu, 0);
			// The separator at index 1 sets the submenu apart from the refresh and commit items
			// below it.
			findFileMenu().insertSeparator(1);
		}
	}

	private static JMenuItem findItemByText(MenuElement parentMenu, String text) {
		for (int subNo = 0; subNo < parentMenu.getSubElements().length; subNo++) {
			// The cast assumes every sub-element of the popup is a JMenuItem.
			JMenuItem item = (JMenuItem) parentMenu.getSubElements()[subNo];

			if (item.getText().equals(text)) {
				return item;
			}
		}

		return null;
	}

	private JMenu findFileMenu() {
		for (int menuNo = 0; menuNo < menus.size(); menuNo++) {
			JMenu menu = (JMenu) menus.get(menuNo);

			// Matches the component name set by addNamedMenu, not the visible label.
			if (menu.getName().equals("FileMenu")) {
				return menu;
			}
		}

		// With assertions off this returns null to the caller.
		assert false;

		return null;
	}

	public final void buildEditMenu() {
		addTopMenu("Edit", 'E');
		addMenuItem("EditCut");
		addMenuItem("EditCopy");
		addMenuItem("EditPaste");
		addSeparator2();
		addMenuItem("EditPreferences");
	}

	public final void buildHelpMenu() {
		addTopMenu("Help", 'H');
		addMenuItem("HelpPortalManual");
		addMenuItem("HelpEclipseManual");
		addSeparator2();
		addMenuItem("HelpCustomerSupport");
		// Gives this item a chosen component name instead of the key-derived one.
		addMenuItemTo("HelpAboutWMT", "aboutPortalMenuItem");
	}

	/**
	 * Every item and separator method goes through here, so at least one menu must have been
	 * added.
	 */
	private MnemonicMenu getLastMenu() {
		assert menus.size() > 0;

		MnemonicMenu menu = (MnemonicMenu) menus
				.get(menus.size() - 1);

		assert menu != null;

		return menu;
	}
}
