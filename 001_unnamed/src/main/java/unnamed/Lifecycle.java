/*
 * Two-call contract for objects that can be activated and later deactivated.
 */
package unnamed;

public interface Lifecycle {
    void activate();

    void deactivate();
}
