package unnamed;

/**
 * Listens to status events of the dependents and updates the service's tracker.
 * @see {@link ChangeTracker}.
 */
public final class ServiceStatusListener
	implements SelectionListener
{
	/**
	 * Service whose tracker is updated.
	 */
	private final Service service;

	ServiceStatusListener(Service service)
	{
		this.service = service;
	}

	/**
	 * Status codes from dependents: 1 removes the source from the tracker, 2 resolves it with its
	 * values, and 3 only runs when assertions are off.
	 */
	public final void handleSelection(ValuesEvent valuesevent)
	{
		switch(valuesevent.code)
		{
		case 0:
			break;

		case 1:
			Service.getTracker(service).removeEntry(valuesevent.getSource());
			break;

		case 2:
			Service.getTracker(service).resolveWith(valuesevent.getSource(), valuesevent.values);
			break;

		case 3:
			assert false : "We dont fail anymore";
			Service.getTracker(service).finishNames(valuesevent.values);
			break;
			
		default:
			assert false : (new StringBuffer()).append(this).append(Service.describeOf(service)).append(" received unexpected service status event ").append(valuesevent.code).toString();
			break;
		}
	}

}
