package unnamed;

/**
 * A type-safe enumeration of protection levels.
 */
public class ProtectionLevel {

  /**
   * Instances are compared by identity; the private constructor keeps these six the only ones.
   */
  public final static ProtectionLevel TERMINAL = new ProtectionLevel("Terminal");

  public final static ProtectionLevel LOCAL_ONLY = new ProtectionLevel("Local only");

  public final static ProtectionLevel PRIMARY = new ProtectionLevel("Primary");

  public final static ProtectionLevel SECONDARY =
      new ProtectionLevel("Secondary");

  public final static ProtectionLevel PROTECTION = new ProtectionLevel("Protection");

  public final static ProtectionLevel SUPER_PROTECTION = new ProtectionLevel("SuperProtection");

  /**
   * Display label, never null when assertions are on.
   */
  private final String label;

  /**
   * Private constructor to ensure enumeration.
   *
   * @param description The description for the protection level
   */
  private ProtectionLevel (String description) {
    // Checked only when assertions are enabled.
    assert description != null;
    label = description;
  }

  /**
   * Provides a descriptive name for the protection level.
   *
   * @return The label to display for this protection level
   */
  public String toString () {
    return label;
  }

  public static Class loadClass(String s) {
    try { 
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) { 
      throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
    }
  }

  public static final boolean assertionsDisabled = !(ProtectionLevel.cachedClass == null ? (ProtectionLevel.cachedClass = ProtectionLevel.class) : ProtectionLevel.cachedClass).desiredAssertionStatus();

  public static Class cachedClass;

}
