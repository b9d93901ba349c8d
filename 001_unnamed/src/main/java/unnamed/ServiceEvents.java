/*
 * Alarm status source that derives five event OIDs from a prefix and registers one alarm indicator
 * for each. The constructor builds the OIDs; initIndicators runs the base class setup first and
 * then adds the five indicators, all at index 0.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class ServiceEvents extends AlarmStatusBase {

    private final EventOID statusOid;
    private final EventOID configOid;
    private final EventOID alarmOid;
    private final EventOID counterOid;
    private final EventOID thresholdOid;

    public ServiceEvents(String s, EvaluatorModel monitormodel, ActivatableView activatableview, DeviceRegistry deviceregistry, Address2 address2, String s1, RingNode ringnode, ModuleContext modulecontext) {
        super(s, monitormodel, activatableview, deviceregistry, address2, ringnode, modulecontext);
        // The prefix is checked before any OID is built from it.
        Preconditions.notNull((Object) s1);
        statusOid = new EventOID((new StringBuffer()).append(s1).append(".1.1").toString());
        configOid = new EventOID((new StringBuffer()).append(s1).append(".2").toString());
        alarmOid = new EventOID((new StringBuffer()).append(s1).append(".3").toString());
        counterOid = new EventOID((new StringBuffer()).append(s1).append(".4.1").toString());
        thresholdOid = new EventOID((new StringBuffer()).append(s1).append(".4.2").toString());
    }

    public final void initIndicators() {
        // The base indicators are added before these five.
        super.initIndicators();
        addIndicator(0, ProblemType.REPLACEMENT_REQUIRED, createAlarmCondition(statusOid, false));
        addIndicator(0, ProblemType.CONFIGURATION_PROBLEM, createAlarmCondition(configOid, false));
        addIndicator(0, ProblemType.SYSTEM_FAILURE, createAlarmCondition(counterOid, false));
        addIndicator(0, ProblemType.SYSTEM_WARNING, createAlarmCondition(thresholdOid, false));
        addIndicator(0, ProblemType.DIAGNOSTICS_ACTIVE, createAlarmCondition(alarmOid, false));
    }
}
