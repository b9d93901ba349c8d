/*
 * Event template of size 84. Its Tx end and Rx start lookups return the same OID, a fixed prefix
 * with index + 1 appended, so index 0 ends in .1. The other four lookups return null.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class TributaryEventIds extends EventTemplate {
   public TributaryEventIds(String name, EventObjectSet objectSet, ActivatableView view, ModuleContext context) {
      super(name, objectSet, view, context);
      this.setSize(84);
   }

   public final EventOID getTxStart(int index) {
      return null;
   }

   public final EventOID getTxEnd(int index) {
      return new EventOID("7.3.1.10.3.1.2." + (index + 1));
   }

   public final EventOID getRxStart(int index) {
      return new EventOID("7.3.1.10.3.1.2." + (index + 1));
   }

   public final EventOID getRxEnd(int index) {
      return null;
   }

   public final EventOID getTxAlarm(int index) {
      return null;
   }

   public final EventOID getRxAlarm(int index) {
      return null;
   }
}
