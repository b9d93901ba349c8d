/*
 * Named entry of an interface type that sorts known types before unknown ones and turns itself
 * into a value through its Resolver. Clearing enabled makes it report an unknown type and the text
 * 'Unknown'. getName and createValue still use the stored fields.
 */
package unnamed;

public final class NamedOption implements ComparableValue {
   public String name;
   public boolean enabled = true;
   public InterfaceId type;
   private Resolver resolver;

   public NamedOption(InterfaceId type, String name, Resolver resolver) {
      Preconditions.checkNotNull(type, name, resolver);
      this.type = type;
      this.name = name;
      this.resolver = resolver;
   }

   public final InterfaceId getType() {
      return !this.enabled ? InterfaceId.UNKNOWN : this.type;
   }

   public final String getName() {
      return this.name;
   }

   public final String toString() {
      return !this.enabled ? "Unknown" : this.name;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void setName(String name) {
      Preconditions.checkNotNull(name);
      this.name = name;
   }

   public final int compareTo(Object other) {
      if(!(other instanceof NamedOption)) {
         return 0;
      } else {
         NamedOption option = (NamedOption)other;
         if(InterfaceId.isUnknown(this.type) != InterfaceId.isUnknown(option.getType())) {
            // Compares this.type directly but the other entry through getType, so a disabled other
            // entry counts as unknown. For example, a known entry compared with an unknown one
            // returns -1, and two unknown entries are ordered by name.
            return InterfaceId.isUnknown(this.type)?1:-1;
         } else {
            return InterfaceId.isUnknown(option.getType())?this.name.compareTo(option.getName()):this.type.compareTo(option.getType());
         }
      }
   }

   public final Object createValue() {
      return this.resolver.resolve(this.type, this.name);
   }
}
