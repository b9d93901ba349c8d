/*
 * Description of a physical component held in final fields: type, label, location, properties and
 * an enabled flag. Equality and hashing cover all five fields, while ordering uses only the
 * location. Two components at the same location therefore compare as 0 even when equals is false.
 * onStateChanged passes the type, a title and the location to a visitor.
 */
package unnamed;

public final class PhysicalComponent implements Ranked {
   public final ComponentType type;
   private final String label;
   public final Address2 location;
   private final EventRange properties;
   private final boolean enabled;

   public PhysicalComponent(ComponentType type, String label, Address2 location, EventRange properties, boolean enabled) {
      Preconditions.checkNotNull(type, label, location, properties);
      this.type = type;
      this.label = label;
      this.location = location;
      this.enabled = enabled;
      this.properties = properties;
   }

   public final ComponentType getType() {
      return this.type;
   }

   public final String getLabel() {
      return this.label;
   }

   public final Address2 getLocation() {
      return this.location;
   }

   public final EventRange getProperties() {
      return this.properties;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof PhysicalComponent)) {
         return false;
      } else {
         PhysicalComponent component = (PhysicalComponent)other;
         if(this.enabled != component.enabled) {
            return false;
         } else {
            // Each reference field is compared with a null-aware equals, so two nulls count as
            // equal.
            if(this.label != null) {
               if(!this.label.equals(component.label)) {
                  return false;
               }
            } else if(component.label != null) {
               return false;
            }

            if(this.properties != null) {
               if(!this.properties.equals(component.properties)) {
                  return false;
               }
            } else if(component.properties != null) {
               return false;
            }

            if(this.location != null) {
               if(!this.location.equals(component.location)) {
                  return false;
               }
            } else if(component.location != null) {
               return false;
            }

            if(this.type != null) {
               if(!this.type.equals(component.type)) {
                  return false;
               }
            } else if(component.type != null) {
               return false;
            }

            return true;
         }
      }
   }

   public final int hashCode() {
      int hash;
      // Combines the four field hashes with the multiplier 29 and adds 1 when enabled. For
      // example, hashes 1, 2, 3 and 4 with enabled set give 29*(29*(29*(29*1+2)+3)+4)+1 = 758699.
      // Larger values wrap around in int arithmetic.
      return (hash = 29 * (29 * (29 * (29 * (this.type != null?this.type.hashCode():0) + (this.label != null?this.label.hashCode():0)) + (this.location != null?this.location.hashCode():0)) + (this.properties != null?this.properties.hashCode():0))) + (this.enabled?1:0);
   }

   public final int compareTo(Object other) {
      if(!(other instanceof PhysicalComponent)) {
         // Any other kind of object, null included, makes this one compare greater.
         return 1;
      } else {
         PhysicalComponent component = (PhysicalComponent)other;
         return this.location.compareTo(component.location);
      }
   }

   public final String toString() {
      // Includes the hash but leaves out the properties and the enabled flag.
      return new StringBuffer().append("PhysicalComponent@").append(this.hashCode()).append("[").append(this.type).append(";").append(this.label).append(";").append(this.location).append("]").toString();
   }

   public final void onStateChanged(LogicalComponentVisitor describer) {
      describer.visitType(this.type);
      // The title is the type followed by a space and the location's name.
      describer.visitTitle(new StringBuffer().append(this.type).append(" ").append(this.location.name).toString());
      describer.visitLocation(this.location);
   }
}
