/*
 * Lifecycle-bound contract for a row table: adding, inserting, range removal, cell editing,
 * selection, scrolling, labels and refresh. It exposes the backing Swing TableModel and
 * ListSelectionModel so a view can share them.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public interface RowModel
   extends Lifecycle
{

   void addRow(Object[] rowItems);

   void addRows(int count, Object[] rowItems);

   void resetView();

   void clearAll();

   void setCellValue(Object newValue,
                    int row, int column);

   void selectNext();

   void selectRow(int rowIdx);

   int getSelectedRow();

   void setLabel(int index, String label);

   void scrollToRow(int index);

   void refreshRows();

   void fireChanged();

   Keyed getRow(int rowIdx);

   TableModel getTableModel();

   void insertRow(int rowIdx, Object[] rowItems);

   void removeRange(int startIdx, int endIdx);

   void addEntry(String label, boolean checked, Keyed row);

   void setSelectedRow(int rowIndex);

   Object getCellValue(int row, int column);

   ListSelectionModel getSelectionModel();

   int getRowCount();

   boolean isRowEditable(int rowIdx);
}//RowModel
