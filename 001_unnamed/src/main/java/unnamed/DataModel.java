package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The link history of a radio module or link as a table: a row per history row (G.826 seconds,
 * bit error ratio, RSL of each side shown, events, configuration), a column per period of the
 * quarter-hour or daily history in a window that scrolls over all periods. Selected columns are
 * the range the reports describe.
 */
public final class DataModel extends BaseModelController
{
    /** Periods shown at once. */
    public static final int WINDOW = 24;

    private final UnitInfo quarterHours;
    private final UnitInfo days;
    private final boolean dual;
    private final PathStatusMonitor path;
    private final ChannelBinding[] rows;
    private UnitInfo periods;
    private int offset = 0;
    private final HistoryTableModel table = new HistoryTableModel();
    private final DefaultListSelectionModel selection = new DefaultListSelectionModel();
    private final DefaultBoundedRangeModel window = new DefaultBoundedRangeModel(0, 0, 0, 0);

    /**
     * @param dual true for a link with both sides' histories merged: both RSL rows are shown
     */
    public DataModel(UnitInfo quarterHours, UnitInfo days, ModuleContext context, boolean dual, PathStatusMonitor path)
    {
        super(context);
        Preconditions.checkNotNull(quarterHours, days);
        Preconditions.checkNotNull(path);
        this.quarterHours = quarterHours;
        this.days = days;
        this.dual = dual;
        this.path = path;
        this.periods = quarterHours;
        // The order added here is the table's row order. The secondary RSL row exists only when
        // dual, so with dual there are 8 rows and the rows after it shift down by one; otherwise
        // there are 7.
        List bindings = new ArrayList();
        bindings.add(new ChannelBinding(PerformanceMetric.FIRST_COUNT, ProtectionRole.PRIMARY));
        bindings.add(new ChannelBinding(PerformanceMetric.SECOND_COUNT, ProtectionRole.PRIMARY));
        bindings.add(new ChannelBinding(PerformanceMetric.FOURTH_COUNT, ProtectionRole.PRIMARY));
        bindings.add(new ChannelBinding(PerformanceMetric.bitErrorRatio, ProtectionRole.PRIMARY));
        bindings.add(new ChannelBinding(PerformanceMetric.receivedSignalLevel, ProtectionRole.PRIMARY));
        if (dual)
            bindings.add(new ChannelBinding(PerformanceMetric.receivedSignalLevel, ProtectionRole.SECONDARY));
        bindings.add(new ChannelBinding(PerformanceMetric.eventsDetected, ProtectionRole.NONE));
        bindings.add(new ChannelBinding(PerformanceMetric.configurationChanges, ProtectionRole.NONE));
        rows = (ChannelBinding[]) bindings.toArray(new ChannelBinding[bindings.size()]);
        // A single interval lets the selection turn into one merged range, from the lowest to the
        // highest selected column.
        selection.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        selection.addListSelectionListener(new SelectionListener());
        addDependent(quarterHours);
        addDependent(days);
        addDependent(path);
        addLink(quarterHours);
        addLink(days);
        addLink(path);
    }

    /** Both sides' rows shown: a link with merged histories. */
    public final boolean isPrimaryShown()
    {
        return dual;
    }

    /** One side of a protected link shown. */
    public final boolean isSecondaryShown()
    {
        return !dual && path.getState();
    }

    /** Shows the daily periods, or the quarter-hour ones; the window moves to the latest. */
    public final void setDaily(boolean daily)
    {
        UnitInfo chosen = daily ? days : quarterHours;
        if (chosen != periods) {
            periods = chosen;
            // Column indexes refer to the previous period list, so the old selection would mark
            // unrelated periods.
            selection.clearSelection();
            update(true);
        }
    }

    public final boolean isDaily()
    {
        return periods == days;
    }

    /** The history reset that hides older periods, as the history shows it. */
    public final String getLabel()
    {
        return periods.getLabel();
    }

    public final void onEvent(PropertyEvent event)
    {
        // The window keeps following new periods while it shows the latest ones or is one period
        // short of them. With 100 periods, offsets 76 and 75 follow and 74 stays put. Changes of
        // the other sources only notify.
        if (event.getSource() == periods)
            update(offset + WINDOW >= periods.getCount() - 1);
        else
            notifyChanged();
    }

