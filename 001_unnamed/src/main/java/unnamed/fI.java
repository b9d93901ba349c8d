/*
 * Three fixed MDI settings with codes 0 for Auto, 1 for MdiX and 2 for Mdi; fromValue maps a code
 * back to its constant through CodedEnum.forCode.
 */
package unnamed;

public class fI extends CodedEnum {

    public static final ModelResolver mdixTypeName = new ModelResolver("ethernet port mdix",
            fI.mdixClass == null ? (fI.mdixClass = fI.class) : fI.mdixClass);
    public static final fI AUTO = new fI("Auto", 0);
    public static final fI MDIX = new fI("MdiX", 1);
    public static final fI MDI = new fI("Mdi", 2);
    /**
     * This field has no initializer, so it keeps the value assigned while mdixTypeName was built,
     * and later reads reuse it.
     */
    public static Class mdixClass;

    private fI(String name, int code) {
        super(name, code);
    }

    public static fI fromValue(int value) {
        return (fI) forCode(mdixClass == null ? (mdixClass = fI.class) : mdixClass, value);
    }

    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

}
