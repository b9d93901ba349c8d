package unnamed;

/**
 * A table view whose rows can be asked for their data and selection state.
 */
public interface EditableView2 extends TableView {
    boolean isRowSelected(int row);

    /**
     * The data item behind the given row index.
     */
    Keyed getRow(int row);

    /** True when pending changes are written when the view starts. */
    boolean flushDeferred();
}
