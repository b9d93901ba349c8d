/*
 * Mutable count and enabled flag that SlotSettings stores per slot.
 */
package unnamed;

public final class Setting {

    public boolean enabled;
    public int count;

    public Setting(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
