/*
 * Alarm status source that, after the base indicators, adds five indicators at index 0: one each
 * for REPLACEMENT_REQUIRED, CONFIGURATION_PROBLEM, DIAGNOSTICS_ACTIVE, SYSTEM_FAILURE and
 * SYSTEM_WARNING, each with an alarm condition built from its own fixed event identifier and false
 * as second argument.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class StatusEventSource extends AlarmStatusBase
{
    public StatusEventSource(final String name,
                                final EvaluatorModel evaluator,
                                final ActivatableView probe,
                                final DeviceRegistry registry,
                                final Address2 target,
                                final RingNode ring,
                                final ModuleContext ctx)
    {
        super(name, evaluator, probe, registry, target, ring, ctx);
    }

    public final void initIndicators()
    {
        super.initIndicators();

        addIndicator(0, ProblemType.REPLACEMENT_REQUIRED,
                    createAlarmCondition(typeA, false));

        addIndicator(0, ProblemType.CONFIGURATION_PROBLEM,
                    createAlarmCondition(typeB, false));

        addIndicator(0, ProblemType.DIAGNOSTICS_ACTIVE,
                    createAlarmCondition(typeC, false));

        addIndicator(0, ProblemType.SYSTEM_FAILURE,
                    createAlarmCondition(typeD, false));

        addIndicator(0, ProblemType.SYSTEM_WARNING,
                    createAlarmCondition(typeE, false));
    }

    private static final EventOID typeA = new EventOID("7.4.1.3.1.1");
    private static final EventOID typeB = new EventOID("7.4.1.3.2");
    private static final EventOID typeC = new EventOID("7.4.1.3.3");

    static
    {
        new EventOID("7.3.1.3.4.1");
    }

    /**
     * Static initializers run in textual order, so these two are built after the static block
     * above, and all five exist before any instance can call initIndicators.
     */
    private static final EventOID typeD = new EventOID("7.4.1.3.4.2");
    private static final EventOID typeE = new EventOID("7.4.1.3.4.3");
}
