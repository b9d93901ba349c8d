/*
 * Alarm status model for counters. It first runs the base indicator setup, then adds six
 * indicators at position 0, each pairing a ProblemType with an alarm condition on one of six fixed
 * event ids, each created with a false flag.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class CounterSetup extends AlarmStatusBase
{
    /**
     * The three count ids map to the replacement, configuration and diagnostics problems.
     */
    private final static EventOID COUNT_BASE = new EventOID("7.3.1.3.1.1");
    private final static EventOID COUNT_PER_PERIOD = new EventOID("7.3.1.3.2");
    private final static EventOID COUNT_TOTAL = new EventOID("7.3.1.3.3");

    /**
     * Error, warning and alarm counts map to system failure, system warning and radio path down,
     * in that order below.
     */
    private final static EventOID ERROR_COUNT = new EventOID("7.3.1.3.4.1");
    private final static EventOID WARNING_COUNT = new EventOID("7.3.1.3.4.3");
    private final static EventOID ALARM_COUNT = new EventOID("7.3.1.3.4.4");

    public CounterSetup(String uniqueId, EvaluatorModel view, ActivatableView activity, DeviceRegistry radio, Address2 context, RingNode modelKey, ModuleContext topics)
    {
        super(uniqueId, view, activity, radio, context, modelKey, topics);
    }

    /**
     * The base setup runs first, so its indicators come before the six added here.
     */
    public final void initIndicators()
    {
        super.initIndicators();

        /* Corresponding Event Index */
        addIndicator(0, ProblemType.REPLACEMENT_REQUIRED, createAlarmCondition(COUNT_BASE, false));
        addIndicator(0, ProblemType.CONFIGURATION_PROBLEM, createAlarmCondition(COUNT_PER_PERIOD, false));
        addIndicator(0, ProblemType.DIAGNOSTICS_ACTIVE, createAlarmCondition(COUNT_TOTAL, false));

        addIndicator(0, ProblemType.SYSTEM_WARNING, createAlarmCondition(WARNING_COUNT, false));
        addIndicator(0, ProblemType.RADIO_PATH_DOWN, createAlarmCondition(ALARM_COUNT, false));
        addIndicator(0, ProblemType.SYSTEM_FAILURE, createAlarmCondition(ERROR_COUNT, false));
    }
}
