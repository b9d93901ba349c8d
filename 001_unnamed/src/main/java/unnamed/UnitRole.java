/*
 * Coded enumeration of unit roles: stand alone (0), primary unit (1) and secondary unit (2).
 * fromCode looks a code up through CodedEnum.forCode.
 */
package unnamed;

public class UnitRole extends CodedEnum {
   public static final UnitRole standAlone = new UnitRole("Stand Alone", 0);
   public static final UnitRole primaryUnit = new UnitRole("Primary Unit", 1);
   public static final UnitRole secondaryUnit = new UnitRole("Secondary Unit", 2);

   private UnitRole(String name, int code) {
      super(name, code);
   }

   public static UnitRole fromCode(int code) {
      return (UnitRole)forCode(UnitRole.class, code);
   }
}
