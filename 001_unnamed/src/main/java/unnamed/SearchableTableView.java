package unnamed;

/**
 * A read-only table model whose rows can be filtered by a search field.
 */
public interface SearchableTableView extends TableView {
    boolean isRowEditable(int row);

    /**
     * Gives the row's item, by the same row index as isRowEditable.
     */
    Keyed getRowData(int row);
}
