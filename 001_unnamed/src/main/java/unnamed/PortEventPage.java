package unnamed;

import wmt.common.framework.EventOID;

/**
 * <p>Alarm status page showing configuration problem, system warning and
 * diagnostics conditions.</p>
 */
public final class PortEventPage
    extends AlarmStatusBase
{
    /**
     * OID of the configuration problem alarm.
     */
    private static final EventOID configProblemOid =
        new EventOID("7.4.1.5.2");

    /**
     * OID of the diagnostics alarm.
     */
    private static final EventOID diagnosticsOid =
        new EventOID("7.4.1.5.3");

    /**
     * OID of the system warning alarm.
     */
    private static final EventOID systemWarningOid =
        new EventOID("7.4.1.5.1.2");

    /**
     * Constructs a new instance of PortEventPage.
     */
    public PortEventPage(
                          final String label,
                          final EvaluatorModel model,
                          final ActivatableView panel,
                          final DeviceRegistry registry,
                          final Address2 slotAddress,
                          final RingNode source,
                          final ModuleContext ctx)
    {
        super(label, model, panel, registry, slotAddress, source, ctx);
    }

    /**
     * Populates the problem indicator components for this instance of
     * PortEventPage.
     */
    @Override
    public final void initIndicators()
    {
        super.initIndicators();

        // All three conditions go into group 0, the same group as any that super.initIndicators()
        // added just before, so the base ones come first.
        addIndicator(0,
                     ProblemType.CONFIGURATION_PROBLEM,
                     createAlarmCondition(configProblemOid, false));
        addIndicator(0,
                     ProblemType.SYSTEM_WARNING,
                     createAlarmCondition(systemWarningOid, false));
        addIndicator(0,
                     ProblemType.DIAGNOSTICS_ACTIVE,
                     createAlarmCondition(diagnosticsOid, false));
    }
}
