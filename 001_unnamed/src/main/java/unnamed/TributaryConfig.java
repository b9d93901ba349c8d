package unnamed;

/**
 * One tributary of a DAC plug-in: its number (from 1), name, whether it is commissioned, and its
 * line settings.
 */
public final class TributaryConfig {
    private static final int MAX_NAME_LENGTH = 32;

    /**
     * Tributary number, counted from 1; nothing here checks it.
     */
    public int id;
    /**
     * Empty until set; setName accepts the empty string too.
     */
    public String name = defaultName();
    public boolean commissioned;
    public EncodingType encoding = EncodingType.AMI;
    public long lineLength;
    public ImpedanceType impedance = ImpedanceType.OHM_75;

    public static String defaultName() {
        return "";
    }

    /** The longest name, e.g. for the width of a name column. */
    public static int nameColumnKey() {
        // This is the same limit setName enforces, so a column this wide fits every name.
        return MAX_NAME_LENGTH;
    }

    /** Throws IllegalArgumentException for a null name or one longer than 32 characters. */
    public void setName(String name) {
        if (name == null || name.length() > MAX_NAME_LENGTH) {
            throw new IllegalArgumentException("Invalid tributary name");
        }
        this.name = name;
    }

    public void setEncoding(EncodingType encoding) {
        Preconditions.checkNotNull(encoding);
        this.encoding = encoding;
    }

    public void setImpedance(ImpedanceType impedance) {
        Preconditions.checkNotNull(impedance);
        this.impedance = impedance;
    }
}
