package unnamed;

import javax.swing.tree.TreeSelectionModel;

/**
 * Adds no members; it is a TreeSelectionModel under its own type name.
 */
public interface TreeSelectionModelExt extends TreeSelectionModel
{
}
