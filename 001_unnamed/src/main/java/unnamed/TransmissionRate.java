/*
 * Fixed coded constants for five line rates with codes 1 through 5; fromOrdinal maps a code back
 * to its constant through CodedEnum.forCode.
 */
package unnamed;

public class TransmissionRate extends CodedEnum {
    public static final TransmissionRate LINE_E1 = new TransmissionRate("E1", 1);
    public static final TransmissionRate LINE_E3 = new TransmissionRate("E3", 2);
    public static final TransmissionRate LINE_DS1 = new TransmissionRate("DS1", 3);
    public static final TransmissionRate LINE_DS3 = new TransmissionRate("DS3", 4);
    public static final TransmissionRate LINE_STM1 = new TransmissionRate("STM1/OC3", 5);

    private TransmissionRate(String name, int code) {
        super(name, code);
    }

    public static TransmissionRate fromOrdinal(int code) {
        // The argument goes to forCode as a code; for example, 3 yields LINE_DS1.
        return (TransmissionRate) CodedEnum.forCode(TransmissionRate.class, code);
    }
}
