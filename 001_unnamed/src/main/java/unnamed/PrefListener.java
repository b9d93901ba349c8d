/*
 * Callback run by EngOduPrefs after any preference write or clear.
 */
package unnamed;

public interface PrefListener {
    public void onChange();
}
