/*
 * Fixed set of three overhead modes, each pairing a display label with an integer value; fromValue
 * maps 0, 1 and 2 back to their constants.
 */
package unnamed;

public class OverheadMode {
    public static final OverheadMode DISABLED = new OverheadMode("Disabled", 0);
    public static final OverheadMode RSOH = new OverheadMode("RSOH (192Kpbs)", 1);
    public static final OverheadMode MSOH = new OverheadMode("MSOH (512Kpbs)", 2);

    private String label;
    public int value;

    private OverheadMode(String labelStr, int valInt) {
        // These checks run only when assertions are enabled.
        assert labelStr != null;
        assert valInt >= 0;
        label = labelStr;
        value = valInt;
    }

    public String toString() {
        return label;
    }

    public static OverheadMode fromValue(final int value) {
        switch (value) {
            case 0:
                return DISABLED;
            case 1:
                return RSOH;
            case 2:
                return MSOH;
            default:
                // Any other value, such as 3 or -1, throws with no message.
                throw new IllegalArgumentException();
        }
    }
}
