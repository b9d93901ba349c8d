package unnamed;

/**
 * The column class of the tree column of a TreeTable.
 */
public final class TreeColumn {
    private TreeColumn() {
    }
}
