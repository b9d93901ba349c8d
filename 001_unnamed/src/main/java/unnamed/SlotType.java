/*
 * Defines thirteen slot constants whose codes occupy bits 12–15, and maps a raw integer back to
 * the matching constant by masking and comparing codes in turn.
 */
package unnamed;

public final class SlotType extends BaseEnum {
    /**
     * SLOT_0 has code 0, so any value with bits 12–15 clear, including 0 itself, maps to it.
     */
    public static final SlotType SLOT_0 = new SlotType("SLOT_0",  0);
    public static final SlotType SLOT_1 = new SlotType("SLOT_1",  0x1000);
    public static final SlotType SLOT_2 = new SlotType("SLOT_2",  0x2000);
    public static final SlotType SLOT_3 = new SlotType("SLOT_3",  0x3000);
    public static final SlotType SLOT_4 = new SlotType("SLOT_4",  0x4000);
    public static final SlotType SLOT_5 = new SlotType("SLOT_5",  0x5000);
    public static final SlotType SLOT_6 = new SlotType("SLOT_6",  0x6000);
    public static final SlotType SLOT_7 = new SlotType("SLOT_7",  0x7000);
    public static final SlotType SLOT_8 = new SlotType("SLOT_8",  0x8000);
    public static final SlotType SLOT_9 = new SlotType("SLOT_9",  0x9000);
    public static final SlotType SLOT_10 = new SlotType("SLOT_10",  0xa000);
    public static final SlotType SLOT_11 = new SlotType("SLOT_11",  0xb000);
    public static final SlotType SLOT_12 = new SlotType("SLOT_12",  0xc000);

    private SlotType(String name, int value) {
        super(name, value);
    }

    public static SlotType fromValue(int value) {
        // Only bits 12–15 matter, so lower bits are ignored: 0x1234 masks to 0x1000, giving
        // SLOT_1.
        int maskedValue = value & 0xf000;
        SlotType entry = null;
        // The chain tests codes 0x0000 through 0xc000 in order. The masked value is always between
        // 0x0000 and 0xf000, so 0xd000, 0xe000 and 0xf000 fall through to null; for example, -1
        // masks to 0xf000 and returns null.
        if (maskedValue == SLOT_0.code)
            entry = SLOT_0;
        else if (maskedValue == SLOT_1.code)
            entry = SLOT_1;
        else if (maskedValue == SLOT_2.code)
            entry = SLOT_2;
        else if (maskedValue == SLOT_3.code)
            entry = SLOT_3;
        else if (maskedValue == SLOT_4.code)
            entry = SLOT_4;
        else if (maskedValue == SLOT_5.code)
            entry = SLOT_5;
        else if (maskedValue == SLOT_6.code)
            entry = SLOT_6;
        else if (maskedValue == SLOT_7.code)
            entry = SLOT_7;
        else if (maskedValue == SLOT_8.code)
            entry = SLOT_8;
        else if (maskedValue == SLOT_9.code)
            entry = SLOT_9;
        else if (maskedValue == SLOT_10.code)
            entry = SLOT_10;
        else if (maskedValue == SLOT_11.code)
            entry = SLOT_11;
        else if (maskedValue == SLOT_12.code)
            entry = SLOT_12;
        else
            entry = null;
        return entry;
    }

}
