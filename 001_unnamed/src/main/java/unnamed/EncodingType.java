/*
 * Coded enumeration of line-encoding types looked up by integer code with fromCode. NONE and AMI
 * are held in fields.
 */
package unnamed;

public class EncodingType extends CodedEnum {
    public static final ModelResolver descriptor = new ModelResolver("encoding type", EncodingType.class);

    public static final EncodingType NONE = new EncodingType("NONE", 0);

    public static final EncodingType AMI = new EncodingType("AMI", 1);

    static {
        new EncodingType("B8ZS", 2);
        new EncodingType("B3ZS", 3);
        new EncodingType("HDB3", 4);
    }

    private EncodingType(String name, int code) {
        super(name, code);
    }

    public static EncodingType fromCode(int i) {
        return (EncodingType) forCode(EncodingType.class, i);
    }
}
