/*
 * Builds a fresh DacBackplaneSettings for each MultiPartValue it is given, with every instance
 * sharing the listener passed at construction.
 */
package unnamed;

public final class DacBackplaneSettingsFactory implements FacingSource
{

	public DacBackplaneSettingsFactory(ValueChangeListener groupListener)
	{
		super();
		listener = groupListener;
	}

	public final PsSource facingFor(MultiPartValue glob)
	{
		return new DacBackplaneSettings(listener, glob);
	}

	private ValueChangeListener listener;
}
