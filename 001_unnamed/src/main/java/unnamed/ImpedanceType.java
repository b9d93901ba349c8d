/*
 * Defines the impedance types as CodedEnum instances with codes 0 to 4, plus a resolver created
 * under a type name; fromCode looks an instance up by its code.
 */
package unnamed;

public class ImpedanceType extends CodedEnum
{
    public static final ModelResolver TYPE = new ModelResolver("impedance type", ImpedanceType.class);
    public static final ImpedanceType NONE = new ImpedanceType("NONE", 0);
    /**
     * A blank final, assigned in the static block to the instance with code 2.
     */
    public static final ImpedanceType OHM_75;

    static
    {
        new ImpedanceType("50 ohm", 1);
        OHM_75 = new ImpedanceType("75 ohm", 2);
        new ImpedanceType("100 ohm", 3);
        new ImpedanceType("120 ohm", 4);
    }

    private ImpedanceType(String name, int code)
    {
        super(name, code);
    }

    public static ImpedanceType fromCode(int code)
    {
        return (ImpedanceType)forCode(ImpedanceType.class, code);
    }
}
