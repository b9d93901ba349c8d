package unnamed;

/**
 * Table model with explicitly set dimensions.
 */
public abstract class AbstractGridTableModel extends ColumnLetterTableModel {

    // Table dimensions.
    private int rowCount = 0;
    private int columnCount = 0;

    /**
     * Obtains the number of table rows.
     *
     * @return the number of table rows.
     */
    public int getRowCount(){

        return rowCount;
    }// getRowCount

    /**
     * Sets the number of table rows.
     *
     * @param rowCount the number of required table rows.
     */
    public final void setRowCount( final int rowCount ){

        // Changing the count fires no event; call refresh to update listeners.
        if( rowCount != this.rowCount ){

            this.rowCount = rowCount;
        }
    }// setRowCount

    /**
     * Obtains the number of table columns.
     *
     * @return the number of table columns.
     */
    public int getColumnCount(){

        return columnCount;
    }// getColumnCount

    /**
     * Sets the number of table columns.
     *
     * @param columnCount the number of required table columns.
     */
    public final void setColumnCount( final int columnCount ){

        if( columnCount != this.columnCount ){

            this.columnCount = columnCount;
        }
    }// setColumnCount

    /**
     * Returns true if the specified cell is valid.
     *
     * @param row row to validate.
     * @param column column to validate.
     *
     * @return true if the specified cell is valid, false otherwise.
     */
    public final boolean isValidCell( final int row, final int column ){

        // Valid cells are 0 to count minus 1 in each dimension, so a 0 by 0 table has none.
        if( (row < 0) || (row >= rowCount ) || ( column < 0) || ( column >= columnCount ) ){

            return false;
        }

        return true;
    }// isValidCell

    /**
     * Fires a table data change.
     */
    public final void refresh(){

        fireTableDataChanged();
    }// refresh

    /**
     * Fires an update for the given index.
     *
     * @param row the index.
     */
    public final void resizeRows( final int row ){

        // The argument goes to fireColumnUpdated as is, despite the name of this method.
        fireColumnUpdated( row );
    }// resizeRows
}
