/*
 * Alarm-status rows that, after the base indicators, register two at index 0: replacement
 * required, driven by the link status OID, and configuration problem, driven by the admin status
 * OID, both built with createAlarmCondition(..., false).
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class LinkStatusRows extends AlarmStatusBase {
   private static final EventOID linkStatusOid = new EventOID("7.4.1.2.1.1");
   private static final EventOID adminStatusOid;

   static {
      new EventOID("7.3.1.2.3");
      adminStatusOid = new EventOID("7.4.1.2.2");
   }

   public LinkStatusRows(String name, EvaluatorModel model, ActivatableView view, DeviceRegistry registry, Address2 address, RingNode node, ModuleContext ctx) {
      super(name, model, view, registry, address, node, ctx);
   }

   public final void initIndicators() {
      super.initIndicators();
      this.addIndicator(0, ProblemType.REPLACEMENT_REQUIRED, this.createAlarmCondition(linkStatusOid, false));
      this.addIndicator(0, ProblemType.CONFIGURATION_PROBLEM, this.createAlarmCondition(adminStatusOid, false));
   }
}
