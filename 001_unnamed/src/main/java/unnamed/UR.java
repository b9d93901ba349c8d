/*
 * Presents a wrapped TableModel in sorted order through a list of SortableRow objects, one per
 * model row. Each SortableRow holds its model row index and a sort key captured when the row is
 * built. Reads and writes go through that list, so view row i is the model row held at sortedRows
 * position i. A listener on the wrapped model turns its insert, delete and update events into
 * matching list changes and fires events to listeners registered here. sortByColumn and
 * setReversed call resort, which rebuilds the rows and reports only the positions that changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Sort wrapper around TableModel.
 */
public class UR implements TableModel
{
    public UR(TableModel wrapped)
    {
        model = wrapped;
        // The list is built before the listener is added, so events always find it. While
        // sortColumn is -1 the rows stay in model order.
        sortedRows = buildSortedRows();

        model.addTableModelListener(new TableModelListener()
        {
            public final void tableChanged(TableModelEvent event)
            {
                if(event.getType() == TableModelEvent.INSERT)
                {
                    insertRowsFor(UR.this, event.getFirstRow(),
                            event.getLastRow());
                }
                else if(event.getType() == TableModelEvent.DELETE)
                {
                    removeRowsFor(UR.this, event.getFirstRow(),
                            event.getLastRow());
                }
                else if(event.getType() == TableModelEvent.UPDATE)
                {
                    updateRowsFor(UR.this, event.getFirstRow(),
                            event.getLastRow(), event.getColumn());

                    // Resorts when all columns changed or when the changed column is the sort
                    // column.
                    if(event.getColumn() == TableModelEvent.ALL_COLUMNS || event.getColumn() == getSortColumn(
                            UR.this))
                    {
                        // Sort keys are copied into each SortableRow when it is made. A changed
                        // sort column therefore leaves stale keys until resort builds fresh rows.
                        resortModel(UR.this);
                    }
                }
            }
        });
    }

    /**
     * Affects only rows built later, by an insert, resort or sortByColumn; it does not resort by
     * itself.
     */
    public final void setComparator(int sortColumn, Comparator comparator)
    {
        comparators.put(new Integer(sortColumn), comparator);
    }

    private void insertRows(int first, int last)
    {
        assert ASSERTS_OFF_REMOVED || first <= last;

        SortableRow[] rows = new SortableRow[last - first + 1];

        for(int i = 0; i < rows.length; i++)
        {
            rows[i] = new SortableRow(model, first + i, sortColumn,
                    createComparator());
        }

        // The new rows are sorted among themselves and then merged into the list. position only
        // moves forward because each later new row sorts at or after the one before it. Each
        // insertion fires a one-row INSERT at its view position.
        Arrays.sort(rows);

        int position = 0;

        for(int index = 0; index < rows.length; index++)
        {
            SortableRow row = rows[index];

            // For example, with keys [1,5,9] and new rows [3,7], 3 goes in at position 1, giving
            // [1,3,5,9]. 7 then scans on from 1 and stops before 9, at position 3.
            while(position < sortedRows.size() && row.compareTo(sortedRows.get(
                    position)) > 0)
            {
                position++;
            }

            sortedRows.add(position, row);
            fireChange(position, position, TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.INSERT);
        }
    }

    private void removeRows(int first, int last)
    {
        assert ASSERTS_OFF_REMOVED || first <= last;

        int i = 0;

        // Removed model rows can sit anywhere in sorted order, so the whole list is scanned. i is
        // not advanced after a removal because the next row has shifted into slot i.
        while(i < sortedRows.size())
        {
            SortableRow row = (SortableRow)sortedRows.get(i);

            if(row.isInRange(first, last))
            {
                sortedRows.remove(i);
                fireChange(i, i, TableModelEvent.ALL_COLUMNS,
                        TableModelEvent.DELETE);
            }
            else
            {
                i++;
            }
        }

        fireChange(0, sortedRows.size() - 1, TableModelEvent.ALL_COLUMNS,
                TableModelEvent.UPDATE);
    }

    private void updateRows(int first, int last, int column)
    {
        assert ASSERTS_OFF_REMOVED || first <= last;

        // Each model row is mapped to its own view position. A contiguous model range may
        // therefore produce scattered single-row UPDATE events.
        for(int i = 0; i < sortedRows.size(); i++)
        {
            SortableRow row = (SortableRow)sortedRows.get(i);

            if(row.isInRange(first, last))
            {
                fireChange(i, i, column, TableModelEvent.UPDATE);
            }
        }
    }

