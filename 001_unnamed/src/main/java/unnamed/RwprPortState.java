/*
 * Holds one port's RWPR enable flag, cost and priority, with a fixed name and port flag, and its
 * setters for cost and enable report whether the value changed.
 */
package unnamed;

public final class RwprPortState implements Cloneable {

    public int cost = 0;
    public boolean enabled = false;
    private final String name;
    private final boolean isPort;
    public int priority = 0;

    public RwprPortState(String name, boolean isPort) {
        this(0, false, name, isPort, 0);
    }

    private RwprPortState(int cost, boolean enabled, String name, boolean isPort, int priority) {
        this.cost = cost;
        this.enabled = enabled;
        this.name = name;
        this.isPort = isPort;
        this.priority = priority;
    }

    /**
     * Returns true only when the new cost differs from the stored one, so callers can tell a real
     * change from a repeat.
     */
    public boolean setCost(int cost) {
        if (this.cost != cost) {
            this.cost = cost;
            return true;
        }
        return false;
    }

    public boolean setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            return true;
        }
        return false;
    }

    public void setPriority(int priority) {
        // Only values above 255 are rejected: 256 throws IllegalArgumentException, while 255 is
        // stored.
        if (priority > 255) {
            throw new IllegalArgumentException();
        }
        this.priority = priority;
    }

    /**
     * equals and hashCode both use cost, enabled flag, name and port flag, leaving priority out,
     * so the two stay consistent.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RwprPortState that = (RwprPortState)o;

        if (enabled != that.enabled) return false;
        if (isPort != that.isPort) return false;
        if (cost != that.cost) return false;
        if (!name.equals(that.name)) return false;

        return true;
    }

    public int hashCode() {
        int result = cost;
        result = 29 * result + (enabled ? 1 : 0);
        result = 29 * result + name.hashCode();
        result = 29 * result + (isPort ? 1 : 0);
        return result;
    }

}
