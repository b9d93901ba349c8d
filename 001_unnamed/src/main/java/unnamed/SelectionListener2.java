package unnamed;

/**
 * Listens for items being added and removed.
 */
public interface SelectionListener2 {

	/**
	 * Invoked when an <code>item</code> is added.
	 */
	public abstract void onAdded(ModelChangeListener item);

	/**
	 * Invoked when an <code>item</code> is removed.
	 */
	public abstract void onRemoved(ModelChangeListener item);
}
