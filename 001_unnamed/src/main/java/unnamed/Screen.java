package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen with a module picker (PluginConfigView). The panel added for the type of the picked
 * module is shown in the picker and started with that module's models; a module of another type
 * gets the unsupported panel.
 */
public final class Screen extends ComponentControl implements EventHandler2 {
	private final PluginConfigView picker;
	/** ComponentType to ComponentScreen. */
	private final Map screens = new HashMap();
	private ComponentScreen unsupported = null;
	private ComponentScreen active = null;
	private RingNode target = null;
	private DataListener tracker = null;

	public Screen(String name, MenuSection section, Component component, NullSource source,
			ComponentModelManager manager, ConnectionListener[] panels, PluginConfigView picker) {
		super(name, section, component, source, manager, panels);
		Preconditions.checkNotNull(picker);
		this.picker = picker;
		picker.addListener(this);
	}

	/**
	 * @param alwaysShown the panel stays visible when the module is not ready
	 */
	public final void addPanel(ComponentType[] types, Component panel, ConnectionListener content,
			boolean alwaysShown) {
		ComponentScreen screen = new ComponentScreen(this, panel, source, manager,
				new ConnectionListener[] { content }, alwaysShown);
		for (int i = 0; i < types.length; i++) {
			// All given types share one ComponentScreen; adding a panel for a type again replaces
			// the earlier one.
			screens.put(types[i], screen);
		}
	}

	public final void addPanel(ComponentType[] types, ViewPanel panel, boolean alwaysShown) {
		addPanel(types, panel, panel, alwaysShown);
	}

	public final void addPanel(ComponentType[] types, ViewPanel panel) {
		addPanel(types, panel, panel, false);
	}

	public final void addPanel(ComponentType type, ViewPanel panel) {
		addPanel(new ComponentType[] { type }, panel, panel, false);
	}

	public final void addPanel(ComponentType type, Component panel, ConnectionListener content) {
		addPanel(new ComponentType[] { type }, panel, content, false);
	}

	public final void setUnsupportedPanel(LabeledPanel panel) {
		unsupported = new ComponentScreen(this, panel, source, manager,
				new ConnectionListener[] { panel }, false);
	}

	/**
	 * The id may name a module: the picker shows it and, once started, its panel is shown.
	 */
	public final void bind(MainFrame frame, ScreenIdentifier id) {
		super.bind(frame, id);
		picker.handle(id);
		// Until setPanel has given a tracker, the id only reaches the picker.
		if (tracker != null) {
			handle(id);
		}
	}

	public final void setPanel(DataListener listener) {
		// Stops the shown module and forgets the old tracker before taking the new one.
		refresh();
		tracker = listener;
		super.setPanel(listener);
	}

	/**
	 * The picker chose a module (or chose it again after a change of its models); an id without
	 * a module keeps the panel shown.
	 */
	public final void handle(ScreenIdentifier id) {
		RingNode module = id.argument instanceof RingNode ? (RingNode) id.argument : null;
		// Picking the shown module again is ignored; with no active panel, the same module is
		// taken again.
		if (module == null || (active != null && module.equals(target))) {
			return;
		}
		stopModule();
		target = module;
		active = (ComponentScreen) screens.get(module.getRange());
		// Without setUnsupportedPanel, unsupported is null and no panel is shown, though the
		// module stays the target.
		if (active == null) {
			active = unsupported;
		}
		if (active != null) {
			picker.setContent(active.component, active.enabled);
			active.setPanel(tracker);
			// a panel picked after the start is unlocked (or locked) as the screen last was
			active.setVisible(picker.locked);
		}
	}

	private void stopModule() {
		if (active != null) {
			active.refresh();
		}
		active = null;
		target = null;
	}

	public final void refresh() {
		stopModule();
		// With the tracker gone, bind no longer starts a panel until setPanel is called again.
		tracker = null;
		super.refresh();
	}

	public final void load() {
		super.load();
		if (active != null) {
			active.load();
		}
	}

	public final void setVisible(boolean enabled) {
		super.setVisible(enabled);
		if (active != null) {
			active.setVisible(enabled);
		}
	}

	public static RingNode getCurrentTarget(Screen screen) {
		return screen.target;
	}

	/**
	 * True when a panel was added for the type of the module.
	 */
	public static boolean isTargetValid(Screen screen, RingNode module) {
		// False for a type served only by the unsupported panel.
		return screen.screens.containsKey(module.getRange());
	}
}
