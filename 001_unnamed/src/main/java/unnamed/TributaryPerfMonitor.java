/*
 * Binds three monitored values for one tributary to a paged binder with a refresh interval of
 * 1000: the start time, the count of CRC errored frames and the count of frame alignment errors. A
 * change is published whenever any of them changes. resetMonitors switches to another tributary by
 * building new values under a new part.
 */
package unnamed;

public class TributaryPerfMonitor extends BaseModelController
	implements TributaryMonitorSource
{
	private final PagedBinder binder;
	/**
	 * Every value change from the bound items is passed on as notifyChanged.
	 */
	private final Ps dispatcher = new Ps(new ValueChangeListener() {

		public final void onEvent(ValueChangeEvent v)
		{
			TributaryPerfMonitor.refresh(TributaryPerfMonitor.this);
		}


	});
	private DateTimeHandler startTimeMonitor;
	private RangedLongValue crcErrorMonitor;
	private RangedLongValue alignmentErrorMonitor;
	/**
	 * Computed once when the class is initialised, and true when assertions are off for this
	 * class.
	 */
	public static final boolean assertionsDisabled = !(TributaryPerfMonitor.monitorClass == null
		? (TributaryPerfMonitor.monitorClass = TributaryPerfMonitor.class)
		: TributaryPerfMonitor.monitorClass).desiredAssertionStatus();
	public static Class monitorClass;

	public TributaryPerfMonitor(ModuleContext ctx, MonitorHost host, Address paddr,
		DetailedSource llSource)
	{
		super(ctx);
		binder = new PagedBinder(ctx, host, paddr);
		binder.setRefreshInterval(1000);
		createMonitors(0);
		addDependent(binder);
		addDependent(llSource);
	}

	private void createMonitors(int tribNumber)
	{
		// Parts start at one, so tributary index 0 uses part 1 and index 2 uses part 3.
		MultiPartValue part = new MultiPartValue(1 + tribNumber);
		// The old values are dropped, and the binder is then given the refilled page set.
		dispatcher.clear();
		startTimeMonitor = new DateTimeHandler("Tributary Performance Monitor Start Time",
			AlarmKind.TRIB_PM_START_TIME, part);
		crcErrorMonitor = new RangedLongValue("Tributary Performance Monitor CRC Errored Frames",
			AlarmKind.TRIB_PM_CRC_ERRORED_FRAMES, part);
		alignmentErrorMonitor = new RangedLongValue("Tributary Performance Monitor Frame Alignment Errors",
			AlarmKind.TRIB_PM_FRAME_ALIGNMENT_ERRORS, part);
		dispatcher.addItem(startTimeMonitor);
		dispatcher.addItem(crcErrorMonitor);
		dispatcher.addItem(alignmentErrorMonitor);
		binder.setPageSet(dispatcher);
	}

	// While the binder is active it is stopped and restarted around the rebuild.
	public final void resetMonitors(int selectedIndex)
	{
		if(!((PagedBinder) binder).active)
		{
			// With assertions enabled, a reset while the binder is inactive throws AssertionError.
			// With them off, the monitors are rebuilt without restarting the binder or notifying.
			if(!assertionsDisabled)
				throw new AssertionError("You really shouldn't be doing this right now...");
			createMonitors(selectedIndex);
		} else
		{
			binder.stopBinding();
			createMonitors(selectedIndex);
			binder.startBinding();
			notifyChanged();
		}
	}

	public static void refresh(TributaryPerfMonitor pm)
	{
		pm.notifyChanged();
	}

	/**
	 * Uses the same loading rule as in RadioMonitorSet, so a missing class is thrown as
	 * NoClassDefFoundError.
	 */
	public static Class classForName(String className)
	{
		try
		{
			try
			{
				return Class.forName(className);
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError().initCause(e);
			}
		}
		catch(Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
