/*
 * Chooses the setting behind this delegating value on prepare: a DecimalSetting when the runner is
 * available, otherwise an OduTxBandSetting, both from the constructor arguments.
 */
package unnamed;

public final class SessionStarter extends DelegatingValue {
	final private BandSpacingModel runner;
	private String name;
	private MonitorHost source;
	private Address options;
	public SessionStarter(String name, MonitorHost source, Address options, BandSpacingModel runner)
	{
		this.name = name;
		this.source = source;
		this.options = options;
		Preconditions.check(runner);
		this.runner = runner;
	}

	public final void prepare()
	{
		// Each call builds a fresh delegate from the runner's current availability.
		setDelegate(
			runner.isAvailable() ?
				(ValueHolder) new DecimalSetting(name, source, options, runner)
				: (ValueHolder)new OduTxBandSetting(name, source, options, runner));
	}
}
