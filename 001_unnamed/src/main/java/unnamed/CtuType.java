/*
 * Defines two CTU constants keyed by codes and maps a raw integer back to one of them.
 */
package unnamed;

public final class CtuType extends BaseEnum {
    public static final CtuType CTU_A = new CtuType("CTU_A",  0);
    public static final CtuType CTU_B = new CtuType("CTU_B",  0x100);

    private CtuType(String name, int value) {
        super(name, value);
    }

    public static CtuType fromValue(int value) {
        // Only bits 8–11 are compared: 0x0105 masks to 0x100, giving CTU_B, while 0x0200 gives
        // null.
        int maskedValue = value & 0xf00;
        CtuType entry = null;
        if (maskedValue == CTU_A.code)
            entry = CTU_A;
        else if (maskedValue == CTU_B.code)
            entry = CTU_B;
        else
            entry = null;
        return entry;
    }

}
