package unnamed;

import java.util.List;

/**
 * A table model providing read-only access to a sorted report list.
 * <p/>Sorting is delegated to the owner panel (see {@link EventBrowserPanel}).
 *
 */
public final class EventTableModel extends U
{

	private final SortedFilterList eventList;

	private final EventBrowserPanel panel;

	// Constructor

	/**
	 * Creates a new table model for the specified event list
	 * of the owner event panel.
	 *
	 */
	public EventTableModel(EventBrowserPanel panel, SortedFilterList eventList)
	{
		this.panel = panel;
		assert eventList != null;
		this.eventList = eventList;
	}

	/******************************
	 * Public methods
	 ******************************/

	/**
	 * @return sort column for sorting model
	 */
	public final int getSortColumn()
	{
		return EventBrowserPanel.getSortColumnOf(panel);
	}

	/**
	 * @return true if sorting in ascending order
	 */
	public final boolean isSortAscending()
	{
		return EventBrowserPanel.isSortAscendingOf(panel);
	}

	/**
	 * Sorts by the specified column.
	 * @throws IndexOutOfBoundsException if <code>index</code> is not a valid column index
	 */
	public final void setSortColumn(int index)
	{
		// Rejects columns outside this table before the panel maps them to a sort key.
		if (index < 0 || index >= getColumnCount()) throw new IndexOutOfBoundsException();
		EventBrowserPanel.setSortColumnOf(panel, index);
	}

	/**
	 * Returns the events of the underlying event list.
	 *
	 */
	public final List getRows()
	{
		// The rows come from the list's current sorted and filtered state.
		return eventList.getState();
	}

}
