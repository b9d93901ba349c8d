/*
 * Alarm status set that adds three indicators to those of its base, each raised from a condition
 * on its own event OID.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class PortCounterSet extends AlarmStatusBase {
   private static final EventOID totalCountOid = new EventOID("7.3.1.2.1.1");
   private static final EventOID errorCountOid;
   private static final EventOID dropCountOid;

   static {
      new EventOID("7.3.1.2.3");
      errorCountOid = new EventOID("7.3.1.2.2");
      dropCountOid = new EventOID("7.3.1.2.4");
   }

   public PortCounterSet(String name, EvaluatorModel evaluator, ActivatableView view, DeviceRegistry devices, Address2 actions, RingNode node, ModuleContext context) {
      super(name, evaluator, view, devices, actions, node, context);
   }

   public final void initIndicators() {
      super.initIndicators();
      // The total count OID drives the replacement-required indicator, the error count OID the
      // configuration-problem indicator and the drop count OID the diagnostics-active indicator.
      this.addIndicator(0, ProblemType.REPLACEMENT_REQUIRED, this.createAlarmCondition(totalCountOid, false));
      this.addIndicator(0, ProblemType.CONFIGURATION_PROBLEM, this.createAlarmCondition(errorCountOid, false));
      this.addIndicator(0, ProblemType.DIAGNOSTICS_ACTIVE, this.createAlarmCondition(dropCountOid, false));
   }
}
