package unnamed;

/**
 * Type of a controller (NCC) port as the circuit table codes it, 1 to 6.
 */
public final class PortType {
    /**
     * These six are the only instances. equals is not overridden, so they compare by identity.
     */
    public static final PortType CODE_1 = new PortType(1);
    public static final PortType CODE_2 = new PortType(2);
    public static final PortType CODE_3 = new PortType(3);
    public static final PortType CODE_4 = new PortType(4);
    public static final PortType CODE_5 = new PortType(5);
    public static final PortType CODE_6 = new PortType(6);

    public final int code;

    private PortType(int code) {
        this.code = code;
    }

    public String toString() {
        // Reads, for example, "NCC port type 3".
        return "NCC port type " + code;
    }
}
