package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A default list implementation. */
public final class ComponentList extends ModelController implements ArgumentSource {
	/**
	 * Standard constructor. Prepares a vanilla list suitable for immediate use.
	 */
	public ComponentList(final ModuleContext context) {
		super(context);
	}

	public final CapacitySetting[] getItems2() {
		// Returns a new array each call, so changing it does not change the list.
		CapacitySetting aobj[] = new CapacitySetting[items.size()];
		items.toArray(aobj);
		return aobj;
	}

	/** Removes all elements in the list. */
	public final void clearItems() {
		items.clear();
	}

	/**
	 * Adds a descriptor to the end of this list.
	 * @param capacitysetting The descriptor to add.
	 */
	public final void addItem(CapacitySetting capacitysetting) {
		// Keeps nulls out of the list so getItems2 never returns a null entry.
		Preconditions.checkNotNull(capacitysetting);
		items.add(capacitysetting);
	}

	// Data members
	/**
	 * The added descriptors; never <code>null</code>.
	 */
	private List items = new ArrayList();
}
