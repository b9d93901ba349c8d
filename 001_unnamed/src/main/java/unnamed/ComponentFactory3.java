/*
 * Declares how views and panels are created from a monitor host and address, plus category
 * registration and a toolbar formatter.
 */
package unnamed;

public interface ComponentFactory3 {
	Lifecycle createView(MonitorHost source, Address options);
	void register(Category category);
	CallFactory createPanel(EventSource source, MonitorHost sParent, Address options,
		Registrar parent);

	CallFactory createPanelWithExtra(EventSource source, MonitorHost sParent, Address options,
			RingNode extra, Registrar parent);

	ValueFormatter getToolbar();

}
