/*
 * Maps a device address and event id to a PhysicalComponent through the registrations added by
 * register. A lookup scans them in insertion order and takes the first whose event range contains
 * the id and whose slot type matches the address. That registration then returns its cached
 * component for the address, or creates one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.EventOID;

public abstract class EventDispatcher3 implements EventViewFactory {

   /**
    * Order matters: an earlier registration shadows any later one that matches the same address
    * and id.
    */
   private final List registrations = new ArrayList();

   public final PhysicalComponent findEvent(final Address2 device,
                                            final EventOID id) {
      Preconditions.notNull(device, id);

      PhysicalComponent purpose = null;

      EventRegistration def;
      // Null is returned when no registration matches, and no component is created in that case.
      if ((def = findRegistration(device, id)) != null) {
         purpose = def.getOrCreate(device);
      }

      return purpose;
   }

   public final void register(final ComponentType type,
                              final String view) {
      EventRegistration def =
              new EventRegistration(type, type.getEventRange(), type.family, view);

      registrations.add(def);
   }

   private EventRegistration findRegistration(
                                               final Address2 device,
                                               final EventOID id) {
      EventRegistration purpose = null;

      for (final Iterator it = registrations.iterator(); it.hasNext();) {
         EventRegistration def;
         if ((def = (EventRegistration) it.next()).matches(device, id)) {
            purpose = def;
            break;
         }
      }

      return purpose;
   }
}