    /** Sizes the window to the periods; to the latest ones when asked or when it was there. */
    private void update(boolean latest)
    {
        int count = periods.getCount();
        int extent = Math.min(WINDOW, count);
        // Examples: 10 periods give extent 10 and first 0. 100 periods at latest give first 76. An
        // offset of 90 with 100 periods is clamped to 76 so the window stays full. No periods give
        // extent 0 and first 0.
        int first = latest ? count - extent : Math.min(offset, count - extent);
        window.setRangeProperties(first, extent, 0, count, false);
        offset = first;
        // Structure, not just data, changes here, because the column count and column names depend
        // on the period list.
        table.fireTableStructureChanged();
        notifyChanged();
    }

    public final ColumnLetterTableModel getTableModel()
    {
        return table;
    }

    /** The selected columns: the report range. */
    public final ListSelectionModel getSelectionModel()
    {
        return selection;
    }

    /** The position of the window over all periods, for its scroll bar. */
    public final BoundedRangeModel getPeriodModel()
    {
        return window;
    }

    /** Moves the window to start at the given period. */
    public final void scrollTo(int first)
    {
        int count = periods.getCount();
        // count minus the column count is the last start that still fills the window. With fewer
        // than WINDOW periods it is 0, so first is always 0.
        first = Math.max(0, Math.min(first, count - table.getColumnCount()));
        if (first != offset) {
            offset = first;
            // The selected columns now stand for other periods, so the selection is dropped.
            selection.clearSelection();
            table.fireTableDataChanged();
        }
    }

    public final TimeSeriesRange getFirstRange()
    {
        // Null while the period list is empty.
        return table.getColumnCount() == 0 ? null : periods.getItem(offset);
    }

    public final TimeSeriesRange getLastRange()
    {
        return table.getColumnCount() == 0 ? null : periods.getItem(offset + table.getColumnCount() - 1);
    }

    /** The selected periods merged into one, or null when none is selected. */
    public final TimeSeriesRange getSelectedRange()
    {
        if (selection.isSelectionEmpty() || table.getColumnCount() == 0)
            return null;
        // The highest index is clamped to the last shown column, so a selection reaching past the
        // window never reads a period outside it.
        int last = Math.min(selection.getMaxSelectionIndex(), table.getColumnCount() - 1);
        // Adding offset turns column indexes into period indexes.
        return periods.getItemAt(offset + selection.getMinSelectionIndex(), offset + last);
    }

    /** True when the row's values are of the given class, such as ValueRange for RSL rows. */
    public final boolean hasValueOfType(int row, Class type)
    {
        // Returns false for -1 and for any index outside the rows.
        return row >= 0 && row < rows.length && rows[row].path.category.categoryClass == type;
    }

    /** The binding of the row; null for no row (-1, a table's selected row when none is). */
    public final ChannelBinding getBindingAt(int row)
    {
        // Only negative rows are caught. An index at or past the row count throws
        // ArrayIndexOutOfBoundsException.
        return row < 0 ? null : rows[row];
    }

    public final ChannelBinding getBinding(int row)
    {
        return getBindingAt(row);
    }

    /** Rows are the history rows; the value of every cell of a column is its period. */
    private final class HistoryTableModel extends ColumnLetterTableModel
    {
        public final int getRowCount()
        {
            return rows.length;
        }

        public final int getColumnCount()
        {
            return Math.min(WINDOW, periods.getCount());
        }

        public final Object getValueAt(int row, int column)
        {
            // Every row of a column holds the same period. Rows differ only by their binding.
            return periods.getItem(offset + column);
        }

        /** The title of a row. */
        public final String columnName(int row)
        {
            return rows[row].toString();
        }

        /** The period start: time of day for quarter hours, the date for days. */
        public final String getColumnName(int column)
        {
            TimeSeriesRange period = periods.getItem(offset + column);
            if (period == null)
                return "";
            // false: the period's own zone is used, not the computer's.
            return DateFormatter.format(period.start.date, isDaily() ? "dd-MMM" : "HH:mm", period.start.zone, false);
        }
    }

    private final class SelectionListener implements ListSelectionListener
    {
        public final void valueChanged(ListSelectionEvent event)
        {
            // Only the final event is passed on, not the intermediate ones while a drag is in
            // progress.
            if (!event.getValueIsAdjusting())
                notifyEvent("selection", getSelectedRange());
        }
    }
}