    private void resort()
    {
        // Fresh rows carry fresh sort keys. Each run of changed positions is copied in and
        // reported as one UPDATE. For example, old [r0,r1,r2] and new [r2,r1,r0] fire 0..0 and
        // then 2..2, because r1 stays in place.
        List newRows = buildSortedRows();

        assert ASSERTS_OFF_REMOVED || newRows.size() == sortedRows.size();

        for(int i = 0; i < sortedRows.size(); i++)
        {
            int start = i;

            for(; i < sortedRows.size(); i++)
            {
                SortableRow candidate = (SortableRow)newRows.get(i);
                SortableRow current = (SortableRow)sortedRows.get(i);

                // A row already in place ends the current run, and the outer loop then steps past
                // it.
                if(current.isSameRow(candidate))
				{
					break; // row already in place
				}

				sortedRows.set(i, candidate);
			}

			if(start != i)
			{
				fireChange(start, i - 1, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE);
			}
        }
    }

    private List buildSortedRows()
    {
        int size = model.getRowCount();
        List ret = new ArrayList(size);

        for(int i = 0; i < size; i++)
        {
            SortableRow row = new SortableRow(model, i, sortColumn,
                    createComparator());
            ret.add(row);
        }

        if(sortColumn != -1)
        {
            // With sortColumn -1 each row's key is its own index, so the list already has model
            // order and sorting is skipped.
            Collections.sort(ret);
        }

        return ret;
    }

    private Comparator createComparator()
    {
        // Uses the comparator registered for the current column, or natural ordering if none is
        // registered. When reversed, the result is wrapped, so reversal also applies to custom
        // comparators.
        Comparator result = (Comparator)comparators.get(new Integer(sortColumn));

        if(result == null)
        {
            result = new ComparableComparator();
        }

        if(reversed)
        {
            result = new ReverseComparator(result);
        }

        return result;
    }

    public final void sortByColumn(int column)
    {
        // This resets reversed, so descending order needs setReversed after this call.
        sortColumn = column;
        reversed = false;
        resort();
    }

    public int getRowCount()
    {
        return model.getRowCount();
    }

    public int getColumnCount()
    {
        return model.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
        return model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column)
    {
        // row is a view position; SortableRow forwards the call to its model row.
        return ((SortableRow)sortedRows.get(row)).isCellEditable(column);
    }

    public Object getValueAt(int row, int column)
    {
        return ((SortableRow)sortedRows.get(row)).getValueAt(column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        ((SortableRow)sortedRows.get(row)).setValueAt(value, column);
    }

    public void addTableModelListener(TableModelListener l)
    {
        listeners.add(l);
    }

    /**
     * Every listener, in the order it was added, receives the same event with this wrapper as its
     * source.
     */
    private void fireChange(int firstRow, int lastRow, int column, int type)
    {
        TableModelEvent event = new TableModelEvent(this, firstRow, lastRow,
                column, type);
        Iterator iter = listeners.iterator();

        while(iter.hasNext())
        {
            TableModelListener listener = (TableModelListener)iter.next();
            listener.tableChanged(event);
        }
    }

    public void removeTableModelListener(TableModelListener l)
    {
        listeners.remove(l);
    }

    public final void setReversed(boolean reversed)
    {
        this.reversed = reversed;
        resort();
    }

    // true when assertions are disabled for this class
    public static final boolean ASSERTS_OFF_REMOVED;

    static
    {
        // Caches UR.class in urClass and stores the negated assertion status. With assertions
        // enabled the flag is false, so each assert tests its own condition.
        ASSERTS_OFF_REMOVED = !((UR.urClass == null ? (UR.urClass = UR.class) : UR.urClass).desiredAssertionStatus());
    }

    private TableModel model;

    /**
     * The sort column.
     * <br/>-1 if there's no sort column.
     */
    public int sortColumn = -1;

    private List sortedRows;

    private List listeners = new ArrayList();

    private Map comparators = new HashMap();

    public boolean reversed;

    /**
     * These static helpers let the anonymous listener reach the private operations through an
     * explicit table argument.
     */
    public static void insertRowsFor(UR table, int first, int last)
    {
        table.insertRows(first, last);
    }

    public static void removeRowsFor(UR table, int first, int last)
    {
        table.removeRows(first, last);
    }

    public static void updateRowsFor(UR table, int first, int last, int column)
    {
        table.updateRows(first, last, column);
    }

    public static int getSortColumn(UR table)
    {
        return table.sortColumn;
    }

    public static void resortModel(UR table)
    {
        table.resort();
    }

    public static Class urClass;

    /**
     * Rethrows a missing class as NoClassDefFoundError, keeping the original exception as its
     * cause.
     */
    public static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
