/*
 * Has only two instances, VC4 with code 1 and VC3 with code 2, created by a private constructor.
 * fromCode maps a code back to its instance and rejects any other code with
 * IllegalArgumentException.
 */
package unnamed;

public class VcType {

    public int code;
    private String label; // For display purposes.

    private VcType(String label, int code) {
        // These asserts are checked only when assertions are enabled.
        assert label != null;
        assert code >= 0;
        this.label = label;
        this.code = code;
    }

    public String toString() {
        return this.label;
    }
    
    public static VcType fromCode(int code) {
        VcType vc;
        switch (code) {
            case 1 : vc = VC4;
                    break;
            case 2 : vc = VC3;
                    break;
            default: throw new IllegalArgumentException();
        }  
        return vc;
    }
    
    public static final VcType VC4 = new VcType("VC4",1);
    public static final VcType VC3 = new VcType("VC3",2);
}
