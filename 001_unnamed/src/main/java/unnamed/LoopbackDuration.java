package unnamed;

/**
 * State of the circuit (bus) loopback as the terminal keeps it: 0 off, 1 on for the circuit named
 * beside it. Turning it on or off marks the owning item changed, so Send writes it.
 */
public final class LoopbackDuration {
    public int code;
    /**
     * Set by the owning item; while it is null, turning the loopback on or off marks nothing.
     */
    TextValueItem owner = null;

    /** An inactive loopback. */
    public LoopbackDuration() {
        this(0);
    }

    private LoopbackDuration(int code) {
        this.code = code;
    }

    /**
     * @throws IllegalArgumentException for a value other than 0 or 1
     */
    public static LoopbackDuration fromValue(int value) {
        if (value != 0 && value != 1) {
            throw new IllegalArgumentException("Unknown loopback state " + value);
        }
        return new LoopbackDuration(value);
    }

    /**
     * Despite its name, true means only that the loopback is on (code 1).
     */
    public final boolean isChanged() {
        return code != 0;
    }

    public final void setChanged(boolean on) {
        int newCode = on ? 1 : 0;
        // Setting the state it already has leaves the owner unmarked, so Send does not write it
        // again.
        if (newCode != code) {
            code = newCode;
            if (owner != null) {
                owner.updateState(true);
            }
        }
    }

    /** Only an active loopback names its circuit. */
    public final boolean requiresText() {
        return isChanged();
    }

    public final String getLabel() {
        return isChanged() ? "On" : "Off";
    }
}
