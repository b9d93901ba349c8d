package unnamed;

import java.awt.Component;

/**
 * A screen of the main window with its panels. When started (setPanel) each panel names the
 * models it needs (onMessage), gets them for the target of the screen (onResponse) and is started
 * once the models are handed to the model manager, which loads them and reports the progress.
 */
public abstract class ItemBase extends ComponentItem implements ActionVisitor {
	protected final NullSource source;
	protected final ComponentModelManager manager;
	private final ConnectionListener[] panels;
	/** The models of the started panels; null while stopped. */
	private ModelSet models = null;

	public ItemBase(String name, MenuSection section, Component component, NullSource source,
			ComponentModelManager manager, ConnectionListener[] panels) {
		super(name, section, component);
		Preconditions.checkNotNull(source, manager, panels);
		this.source = source;
		this.manager = manager;
		this.panels = panels;
	}

	/**
	 * The module whose models the panels show; null stands for the terminal.
	 */
	public RingNode resolveTarget() {
		return source.getNothing();
	}

	public final void visit(ConnectionListener part, ModelIdentifier[] items) {
		ModelSet set = manager.buildModelSet(items, resolveTarget());
		// models is null while stopped, so this works only after setPanel has created the set.
		models.merge(set);
		part.onResponse(set);
	}

	/**
	 * Starts the panels (again) with the models of the current target; the loading progress goes
	 * to the listener.
	 */
	public void setPanel(DataListener listener) {
		// On a restart the panels are stopped and their old models released first.
		if (models != null) {
			refresh();
		}
		models = new ModelSet();
		for (int i = 0; i < panels.length; i++) {
			panels[i].onMessage(this);
		}
		// The models go to the manager before any panel starts, so the panels start with their
		// models already registered.
		manager.putModelData(this, models, new DataListener[] { listener });
		for (int i = 0; i < panels.length; i++) {
			panels[i].onStart();
		}
	}

	/**
	 * Stops the panels and releases their models.
	 */
	public void refresh() {
		if (models == null) {
			return;
		}
		for (int i = 0; i < panels.length; i++) {
			panels[i].onStop();
		}
		manager.removeModelData(this);
		// null marks the screen as stopped, so a second refresh returns at once.
		models = null;
	}

	/**
	 * Ends the editing in the panels, so the models hold what was typed (before a send).
	 */
	public void load() {
		for (int i = 0; i < panels.length; i++) {
			panels[i].onReset();
		}
	}

	/**
	 * Unlocks (true) or locks (false, wait cursor) the panels.
	 */
	public void setVisible(boolean enabled) {
		for (int i = 0; i < panels.length; i++) {
			// Only ViewPanels can be locked; other panels are skipped.
			if (panels[i] instanceof ViewPanel) {
				((ViewPanel) panels[i]).setLocked(enabled);
			}
		}
	}
}
