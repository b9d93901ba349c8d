package unnamed;

/**
 * Kind of a module as the terminal codes it: 0 for none or unknown, 1 for the terminal's standard
 * module, and the plug-in cards by their card number (the second number of their event range in
 * ComponentType).
 */
public final class PlugInType extends BaseEnum {
    /**
     * UNKNOWN has no component type, so codeOf(null) finds it and gives 0.
     */
    public static final PlugInType UNKNOWN = new PlugInType("Unknown", 0, null);
    public static final PlugInType STANDARD = new PlugInType("Standard", 1, ComponentType.IDU);
    public static final PlugInType NCC = new PlugInType("NCC", 2, ComponentType.NCC);
    public static final PlugInType RAC = new PlugInType("RAC", 3, ComponentType.RAC);
    public static final PlugInType DAC = new PlugInType("DAC", 4, ComponentType.DAC);
    public static final PlugInType AUX = new PlugInType("AUX", 5, ComponentType.AUX);
    public static final PlugInType NPC = new PlugInType("NPC", 6, ComponentType.NPC);
    public static final PlugInType DAC_ES = new PlugInType("DAC ES", 7, ComponentType.DAC_ES);
    public static final PlugInType ODU = new PlugInType("ODU", 8, ComponentType.ODU);
    public static final PlugInType FAN = new PlugInType("FAN", 9, ComponentType.FAN);
    public static final PlugInType DAC_155OM = new PlugInType("DAC 155oM", 10, ComponentType.DAC_155OM);
    /**
     * No value has code 11, so fromCode(11) throws.
     */
    public static final PlugInType DAC_GE = new PlugInType("DAC GE", 12, ComponentType.DAC_GE);

    /**
     * fromCode and codeOf search only this array; a constant left out of it is never found by
     * either.
     */
    private static final PlugInType[] ALL = {
        UNKNOWN, STANDARD, NCC, RAC, DAC, AUX, NPC, DAC_ES, ODU, FAN, DAC_155OM, DAC_GE
    };

    private final ComponentType componentType;

    private PlugInType(String name, int code, ComponentType componentType) {
        super(name, code);
        this.componentType = componentType;
    }

    public final ComponentType getComponentType() {
        return componentType;
    }

    /**
     * @throws IllegalArgumentException for a code that names no known module
     */
    public static PlugInType fromCode(int code) {
        for (int i = 0; i < ALL.length; i++) {
            // Codes are unique in ALL, so the first match is the only match.
            if (ALL[i].code == code) {
                return ALL[i];
            }
        }
        throw new IllegalArgumentException("Unknown plug-in type " + code);
    }

    /**
     * The code of a component type; the 2U fan shares the fan's card number, other types without
     * a card number give 0.
     */
    public static int codeOf(ComponentType type) {
        // FAN_2U has no entry in ALL, so it is mapped here; the search would otherwise give it 0.
        if (type == ComponentType.FAN_2U) {
            return FAN.code;
        }
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].componentType == type) {
                return ALL[i].code;
            }
        }
        // A type with no entry gives 0, the same code as UNKNOWN, so fromCode cannot lead back to
        // that type.
        return UNKNOWN.code;
    }
}
