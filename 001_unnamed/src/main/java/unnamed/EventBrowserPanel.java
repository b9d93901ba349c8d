package unnamed;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import wmt.common.app.HelpSubsystem;

/**
 * Shows the events of an alarm log in two lists: one filtered by state
 * and one filtered by the event id of the event selected in the first.
 *
 */
public class EventBrowserPanel extends BaseModelController implements Marker2
{

	/**
	 * The controller's events.
	 */
	private final SortedFilterList stateEvents, oidEvents;

	/**
	 * The sorter and filters used for list maintenance.
	 */
	private final rv sorter = new rv("Sorter"); //$NON-NLS-1$
	private final OidFilter oidFilter = new OidFilter("EventOIDFilter"); //$NON-NLS-1$
	private final ModeOption stateFilter = new ModeOption("StateFilter"); //$NON-NLS-1$

	/**
	 * Table models for the event lists.
	 */
	private final U stateTableModel, oidTableModel;

	/**
	 * The controller's selected events.
	 */
	private final EventSelectionModel stateSelection, oidSelection;

	/**
	 * Applies changes of the state list's selection.
	 */
	private final ListSelectionListener selectionListener;

	/**
	 * Fields representing the control's state.
	 */
	private boolean followSelection = true;
	private ReportEntry selectedEvent = null, pendingEvent = null;
	// batch updates
	private boolean batchUpdate = false;
	private int pendingCount = 0;

	// help system
	private HelpSubsystem helpSystem;
	private boolean topicExists = false;

	private final HistoryPanel eventModel;

	private SiteInfo siteInfo;
	private ComponentModelManager networkInfo;


	public EventBrowserPanel(ModuleContext context, AlarmLog alarmLog, HistoryPanel historyPanel, SiteInfo siteInfo, ComponentModelManager networkInfo)
	{
		super(context);

		// Only the alarm log and history panel are checked; the site and network info are used as
		// given.
		Preconditions.checkNotNull(alarmLog, historyPanel);

		this.eventModel = historyPanel;
		this.siteInfo = siteInfo;
		this.networkInfo = networkInfo;

		// The listener is attached to the state selection only, so only state-list selections
		// drive the oid list and help state.
		selectionListener = new ListSelectionListener()
		{
			public final void valueChanged(ListSelectionEvent e)
			{
				applySelectionOf(EventBrowserPanel.this);
			}
		};

		// Create the event lists.
		stateEvents = new SortedFilterList(context, alarmLog, historyPanel);
		oidEvents = new SortedFilterList(context, alarmLog, historyPanel);
		stateEvents.setComparator(sorter);
		stateEvents.addFilter(stateFilter);
		oidEvents.setComparator(sorter);
		oidEvents.addFilter(oidFilter);
		stateTableModel = new EventTableModel(this, stateEvents);
		oidTableModel = new EventTableModel(this, oidEvents);

		stateSelection = new EventSelectionModel(this) {
			public final ReportEntry eventAt(int index) {
				// Indices refer to the current sorted and filtered state list; an index out of
				// range throws, which the selection model catches.
				return (ReportEntry)getStateList(EventBrowserPanel.this).getState().get(index);
			}
			public final int indexOfEvent(ReportEntry event) {
				return getStateList(EventBrowserPanel.this).getState().indexOf(event);
			}
		};
		oidSelection = new EventSelectionModel(this) {
			public final ReportEntry eventAt(int index) {
				return (ReportEntry)getOidList(EventBrowserPanel.this).getState().get(index);
			}
			public final int indexOfEvent(ReportEntry event) {
				return getOidList(EventBrowserPanel.this).getState().indexOf(event);
			}
		};

		// Selection changes in the oid list are not listened to.
		stateSelection.addListSelectionListener(selectionListener);

		// Construct list of child components.
		addDependent(stateEvents);
		addDependent(oidEvents);
		addDependent(eventModel);
		addDependent(networkInfo);
		addDependent(siteInfo);

		// Listen for changes of both event lists.
		addLink((Describable2)stateEvents);
		addLink((Describable2)oidEvents);

		// Create helpSystem
		helpSystem = HelpLoader.getHelpSubsystem();
	}


