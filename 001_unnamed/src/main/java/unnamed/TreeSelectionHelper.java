/*
 * Tree selection contract: exposes the TreeModel, refreshes the tree, reports and changes the
 * selection, and looks up TreePaths for given objects.
 */
package unnamed;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public interface TreeSelectionHelper
    extends Describable2
{

    public abstract TreeModel getTreeModel();

    public abstract void refreshTree();

    public abstract TreePath[] getSelectionPaths();

    public abstract TreePath getPathFor(Object obj);

    public abstract TreePath findPath(Object obj);

    public abstract boolean hasSelection();

    public abstract void select(Object obj);

    public abstract boolean isSelected(Object obj);
}
