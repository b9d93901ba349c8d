/*
 * Coded enumeration of ring wrap criteria, each with a name, a numeric code and a description; the
 * resolver is built for this class.
 */
package unnamed;

public class RingWrapMode extends CodedEnum {
    public final static ModelResolver ringWrapMode = new ModelResolver("ring wrap mode",
        RingWrapMode.class);

    /**
     * Codes 0 and 1 distinguish the two modes.
     */
    public final static RingWrapMode NORMAL =
        new RingWrapMode("Normal", 0, "Standard criteria (recommended)");
    public final static RingWrapMode BER_10_6 =
        new RingWrapMode("10-6 BER", 1,
        "Standard criteria plus 10-6 BER alarm");

    public final String description;

    public RingWrapMode(String name, int code,
        String description) {
        super(name, code);
        this.description = description;
    }
}