	/**
	 * Returns <code>true</code> if the state filter is set
	 * to mode <code>1</code>.
	 *
	 */
	public final boolean isStateFiltered()
	{
		return stateFilter.mode == 1;
	}


	/**
	 * Sets the mode of the state filter: <code>1</code> if
	 * <code>value</code> is <code>true</code>, else <code>0</code>.
	 *
	 */
	public final void setStateFiltered(boolean value)
	{
		if (isStateFiltered() != value)
		{
			// Changing the filter and selecting the first row may each raise notifications; the
			// batch folds them into at most one.
			beginBatch();

			int i = 0;
			if (value) i = 1;
			stateFilter.setMode(i);
			// With a selection event forced on, the first row is selected after the filter empties
			// the selection.
			if (stateSelection.isSelectionEmpty()) stateSelection.selectIndex(0);

			notifyChanged2(); // Filter changed.
			endBatch();
		}
	}


	/**
	 * Returns the name of the selected event. If there isn't a selection,
	 * returns <code>null</code>.
	 * @see #buildEventHelp()
	 */
	public final String getSelectedName()
	{
		String name = null;
		if (selectedEvent != null)
		{
			name = selectedEvent.getName();
		}
		return name;
	}


	/**
	 * Builds html containing help text for the currently selected event.
	 * If there isn't a selection, returns html saying that no help is available.
	 * @see #getSelectedName()
	 */
	public final String buildEventHelp()
	{
		// Stays null when nothing is selected, which leads to the fallback text below.
		String text = null;
		if (selectedEvent != null)
		{
			String noteText = "";
			String noteType = "";
			if (selectedEvent.hasNote())
			{
				noteType = HtmlBuilder.image(IconLoader.getIcon(this, "edit16.gif").getDescription());
				noteText = selectedEvent.getNote();
			}
			else
			{
				noteType = HtmlBuilder.image(IconLoader.getIcon(this, "state_null16.gif").getDescription());
			}

			// Build the help string
			HtmlBuilder help = new HtmlBuilder();
			help.beginBody();
			help.beginTable("");

			help.addRow(new String[] {HtmlBuilder.cell("Event name:"), HtmlBuilder.emptyCell(), HtmlBuilder.cell(selectedEvent.title)});

			help.addRow(new String[] {HtmlBuilder.cell("State:"),
							   HtmlBuilder.cell(HtmlBuilder.image(selectedEvent.status.getIconName())),
							   HtmlBuilder.cell(((EventAttribute)selectedEvent.status).label)});

			help.addRow(new String[] {HtmlBuilder.cell("Severity:"),
							   HtmlBuilder.cell(HtmlBuilder.image(selectedEvent.getKind().getIconName())),
							   HtmlBuilder.cell(((EventAttribute)selectedEvent.getKind()).label)});

			help.addRow(new String[] {HtmlBuilder.cell("Notes:"), HtmlBuilder.cell(noteType), HtmlBuilder.cell(noteText)});

			help.endTable();
			help.endBody();

			text = help.getHtml();
		}

		if (text == null)
		{
			text = "<html><body><font face=\"Arial, Helvetica, sans-serif\" size=\"3\">" +
				"Help is not available for this event." +
				"</font></body></html>";
		}

		return text;
	}


	/**
	 * Exports the state event list as comma-separated value text
	 * to the specified file.
	 * <p/>The exported columns are: {index, location, state, severity,
	 * name, date/time, notes}.
	 */
	public final void exportReport(File file) throws IOException
	{
		Preconditions.checkNotNull(file);

		Kf csv = new Kf();
		List events = stateEvents.getState();

		// print header, date, time, site etc
		csv.addRow(new Object[] { "Event Browser" });
		csv.addEmptyRow();
		csv.addEmptyRow();
		// The date and the time are each taken from a separate clock reading.
		csv.addRow(new Object[] { "Date", DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(System.currentTimeMillis())) });
		csv.addRow(new Object[] { "Time", DateFormat.getTimeInstance(DateFormat.FULL).format(new Date(System.currentTimeMillis())) });
		csv.addRow(new Object[] { "Site", siteInfo.getSite() });
		csv.addRow(new Object[] { "Terminal", siteInfo.getName2() });
		csv.addRow(new Object[] { "IP Address", networkInfo.getKeyName() });
		csv.addEmptyRow();
		csv.addEmptyRow();

