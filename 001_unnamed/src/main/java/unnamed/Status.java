/*
 * Four fixed component states, each with a label, an optional ProblemType for its description and
 * icon, and enabled and blocking flags. compareTo orders them by declaration, and merge combines
 * two states.
 */
package unnamed;

import javax.swing.Icon;

/**
 * The classifications of a component state, each with its own icon.
 *
 */
public final class Status implements Comparable, PathLabel {
	public static final Status OK = new Status("Ok", null, true, false); 
	public static final Status GHOSTED = new Status("Ghosted", ProblemType.PLUGIN_INCORRECT, false, false);
	private static final Status NOT_READY = new Status("Not ready", ProblemType.MODULE_NOT_RESPONDING, false, true);
	public static final Status FAILED = new Status("Failed", ProblemType.MODULE_FAILURE, false, true);

	/**
	 * Initialized after the four constants, so they are numbered 0 to 3 starting from the default
	 * 0; only then is the counter set to 1.
	 */
	private static int nextOrdinal = 1;
	
	public final boolean enabled;
	public final boolean blocking;
	
	private final String label;
	private final ProblemType iconSource;
	private final int severity;

	private Status(String label, ProblemType source, boolean enabled, boolean blocking) {
		this.label = label;
		this.iconSource = source;
		this.enabled = enabled;
		this.blocking = blocking;
		this.severity = nextOrdinal++;
	}

	public boolean isGhosted() { return this == GHOSTED; }

	public String getDescription() {
		return ((IconType) iconSource).description;
	}

	public Icon getIcon() {
		return ((IconType) iconSource).icon;
	}

	public Status merge(Status state) {
		// Only OK is enabled, so either side being OK gives OK; otherwise the higher state wins,
		// as when GHOSTED merged with FAILED gives FAILED.
		return this.enabled || state.enabled ? OK : higherOf(state);
	}

    public Status higherOf(Status state) {
        return (this.compareTo(state) >= 0) ? this : state;
    }

    public String toString() {
        return this.label;
    }

	public int compareTo(Object other) {
		if (!(other instanceof Status)) {
			// A value that is not a Status counts as lower than any Status.
			return 1;
		}

		Status that = (Status) other;

		return this.severity - that.severity;
	}
}
