/*
 * Registers four alarm indicators on top of those from AlarmStatusBase, each bound to one fixed
 * event path and a ProblemType.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class ClockFaultEvents
    extends AlarmStatusBase {

  /**
   * These paths match entries that AlarmEventTable adds.
   */
  private static final EventOID componentFailureEvent = new EventOID("7.3.1.5.1.2");
  private static final EventOID softwareEvent = new EventOID("7.3.1.5.2");
  private static final EventOID diagnosticEvent = new EventOID("7.3.1.5.3");
    private static final EventOID clockFailEvent = new EventOID("7.3.1.5.1.3");

    public ClockFaultEvents(final String s, final EvaluatorModel model,
                            final ActivatableView iconView,
                            final DeviceRegistry counts, final Address2 sourceline,
                            final RingNode ring, final ModuleContext context) {
    super(s, model, iconView, counts, sourceline, ring, context);
  }

  public final void initIndicators() {
    // Superclass indicators are set up first, then the four below are added, all at index 0 and
    // each with false passed to createAlarmCondition.
    super.initIndicators();
    addIndicator(0, ProblemType.REPLACEMENT_REQUIRED,
             createAlarmCondition(componentFailureEvent, false));
    addIndicator(0, ProblemType.CONFIGURATION_PROBLEM,
      createAlarmCondition(softwareEvent, false));
      addIndicator(0, ProblemType.SYSTEM_WARNING,
       createAlarmCondition(clockFailEvent, false));
    addIndicator(0, ProblemType.DIAGNOSTICS_ACTIVE,
             createAlarmCondition(diagnosticEvent, false));
  }
}