		csv.addRow(
				new String[] {
					"INDEX",
					"LOCATION",
					"STATE",
					"SEVERITY",
					"NAME",
					"DATE/TIME",
					"NOTES"
				});

		for (int i = 0; i < events.size(); i++)
		{
			ReportEntry event = (ReportEntry)events.get(i);

			csv.addRow(
				new Object[] {
					Integer.toString(i + 1), //$NON-NLS-1$
					event.source.location,
					event.status,
					event.getKind(),
					event.getName(),
					DateFormatter.format(event.date.date, "dd-MMM-yyyy  HH:mm:ss", event.date.zone, false),
					(event.hasNote() ? event.getNote() : "")
			});
		}

		csv.export(file);

		// Remember the directory of the file.
		FileUtils.setLastDirectory(file);
		notifyChanged();
	}


	public final void setFollowSelection(boolean value)
	{
		if (followSelection != value)
		{
			followSelection = value;
			notifyChanged2();
		}
	}


	/*
	 * Returns <code>true</code> if the state selection follows the latest
	 * event of the state list, otherwise returns <code>false</code>.
	 */
	public final boolean isFollowSelection()
	{
		return followSelection;
	}


	/*
	 * Returns the table model of the state event list.
	 */
	public final SortableTableModel getStateModel()
	{
		return stateTableModel;
	}


	/*
	 * Returns the table model of the oid event list.
	 */
	public final SortableTableModel getOidModel()
	{
		return oidTableModel;
	}


	/*
	 * Returns the selection model of the state event list.
	 */
	public final ListSelectionModel getStateSelection()
	{
		return stateSelection;
	}


	/*
	 * Returns the selection model of the oid event list.
	 */
	public final ListSelectionModel getOidSelection()
	{
		return oidSelection;
	}


	public final boolean hasHelpTopic()
	{
		return topicExists;
	}


	public final boolean hasEventLog()
	{
		return eventModel.hasHistory();
	}


	/**
	 * Returns the event model's description.
	 */
	public final String getSourceLabel()
	{
		return eventModel.describeReset(false);
	}


	/* Returns true if the help system exists. */
	public final boolean isHelpAvailable()
	{
		return helpSystem.doesHelpSetExist();
	}


	/*
	 * Shows the help topic for the oid of the selected event.
	 * Displays a warning if the help system does not exist.
	 */
	public final void showHelp()
	{
		if (helpSystem.doesHelpSetExist())
		{
			// Shows nothing if no event is selected in the state list.
			ReportEntry event = stateSelection.selectedEvent;
			if (event != null) helpSystem.showEventOID(event.source.location.category.isExtended(), event.getEventId());
		}
		else helpSystem.showWarningMessage();
	}


	/*
	 * Invoked when one of the event lists changes.
	 */
	public final void onEvent(PropertyEvent pe)
	{
		if (pe.getSource() == stateEvents)
		{
			refreshStateList();
		}
		else if (pe.getSource() == oidEvents)
		{
			refreshOidList();
		}
	}


	/*
	 * Called after the state list is updated. Invalidates all rows
	 * and selects the latest event or restores the selection.
	 */
	private void refreshStateList()
	{
		stateTableModel.fireTableDataChanged();
		boolean event = false;
		// When following, the newest event is selected; only if that did not happen is the
		// previous selection restored.
		if (followSelection) event = getState();
		if (!event) stateSelection.reselect();
	}


	/*
	 * Called after the oid list is updated.
	 */
	private void refreshOidList()
	{
		oidTableModel.fireTableDataChanged();
		oidSelection.reselect();
	}


	/*
	 * Takes over the event selected in the state list and
	 * filters the oid list by its event id.
	 */
	private void applySelection()
	{
		ReportEntry event = stateSelection.selectedEvent;

		if (event != null)
		{
			boolean pr = true;
			// Listeners are notified only when the selected event actually changed.
			if (selectedEvent != null && selectedEvent.equals(event)) pr = false;
			selectedEvent = event;

			// Update internal state.
			oidFilter.setFilterOid(event.getEventId());
			oidSelection.selectEvent(event);
			if (helpSystem.doesHelpSetExist())
			{
				ReportEntry selected = stateSelection.selectedEvent;
				topicExists = helpSystem.doesTopicIdExist(selected.getEventId(), selected.source.location.category.isExtended());
			}

			if (pr) notifyChanged2();
		}
	}


	/*
	 * Maps by the correspondence: table column index -> event list sort key.
	 * Selecting the current sort key again toggles the sort order.
	 */
	private void setSortColumn(int index)
	{
		int s;
		// Column to sort key: 0 to 0, 1 to 2, 2 to 1, 3 to 5, 4 to 3, 5 to 4; getSortColumn must
		// stay the inverse of this map.
		switch (index)
		{
		case 0:
			s = 0; break;
		case 1:
			s = 2; break;
		case 2:
			s = 1; break;
		case 3:
			s = 5; break;
		case 4:
			s = 3; break;
		case 5:
			s = 4; break;
		default:
			s = 4; break;
		}

		boolean a = false;
		// A new key starts descending; the same key again flips the order.
		if (sorter.sortKey == s) a = !sorter.ascending;
		sorter.setSortOrder(s, a);
	}


	/*
	 * Returns <code>true</code> if the model is currently set to sort in ascending order.
	 */
	private boolean isSortAscending()
	{
		// Reports the opposite of the sorter's ascending flag.
		if (sorter.ascending) return false;
		return true;
	}


	/*
	 * Maps by the correspondence: event list sort key -> table column index.
	 * If no such column is found, returns <code>-1</code>.
	 */
	private int getSortColumn()
	{
		switch (sorter.sortKey)
		{
		case 0:
			return 0;
		case 1:
			return 2;
		case 2:
			return 1;
		case 3:
			return 4;
		case 4:
			return 5;
		case 5:
			return 3;
		default:
			return -1;
		}
	}


	/*
	 * Selects the latest event of the state list if it has changed
	 * and is contained in the list. Returns <code>true</code> if it was selected.
	 *
	 */
	private boolean getState()
	{
		boolean pr = false;
		ReportEntry event;
		// Acts only when the newest event differs from the one last handled, so repeated refreshes
		// do not reselect it.
		if ((event = stateEvents.getModel()) != null && pendingEvent != event)
		{
			pendingEvent = event;

			// The event may have been filtered out of the list.
			if (stateEvents.getState().contains(pendingEvent))
			{
				// Forcing the selection notifies listeners even if this event was already
				// selected.
				stateSelection.setSelectedEvent(pendingEvent, true);
				pr = true;
			}
		}

		return pr;
	}


	/*
	 * Notifies listeners, or counts the change while a batch update is running.
	 */
	private void notifyChanged2()
	{
		if (batchUpdate) pendingCount++;
		else notifyChanged();
	}


	/*
	 * Signals that a batch update is about to begin.
	 */
	private void beginBatch()
	{
		assert !batchUpdate;
		assert pendingCount == 0;

		batchUpdate = true;
		pendingCount = 0;
	}


	/*
	 * Signals that a batch update has completed.
	 */
	private void endBatch()
	{
		assert batchUpdate;

		batchUpdate = false;
		// Batching has ended, so this call notifies directly, once for all counted changes.
		if (pendingCount > 0) notifyChanged2();
		pendingCount = 0;
	}


	/*
	 * Called when the selection changes state.
	 */
	public static void applySelectionOf(EventBrowserPanel p)
	{
		p.applySelection();
	}


	/*
	 * Returns the state list.
	 */
	public static SortedFilterList getStateList(EventBrowserPanel p)
	{
		return p.stateEvents;
	}


	/*
	 * Returns the specified panel's oid list.
	 */
	public static SortedFilterList getOidList(EventBrowserPanel p)
	{
		return p.oidEvents;
	}


	/*
	 * Called for the event table model to query the sort column.
	 */
	public static int getSortColumnOf(EventBrowserPanel p)
	{
		return p.getSortColumn();
	}


	/*
	 * Called for the event table model to query the sort order.
	 */
	public static boolean isSortAscendingOf(EventBrowserPanel p)
	{
		return p.isSortAscending();
	}


	/*
	 * Called for the event table model to set the sort column.
	 */
	public static void setSortColumnOf(EventBrowserPanel p, int index)
	{
		p.setSortColumn(index);
	}

}
