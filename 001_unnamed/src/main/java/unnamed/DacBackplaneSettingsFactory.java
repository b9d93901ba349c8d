package unnamed;

/**
 * Builds one backplane settings group per value, all sharing the same listener.
 */
public final class DacBackplaneSettingsFactory implements FacingSource
{

	public DacBackplaneSettingsFactory(ItemGroupListener groupListener)
	{
		super();
		listener = groupListener;
	}

	public final ItemGroupSource facingFor(MultiPartValue glob)
	{
		return new DacBackplaneSettings(listener, glob);
	}

	private ItemGroupListener listener;
}
