package unnamed;

/** Listener receiving a {@link Visitor} together with a field type. */
public interface FormEventListener {
	/**
	 * Handle the given visitor.
	 * @param atom The visitor to handle.
	 * @param uid The field type.
	 */
	public abstract void handle(Visitor atom, TimerService uid);
}
