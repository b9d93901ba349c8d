package unnamed;

/**
 * One callback taking a ControlTimerState.
 */
public interface Visitor {
	/** Accepts the given state. */
	public abstract void accept(ControlTimerState controltimerstate);
}
