/*
 * Coded enumeration with two values: not available (code 0) and available (code 1). fromCode looks
 * a code up among the instances of this class through CodedEnum.forCode.
 */
package unnamed;

public class ProtectionAvailability extends CodedEnum {
   public static final ProtectionAvailability notAvailable = new ProtectionAvailability("Protection Not Available", 0);
   public static final ProtectionAvailability available = new ProtectionAvailability("Protection Available", 1);

   private ProtectionAvailability(String name, int code) {
      super(name, code);
   }

   public static ProtectionAvailability fromCode(int code) {
      return (ProtectionAvailability)forCode(ProtectionAvailability.class, code);
   }
}
