/*
 * Coded enumeration of modem modulation settings, with codes 0 to 11 given in declaration order.
 * Only four settings are kept in fields; ofCode looks a setting up by its code through
 * CodedEnum.forCode.
 */
package unnamed;

public class pJ extends CodedEnum {

    /**
     * Runs first and stores pJ.class in cachedClass; that field has no initialiser, so the value
     * survives the rest of class initialisation.
     */
    public static final ModelResolver DESCRIPTION = new ModelResolver("Modem Modulation Setting", pJ.cachedClass == null ? (pJ.cachedClass = pJ.class) : pJ.cachedClass);
    public static final pJ NONE = new pJ("None", 0);
    public static final pJ FSK4 = new pJ("4FSK", 1);
    public static final pJ FSK16;
    public static final pJ QAM512;
    public static Class cachedClass;

    public pJ(String s, int i) {
        super(s, i);
    }

    public static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

    static {
        // Settings without fields are still created here, between FSK4 and QAM512, so codes 2 to
        // 11 follow on from 0 and 1.
        new pJ("8FSK", 2);
        FSK16 = new pJ("16FSK", 3);
        new pJ("QPSK", 4);
        new pJ("8PSK", 5);
        new pJ("16QAM", 6);
        new pJ("32QAM", 7);
        new pJ("64QAM", 8);
        new pJ("128QAM", 9);
        new pJ("256QAM", 10);
        QAM512 = new pJ("512QAM", 11);
    }

    public static pJ ofCode(int i) {
        return (pJ) forCode(cachedClass == null ? (cachedClass = pJ.class) : cachedClass, i);
    }
}
