/*
 * Event carrying an integer code and an array of string values from its source.
 */
package unnamed;

import java.util.EventObject;

public class ValuesEvent extends EventObject {

  public String[] values;
  public int code;

  public static Class cachedClass;

  static {
    (ValuesEvent.cachedClass == null ? (ValuesEvent.cachedClass = ValuesEvent.class) : ValuesEvent.cachedClass).desiredAssertionStatus();
  }

  /**
   * The property argument is not stored; newValue becomes code, and values is kept as given.
   */
  public ValuesEvent(Object source, String property, int newValue, String[] values) {
    super(source);
    this.code = newValue;
    this.values = values;
  }

  public static Class loadClass(String s) {
    try { 
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) { 
      throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
    }
  }

}
