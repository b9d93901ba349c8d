/*
 * Defines the port priority modes as CodedEnum instances with codes 1 to 6; fromValue looks a mode
 * up by its code through CodedEnum.forCode.
 */
package unnamed;

/**
* Port priority modes.
*/
public class D extends CodedEnum {

  public static final D PORT_DEFAULT = new D("Port Default", 1);

  public static final D IEEE_802_1P = new D("802.1p", 2);

  public static final D DIFF_SERV = new D("DiffServ", 3);

  public static final D NO_PRIORITY;

  public static Class classCache;

  static {
    // Modes without a constant of their own.
    new D("802.1p then DiffServ", 4);
    new D("DiffServ then 802.1p", 5);
    // NO_PRIORITY is assigned after codes 4 and 5 are built, so the six instances are created in
    // code order.
    NO_PRIORITY = new D("No Priority", 6);
  }

  private D(String name, int code) {
    super(name, code);
  }

  public static D fromValue(int code) {
    // The D class object is cached in classCache on the first call and then passed to forCode
    // along with the code.
    return (D) forCode(classCache == null ? (classCache = D.class) : classCache, code);
  }

  public static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }
}
