/*
 * Two serial interface types held as CodedEnum constants, each with a label and a code.
 */
package unnamed;

public class InterfaceType extends CodedEnum {
  public static final InterfaceType rs232 = new InterfaceType("RS232/V.24", 1);
  public static final InterfaceType rs422 = new InterfaceType("RS422/V.11", 2);

  private InterfaceType(String name, int value) {
    super(name, value);
  }

  /**
   * Looks the code up through CodedEnum by class and casts the result back to InterfaceType.
   */
  public static InterfaceType fromCode(int code) {
      return (InterfaceType)forCode(InterfaceType.class, code);
  }
}
