/*
 * Declares two fixed coded constants on CodedEnum: Data with code 1 and NMS with code 2.
 */
package unnamed;

public final class AccessType extends CodedEnum {
    public static final AccessType DATA = new AccessType("Data", 1);
    public static final AccessType NMS = new AccessType("NMS", 2);

    private AccessType(String name, int code) {
        super(name, code);
    }
}
