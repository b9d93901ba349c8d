/*
 * A single-selection tree model whose row list selection ignores clear requests and whose row
 * reset cannot re-enter itself.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.DefaultListSelectionModel;

public final class GuardedTreeSelectionModel extends DefaultTreeSelectionModel
        implements TreeSelectionModelExt {

    private boolean resetting = false;

    public GuardedTreeSelectionModel() {
        super();

        setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);

        // list selection that ignores requests to clear it
        listSelectionModel = new DefaultListSelectionModel() {
            public void clearSelection() {}
        };
        listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public final ListSelectionModel getListSelectionModel() {
        return listSelectionModel;
    }

    public final boolean isResetting() {
        return resetting;
    }

    /**
     * Lets callers mark a reset as in progress, so resetRowSelection is skipped until the flag is
     * cleared.
     */
    public final void setResetting(boolean resetting) {
        this.resetting = resetting;
    }

    /**
     * Resets the row selection unless a reset is already in progress.
     */
    public final void resetRowSelection() {
        if (!resetting) {
            // The flag makes any nested call during the superclass reset return at once; finally
            // clears it even if the reset throws.
            resetting = true;
            try {
                super.resetRowSelection();
            } finally {
                resetting = false;
            }
        }
    }

}
