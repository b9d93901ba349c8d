package unnamed;

/**
 * A panel that can only be activated while its partner settings are locked.
 */
public final class PartnerPanel extends AbstractDataPanel
{
	private ChannelSettings partner;



	private boolean enabled = false;


	public PartnerPanel(MonitorHost device, Address address, ChannelSettings partner, ModuleContext context)
	{
		super(device, address, context);

		Preconditions.checkNotNull(partner);

		this.partner = partner;

		addLink(this.partner);

		addDependent(this.partner);

		// Runs after the partner is bound, so initialization can use the partner settings.
		reportFailureToManager();

		TimerHandler dukeWatch = FieldFactory.create(TimerService.DEFAULT_TIMER, AlarmKind.DEFAULT_ALARM);
		
		addField(dukeWatch);
	}


	// This method retrieves the lock state and uses it
	// to determine if activation is allowed
	public final void onStart()
	{
		// Caches the lock state because canActivate reads this flag rather than asking the
		// partner.
		enabled = partner.isLocked();

		// Now refresh the panel itself
		super.onStart();
	}

	// Activation is allowed only if the superclass allows it
	// and the partner is locked
	public final boolean isSelectable()
	{
		return super.isSelectable() && enabled;
	}


}
