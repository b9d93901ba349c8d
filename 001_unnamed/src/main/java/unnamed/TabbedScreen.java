package unnamed;

import java.awt.Component;

/**
 * Screen shown as a page of a tab pane that several screens share: binding it shows the tab pane
 * and selects its page.
 */
public final class TabbedScreen extends ComponentControl {
	private final EventHandler2 pages;

	public TabbedScreen(String name, MenuSection section, Component tabs, NullSource source,
			ComponentModelManager manager, ConnectionListener[] panels, EventHandler2 pages) {
		super(name, section, tabs, source, manager, panels);
		Preconditions.checkNotNull(pages);
		this.pages = pages;
	}

	public final void bind(MainFrame frame, ScreenIdentifier id) {
		super.bind(frame, id);
		// Runs after the base binding, so the page is selected only once the screen is bound to
		// the frame.
		pages.handle(id);
	}
}
