/*
 * Three fixed operation modes, each with a display label and an image file name; the private
 * constructor allows no other instances, and toString returns the label.
 */
package unnamed;

public final class OperationMode2 {

    public static final OperationMode2 TRANSPARENT = new OperationMode2("Transparent", "mode_oper_transparent.png");
    public static final OperationMode2 MIXED = new OperationMode2("Mixed", "mode_oper_mixed.png");
    public static final OperationMode2 VLAN = new OperationMode2("VLAN", "mode_oper_vlan.png");
    public String imageFile;
    public String label;

    /**
     * Takes the label first and the image file second.
     */
    private OperationMode2(String s, String s1) {
        imageFile = s1;
        label = s;
    }

    public final String toString() {
        return label;
    }
}
