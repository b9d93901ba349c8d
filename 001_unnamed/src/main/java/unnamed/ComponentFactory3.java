package unnamed;

/**
 * Factory for the views, panels and toolbar built from a connector and command context.
 */
public interface ComponentFactory3 {
	Lifecycle createView(Connector source, CommandContext options);
	void register(Category category);
	CallFactory createPanel(EventSource source, Connector sParent, CommandContext options,
		Registrar parent);

	CallFactory createPanelWithExtra(EventSource source, Connector sParent, CommandContext options,
			ServiceOptions extra, Registrar parent);

	ValueFormatter getToolbar();

}
