/*
 * Swing TreeModel extended with columns, so each node can report, display, edit and set a value
 * for each column index.
 */
package unnamed;

import javax.swing.tree.TreeModel;

public interface TreeDataModel
        extends TreeModel {
    int getColumnCount();

    String getNodeLabel(int i);

    Class getColumnClass(int i);

    Object getDisplayValue(Object o, int i);

    boolean isColumnEditable(Object o, int i);

    void setValueAt(Object value, Object o, int i);

    Object getValueAt(Object o, int i);
}
