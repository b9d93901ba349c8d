package unnamed;

/**
 * Marks a node of a tree table whose text cannot be edited.
 */
public interface ReadOnlyTreeNode {
}
