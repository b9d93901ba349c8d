/*
 * Adds no members to Swing's TableModel; it only names a distinct type.
 */
package unnamed;

import javax.swing.table.TableModel;

public interface HistoryTableModel extends TableModel 
{
}
