package unnamed;

import wmt.common.framework.EventOID;

/**
 * Adds three alarm indicators to the base status collector.
 *
 */
public final class EventOidCommand extends AlarmStatusBase
{
    /** The event OIDs of the indicators. */
    private static final EventOID FIRST_EVENT_OID = new EventOID("7.3.1.6.1.1");
    /**
     * The second and third OIDs are one level shorter than the first.
     */
    private static final EventOID SECOND_EVENT_OID = new EventOID("7.3.1.6.2");
    private static final EventOID THIRD_EVENT_OID = new EventOID("7.3.1.6.3");

    /**
     * Creates a new status collector.
     *
     * @param local          @inheritDoc
     * @param capture        @inheritDoc
     * @param aTable         @inheritDoc
     * @param module         @inheritDoc
     * @param anAddress      @inheritDoc
     * @param aContext       @inheritDoc
     * @param aLogger        @inheritDoc
     */
    public EventOidCommand(String local, EvaluatorModel capture,
                                            ActivatableView aTable,
                                            DeviceRegistry module,
                                            Address2 anAddress,
                                            RingNode aContext,
                                            ModuleContext aLogger)
    {
        super(local, capture, aTable, module, anAddress, aContext, aLogger);
    }

    /**
     * {@inheritDoc}
     */
    public final void initIndicators()
    {
        // The base indicators are registered first, and these three are added after them.
        super.initIndicators();

        // All three indicators use index 0 and createAlarmCondition with false.
        addIndicator(0, ProblemType.REPLACEMENT_REQUIRED,
                createAlarmCondition(
                        FIRST_EVENT_OID, false));
        addIndicator(0, ProblemType.CONFIGURATION_PROBLEM,
                createAlarmCondition(
                        SECOND_EVENT_OID, false));
        addIndicator(0, ProblemType.DIAGNOSTICS_ACTIVE,
                createAlarmCondition(
                        THIRD_EVENT_OID, false));
    }
}
