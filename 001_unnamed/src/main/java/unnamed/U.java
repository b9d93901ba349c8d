/*
 * Abstract table model that shows ReportEntry rows in six fixed columns: location name, status,
 * kind, note, title and date. Subclasses supply the row list and the sort state. getValueAt reads
 * fields from the entry at the given row. getColumnClass reports each column's type, caching the
 * classes in static fields on first request.
 */
package unnamed;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class U extends AbstractTableModel implements SortableTableModel
{
    /**
     * Its length sets the column count. The three empty names head the status, kind and note
     * columns.
     */
    private static final String[] COLUMN_NAMES = new String[] { "Location", "", "", "", "Name", "Date/Time" };

    public abstract int getSortColumn();

    public abstract void setSortColumn(int sortColumn);

    public abstract boolean isSortAscending();

    public abstract List getRows();

    public int getColumnCount()
    {
        return COLUMN_NAMES.length;
    }

    public int getRowCount()
    {
        // A null row list counts as zero rows, so the table shows empty.
        if(getRows() != null)
		{
			return getRows().size();
		}
		else
		{
			return 0;
		}
    }

    public String getColumnName(int columnId)
    {
        return COLUMN_NAMES[columnId];
    }

    public Object getValueAt(int rowType, int column)
    {
        // Both indexes are checked first, so with six names and six cases the default branch is
        // not reached.
        if(rowType < 0 || rowType >= getRowCount() || column < 0 || column >= getColumnCount())
		{
			throw new IndexOutOfBoundsException("Asked for (" + rowType + "," + column + ") but size is " +
					"(" + getRowCount() + "," + getColumnCount() + ")");
		}

        Object ret = null;
        ReportEntry reportEntry = (ReportEntry)getRows().get(rowType);

        switch (column)
        {
            case 0: {
                // Follows the entry's source to its location name, so a null source or location
                // throws NullPointerException.
                ret = reportEntry.source.location.name;
                break;
            }
            case 1: {
                ret = reportEntry.status;
                break;
            }
            case 2: {
                ret = reportEntry.getKind();
                break;
            }
            case 3: {
                ret = reportEntry.getNote();
                break;
            }
            case 4: {
                ret = reportEntry.title;
                break;
            }
            case 5: {
                ret = reportEntry.date;
                break;
            }
            default: {
                assert ASSERTS_OFF_REMOVED || false : column;

                ret = null;
            }
        }
        return ret;
    }

    public Class getColumnClass(int columnId)
    {
        if(columnId < 0 || columnId >= getColumnCount())
		{
			throw new IndexOutOfBoundsException();
		}

        // Columns 0, 3 and 4 share the cached String class. Columns 1, 2 and 5 report AlarmState,
        // Severity and ZonedDate, which JTable uses to choose renderers.
        switch (columnId) {
            case 0:
            {
                if(stringClass == null)
				{
					stringClass = loadClass("java.lang.String");
				}
                return stringClass;
            }
            case 1:
            {
                if(skClass == null)
				{
					skClass = AlarmState.class;
				}
                return skClass;
            }
            case 2: {
                if(chClass == null)
				{
					chClass = Severity.class;
				}
                return chClass;
            }
            case 3: {
                if(stringClass == null)
				{
					stringClass = loadClass("java.lang.String");
				}
                return stringClass;
            }
            case 4: {
                if(stringClass == null)
				{
					stringClass = loadClass("java.lang.String");
				}
                return stringClass;
            }
            case 5: {
                if(gpClass == null)
				{
					gpClass = ZonedDate.class;
				}
                return gpClass;
            }
            default: {
                assert ASSERTS_OFF_REMOVED || false : columnId;

                if(objectClass == null)
				{
					// loadClass must return non-null, so [return] must be too.
					objectClass = loadClass("java.lang.Object");
				}
                return objectClass;
            }
        }
    }

    /**
     * True when assertions are disabled for this class.
     */
    public static final boolean ASSERTS_OFF_REMOVED;

    public static Class selfClass;

    static
    {
        // Caches U.class in selfClass and stores the negated assertion status. The flag is false
        // when assertions are enabled, so each assert then rests on its own condition.
        ASSERTS_OFF_REMOVED = !((selfClass == null ? (selfClass = U.class) : selfClass).desiredAssertionStatus());
    }

    public static Class stringClass;

    public static Class skClass;

    public static Class chClass;

    public static Class gpClass;

    public static Class objectClass;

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
