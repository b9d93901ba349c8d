/*
 * Alarm status source that, after the base indicators are set up, adds one REPLACEMENT_REQUIRED
 * indicator at index 0, whose alarm condition is created from a fixed event identifier with false
 * as its second argument.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class PortEventSource extends AlarmStatusBase
{
    public PortEventSource(final String name,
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
                    createAlarmCondition(eventId, false));
    }

    private static final EventOID eventId = new EventOID("7.3.1.9.1.1");
}
