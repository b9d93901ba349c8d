package unnamed;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

/**
 * A single selection model for an event list which keeps track of the selected event.
 * Subclasses map list indices to events and events to list indices.
 *
 * @see ListSelectionModel
 */
public abstract class EventSelectionModel extends DefaultListSelectionModel
{

	/**
	 * If there's a selection, this stores a reference to the corresponding event; otherwise <code>null</code>.
	 */
	public ReportEntry selectedEvent = null;


	/**
	 * Constructs a selection model for the specified panel.
	 *
	 */
	public EventSelectionModel(EventBrowserPanel p)
	{
		// Single selection lets the first selected index stand for the whole selection.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}


	/**
	 * Does nothing; the selection is only cleared internally.
	 *
	 * @see ListSelectionModel
	 */
	public void clearSelection()
	{
	}


	/**
	 * Returns the first list index value in the selection.
	 *
	 */
	public final int firstSelectedIndex()
	{
		return getMinSelectionIndex();
	}


	/**
	 * Selects the specified index.
	 *
	 */
	public final void selectIndex(int index)
	{
		setSelectionInterval(index, index);
	}


	/**
	 * Selects the index of the specified event if it exists.
	 *
	 */
	public final void selectEvent(ReportEntry event)
	{
		setSelectedEvent(event, false);
	}


	/**
	 * Selects the specified event. If it is already selected and
	 * <code>forceSelection</code> is set, listeners are notified again.
	 *
	 */
	public final void setSelectedEvent(ReportEntry event, boolean forceSelection)
	{
		applyEvent(event, forceSelection);
	}


	/**
	 * This must be called after the associated list is modified in a way which may affect the selection.
	 *
	 */
	public final void reselect()
	{
		applyEvent(selectedEvent, false);
	}


	/**
	 * Maps the specified list index to the associated event.
	 *
	 */
	public abstract ReportEntry eventAt(int index);


	/**
	 * Maps the specified event to the associated list index.
	 *
	 */
	public abstract int indexOfEvent(ReportEntry e);


	/*
	 * Selects the index of the specified event. Clears the selection if
	 * the event is <code>null</code> or not in the list.
	 */
	private void applyEvent(ReportEntry event, boolean force)
	{
		if (event != null)
		{
			ReportEntry selection = null;
			if (!isSelectionEmpty())
			{
				try
				{
					// The list may have shrunk since the index was set, so an out-of-range index
					// is read as no current selection.
					selection = eventAt(firstSelectedIndex());
				}
				catch (IndexOutOfBoundsException ex)
				{
				}
			}
			// Compares by identity, so an equal but different object from a reloaded list still
			// counts as a change.
			if (selection != event)
			{
				int index;
				if ((index = indexOfEvent(event)) == -1)
				{
					// An event that is no longer in the list clears the selection, and through
					// fireValueChanged also selectedEvent.
					super.clearSelection();
					return;
				}
				else
				{
					selectIndex(index);
				}
			}
			else if (force)
			{
				// Force event notification without adjusting index.
				fireValueChanged(firstSelectedIndex(), firstSelectedIndex(), getValueIsAdjusting());
			}
			else
			{
				// Update selectedEvent to available pointer from list.
				if (selectedEvent != selection) selectedEvent = selection;
			}
		}
		else
		{
			super.clearSelection();
		}
	}


	/**
	 * Synchronises the selected event before notifying listeners.
	 * @see javax.swing.event.ListSelectionListener
	 */
	public void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting)
	{
		// Synchronises selectedEvent first so listeners read the event that matches the new index.
		syncSelectedEvent();
		super.fireValueChanged(firstIndex, lastIndex, isAdjusting);
	}


	/**
	 * Sets the selected event to the event at the selected index.
	 */
	private void syncSelectedEvent()
	{
		ReportEntry selection = null;
		if (!isSelectionEmpty())
		{
			try
			{
				selection = eventAt(firstSelectedIndex());
			}
			catch (IndexOutOfBoundsException ex)
			{
				// Clearing fires again through this method; that nested call sees an empty
				// selection and sets selectedEvent to null.
				super.clearSelection();
			}
		}
		selectedEvent = selection;
	}
}
