/*
 * Decides whether an address and event id fall under one component type's event range and slot
 * type. It hands out a PhysicalComponent for each address, building it on first request from the
 * stored owner, label and range.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.EventOID;

/**
 * Binds an event range and family to a label and caches one PhysicalComponent per Address2
 * instance.
 */
public final class EventRegistration {

   private final ComponentType owner;
   private final EventRange filter;
   private final SlotType3 expectedKey;
   private final String label;

   private final Map cache = new HashMap();

   public EventRegistration(final ComponentType owner,
                            final EventRange filter,
                            final SlotType3 key,
                            final String label) {
      this.owner         = owner;
      this.filter        = filter;
      this.expectedKey   = key;
      this.label         = label;
   }

   public final boolean matches(final Address2 def,
                                final EventOID view) {
      boolean ok = false;

      // Slot types are compared with ==, so a match needs the very SlotType3 instance given to the
      // constructor.
      if ((filter.contains(view)) && (def.slotType == expectedKey)) {
         ok = true;
      }

      return ok;
   }

   public final PhysicalComponent getOrCreate(final Address2 key) {
      PhysicalComponent purpose;

      // The cache relies on the address's equals and hashCode and is never emptied here, so it
      // keeps one entry for each distinct address ever requested.
      if (cache.containsKey(key)) {
         purpose = (PhysicalComponent) cache.get(key);
      } else {
         purpose = new PhysicalComponent(owner, label, key, filter, false);
         cache.put(key, purpose);
      }

      return purpose;
   }
}
