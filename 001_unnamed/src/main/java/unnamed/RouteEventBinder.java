/*
 * Adds four alarm indicators to the base alarm status, each watching an event identifier built
 * from one common prefix. With prefix "p" the identifiers are "p.1.1", "p.2", "p.3" and "p.4", so
 * the first sits one level deeper than the other three.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class RouteEventBinder extends AlarmStatusBase {

    private final EventOID firstEvent;
    private final EventOID fourthEvent;
    private final EventOID secondEvent;
    private final EventOID thirdEvent;

    public RouteEventBinder(String name, EvaluatorModel monitor, ActivatableView perspective, DeviceRegistry registry, Address2 address, String prefix, RingNode controllable, ModuleContext context) {
        super(name, monitor, perspective, registry, address, controllable, context);
        this.firstEvent = new EventOID(prefix + ".1" + ".1");
        this.fourthEvent = new EventOID(prefix + ".4");
        this.secondEvent = new EventOID(prefix + ".2");
        this.thirdEvent = new EventOID(prefix + ".3");
    }

    /**
     * The base indicators are added first. The four new ones all use 0 as the first argument and
     * pass false when their condition is created.
     */
    public final void initIndicators() {
        super.initIndicators();
        addIndicator(0, ProblemType.REPLACEMENT_REQUIRED, createAlarmCondition(firstEvent, false));
        addIndicator(0, ProblemType.CONFIGURATION_PROBLEM, createAlarmCondition(secondEvent, false));
        addIndicator(0, ProblemType.SYSTEM_WARNING, createAlarmCondition(fourthEvent, false));
        addIndicator(0, ProblemType.DIAGNOSTICS_ACTIVE, createAlarmCondition(thirdEvent, false));
    }
}
