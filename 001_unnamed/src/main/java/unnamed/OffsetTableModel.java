/*
 * Table model placed at an offset inside a larger grid: columnStart and rowStart give where its
 * first column and row sit. containsColumn and toLocalColumn translate grid columns to this
 * model's columns. Row changes notify StateListener2 listeners through fireRefresh.
 */
package unnamed;

public abstract class OffsetTableModel extends AbstractGridTableModel implements HistoryTableModel
{
    public int columnStart = 0;
    public int rowStart = 0;


    public int rowCount2 = 0;

    public static Class ownClass;

    public final void setColumnStart(int position){
        if (position != columnStart) {
            columnStart = position;
        }
    }

    public final int getRowStart()
    {
        return rowStart;
    }

    public final void setRowStart(int position)
    {
        if (position != rowStart) {
            rowStart = position;
            fireRefresh();
        }
    }

    public final void setRowCount2(int count)
    {
        if (count != rowCount2) {
            rowCount2 = count;
            fireRefresh();
        }
    }

    public final int getRowCount2()
    {
        return rowCount2;
    }

    /**
     * True for columns in [columnStart, columnStart + getColumnCount()). For example, a start of 3
     * with 4 columns accepts 3 to 6 and rejects 7. A model with no columns accepts none.
     */
    public final boolean containsColumn(int column)
    {
        if (getColumnCount() > 0)
        {
            if ((column < (columnStart + getColumnCount())) && (column >= columnStart))
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Has no range check, so call containsColumn first; grid column 5 with a start of 3 gives
     * local column 2.
     */
    public final int toLocalColumn(int column)
    {
        return column - columnStart;
    }

    public final synchronized void addRefreshListener(StateListener2 callback){
        listenerList.add(StateListener2.class, callback);
    }

    public final void fireRefresh(){
        Object[] listeners = listenerList.getListenerList();
        Object source = new ChangeEvent3(this);
        // The listener list holds class/listener pairs, so the walk starts at the last pair and
        // steps back by 2, calling the most recently added listeners first.
        int index = listeners.length - 2;
        while (index >= 0)
        {
            if (listeners[index] == StateListener2.class)
            {
                StateListener2 listener = (StateListener2) listeners[index + 1];
                listener.onStateChanged();
            }
            index -= 2;
        }
    }

    public static Class loadClass(String name) {
        try{
            return Class.forName(name); 
        } catch (ClassNotFoundException imp) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(imp); 
        }
   }
}
