/*
 * A fixed set of four modes, each with a display label returned by toString and an icon file name.
 * The constructor is private, so these constants are the only instances and can be compared by
 * identity.
 */
package unnamed;

public final class OperationMode {

    public final static OperationMode DISABLED =
      new OperationMode("Disabled", "mode_oper_transparent.png");
    public final static OperationMode C1_C2 =
      new OperationMode("C1 & C2", "mode_oper_transparent_c1_c2.png");
    public final static OperationMode C1_C2_P1 =
      new OperationMode("C1,C2 & P1", "mode_oper_transparent_c1_c2_p1.png");
    public final static OperationMode C1_C2_P4 =
      new OperationMode("C1,C2 & P4", "mode_oper_transparent_c1_c2_p4.png");

    public String label;

    public String iconFile;

    private OperationMode(String label, String iconFile) {
        this.iconFile = iconFile;
        this.label = label;
    }

    public final String toString() {
        return label;
    }
}
