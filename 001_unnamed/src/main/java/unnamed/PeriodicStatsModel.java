/*
 * Keeps a bounded history of time-series rows, one built per monitor source of a component set.
 * Each row holds the source's records by category plus the alarm-log events inside its date range,
 * read through three filtered row lists. onStart clears the history, subscribes to component-set
 * data events and builds a row for every source. Each later data event adds at most one row, and
 * list changes refresh the event lists of every existing row. Listeners on the lists are removed
 * around these rebuilds and refreshes and added back afterwards. Each change is announced as a
 * PropertyEvent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PeriodicStatsModel extends BaseModelController implements UnitInfo {

    /**
     * Holds at most the bucketCount given to the constructor; getState reports that capacity.
     */
    private BoundedHistory history;

    private final ComponentSet componentSet;
    /**
     * All three lists read the same alarm log. allRows filters by date only, configRows by date
     * and the "Configuration changed" name, and softwareRows by date and the "Software changed"
     * name.
     */
    private final SortedFilterList allRows;
    private final SortedFilterList configRows;
    private final SortedFilterList softwareRows;
    private final DateRangeFilter dateFilter;
    private final DateRangeFilter configDateFilter;
    private final DateRangeFilter softwareDateFilter;
    private final NameFilter configEventFilter;
    private final NameFilter softwareEventFilter;
    private final EventChangeListener clearListener;
    private final EventChangeListener configChangeListener;
    private final EventChangeListener softwareChangeListener;
    private final EventChangeListener dataChangeListener;
    private final HistoryPanel historyPanel;

    public PeriodicStatsModel(ModuleContext context, ComponentSet componentSet, int bucketCount,
                              AlarmLog alarmLog, HistoryPanel historyPanel) {
        super(context);

        Preconditions.check(alarmLog, componentSet, historyPanel);

        history = new BoundedHistory(bucketCount);

        clearListener = new EventChangeListener() {

            // The empty label makes selectData fall through to the unfiltered date list.
            private final String label = "";

            public final void eventOccurred(PropertyEvent ev) {
                notifyChanged(label);
            }
        };

        configChangeListener = new EventChangeListener() {

            private final String label = "Configuration changed";

            public final void eventOccurred(PropertyEvent ev) {
                notifyChanged(label);
            }
        };

        softwareChangeListener = new EventChangeListener() {

            private final String label = "Software changed";

            public final void eventOccurred(PropertyEvent ev) {
                notifyChanged(label);
            }
        };

        dataChangeListener = new EventChangeListener() {

            public final void eventOccurred(PropertyEvent ev) {
                onDataEvent(ev);
            }
        };

        this.componentSet = componentSet;

        allRows = new SortedFilterList(context, alarmLog, historyPanel);
        configRows = new SortedFilterList(context, alarmLog, historyPanel);
        softwareRows = new SortedFilterList(context, alarmLog, historyPanel);
        dateFilter = new DateRangeFilter("datefilter");
        softwareDateFilter = new DateRangeFilter("softwareDatefilter");
        configDateFilter = new DateRangeFilter("configDatefilter");
        configEventFilter = new NameFilter("configEventNameFilter", "Configuration changed");
        softwareEventFilter = new NameFilter("softwareEventNameFilter", "Software changed");

        allRows.addFilter(dateFilter);
        configRows.addFilter(configDateFilter);
        configRows.addFilter(configEventFilter);
        softwareRows.addFilter(softwareDateFilter);
        softwareRows.addFilter(softwareEventFilter);
        this.historyPanel = historyPanel;

        addDependent(this.componentSet);
        addDependent(this.historyPanel);
        addDependent(allRows);
        addDependent(configRows);
        addDependent(softwareRows);
    }

    public final synchronized int getCount()
    {
        return history.size();
    }

    public final synchronized TimeSeriesRange getItem(int index)
    {
        return history.get(index);
    }

    /**
     * start greater than end throws. If either index is outside the history, an empty array is
     * merged instead of the buckets from start to end.
     */
    public final synchronized TimeSeriesRange getItemAt(int start, int end) {
        if (start > end) {
            throw new IllegalArgumentException();
        }

        List buckets = new ArrayList();
        if (history.isValidIndex(start) && history.isValidIndex(end)) {
            buckets = history.getRange(start, end);
        }

        TimeSeriesRange[] bucketArray = (TimeSeriesRange[]) buckets.toArray(new TimeSeriesRange[buckets.size()]);
        return TimeSeriesRange.merge(bucketArray);
    }

    public final String getLabel() {
        return historyPanel.describeReset(false);
    }

    public final boolean isEnabled() {
        return historyPanel.hasHistory();
    }

    public final void onStart() {
        // Cleared first because rebuild(false, ...) asserts that the history is empty.
        history.clear();

        componentSet.addItem(dataChangeListener);

        registerListeners();

        rebuild(false, -1);
    }

    public final void onStop() {
        componentSet.removeItem(dataChangeListener);

        unregisterListeners();
    }

    private synchronized void rebuild(boolean notifyData, int sourceIdx) {
        // Nothing is built while the component set is not selectable.
        if (!componentSet.isSelectable())
        {
            return;
        }
        unregisterListeners();

        MonitorSource[] sources = componentSet.getComponents();
        if (sources.length == 0)
        {
            return;
        }

        if (notifyData)
        {
            // A row is built only for a source index at or past the current history size; e.g.
            // with 3 rows, index 3 adds a row and index 1 does nothing.
            assert sourceIdx >= 0;

            // Build Single Case
            if (sourceIdx >= history.size())
            {
                int index = createRow(sources[sourceIdx]);

                Set categories = new HashSet(Arrays.asList(sources[sourceIdx].getCategories()));
                // The source index is reported as the column only when the push returns 0,
                // otherwise -1.
                int column = (index == 0) ? (sourceIdx) : (-1);

                fireDataChanged(categories, column, index);
            }
        }
        else
        {
            // Full build: one row per source, each announced with its own index as the column.
            assert history.size() == 0;

            // Rebuild Current Periods
            for (int i = 0; i < sources.length; i++)
            {
                int index = createRow(sources[i]);

                Set categories = new HashSet(Arrays.asList(sources[i].getCategories()));

                int column = i;

                fireDataChanged(categories, column, index);
            }
        }

        registerListeners();
    }

    private synchronized int createRow(MonitorSource source)
    {
        // When the panel reports the source's secondary status as after reset, no row is built and
        // 0 is returned.
        if (historyPanel.isAfterReset(source.getSecondaryStatus())) {
            return 0;
        }

        TimeSeriesRange row = new TimeSeriesRange(
            source.getPrimaryStatus(),
            source.getSecondaryStatus(),
            source.hasData());

        fillRow(source, row);

        // Each call first narrows its list's date filter to this row's start and end dates, then
        // reads the list.
        List configData = getConfigData(row);
        List softwareData = getSoftwareData(row);
        List eventData = getDateData(row);

        // EVENT_DETECTED holds all events of the period; CONFIGURATION_CHANGES pairs the
        // configuration and software lists.
        row.putValue(new KeyPair(ReportCategory.EVENT_DETECTED, ProtectionRole.NONE), new ReportResult(eventData));
        row.putValue(new KeyPair(ReportCategory.CONFIGURATION_CHANGES, ProtectionRole.NONE), new PathListPair(configData, softwareData));

        // Push to history
        return indexOf(row);
    }

    private static void fillRow(MonitorSource source, TimeSeriesRange row)
    {
        // Adds one entry per category of the source, each keyed with the PRIMARY role.
        ReportCategory[] types = source.getCategories();
        for (int i = 0; i < types.length; i++)
        {
            row.putValue(
                new KeyPair(
                    types[i],
                    ProtectionRole.PRIMARY),
                source.getRecords(types[i]));
        }
    }

    private synchronized int indexOf(TimeSeriesRange row)
    {
        assert row != null;

        // The returned index is what push reports and is passed on as the dropped-bucket count or
        // used to pick the column.
        return history.push(row);
    }

    private synchronized void notifyChanged(String p)
    {
        unregisterListeners();

        List list;
        // Re-reads the list chosen by the label for every row and replaces the row's
        // EVENT_DETECTED contents only when that list is non-empty and the result exists.
        for (int i = 0; i < history.size(); i++)
        {
            TimeSeriesRange row = history.get(i);

            if ((list = selectData(row, p)).size() > 0)
            {
                ReportResult info = (ReportResult)row.getValue(new KeyPair(ReportCategory.EVENT_DETECTED, ProtectionRole.NONE));

                if (info != null) {
                    info.replaceAll(list);
                }
            }
        }

        // One event for the whole refresh, with column -1 and zero buckets dropped.
        notifyPeriodChanged(ReportCategory.EVENT_DETECTED, -1, 0);

        registerListeners();
    }

    private List selectData(TimeSeriesRange period, String filter)
    {
        List list = null;

        // Exact matches only; any other label, including the empty one, selects the unfiltered
        // date list.
        if (filter.equals("Software changed")) {
            list = getSoftwareData(period);
        }
        else if (filter.equals("Configuration changed")) {
            list = getConfigData(period);
        }
        else {
            list = getDateData(period);
        }

        return list;
    }

    private List getConfigData(TimeSeriesRange period)
    {
        configDateFilter.setRange(period.start.date, period.end.date);
        return configRows.getState();
    }

    private List getSoftwareData(TimeSeriesRange period)
    {
        softwareDateFilter.setRange(period.start.date, period.end.date);
        return softwareRows.getState();
    }

    private List getDateData(TimeSeriesRange period)
    {
        dateFilter.setRange(period.start.date, period.end.date);
        return allRows.getState();
    }

    private void unregisterListeners()
    {
        allRows.itemRemoved(clearListener);
        configRows.itemRemoved(configChangeListener);
        softwareRows.itemRemoved(softwareChangeListener);
    }

    private void registerListeners()
    {
        allRows.itemAdded(clearListener);
        configRows.itemAdded(configChangeListener);
        softwareRows.itemAdded(softwareChangeListener);
    }

    private void notifyPeriodChanged(ReportCategory type, int p, int removed)
    {
        Set changes = new HashSet();
        changes.add(type);

        fireDataChanged(changes, p, removed);
    }

    private void fireDataChanged(Set changes, int column, int removed)
    {
        // Listeners read the changed categories, the column and the dropped-bucket count under
        // these three keys.
        PropertyEvent ev = new PropertyEvent(this, name);
        ev.put("periodDataType", changes);
        ev.put("column", new Integer(column));
        ev.put("bucketsDropped", new Integer(removed));
        dispatch(ev);
    }

    private synchronized void onDataEvent(PropertyEvent ev)
    {
        // Expects an Integer under "bucketChangeIndex"; the value is the source index passed to
        // rebuild.
        Integer sourceIndex = (Integer)ev.get("bucketChangeIndex");
        int idx = sourceIndex.intValue();

        rebuild(true, idx);
    }

    public final List getAllRows() {
        // Covers indexes 0 to size minus 1 of the history.
        return history.getRange(0, history.size() - 1);
    }

    public final int getState() {
        // Returns the history's capacity, not its current size.
        return this.history.capacity;
    }

}
