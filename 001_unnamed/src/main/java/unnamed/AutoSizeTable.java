/*
 * A JTable that sizes its columns and rows from the preferred sizes of the components its
 * renderers, header renderer and editors return. Column fitting measures row 0 or every row
 * through one chosen renderer, optionally the header too, then fixes the result as both maximum
 * and preferred width through applyColumnWidth. A renderer given to setAllRenderers is kept in
 * fallbackRenderer and from then on answers getCellRenderer for every cell. Unless keepDefaultUi
 * is true, the constructor installs DragConsumingTableUI.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class AutoSizeTable extends JTable {
   /**
    * When non-null, getCellRenderer returns it for every cell, ahead of column and class
    * renderers; only setAllRenderers sets it.
    */
   private TableCellRenderer fallbackRenderer;
   /**
    * Last resort for autoFitColumnRows when neither the column nor its column class supplies a
    * renderer.
    */
   private DefaultTableCellRenderer defaultCellRenderer;

   public AutoSizeTable() {
      this((TableModel)null, false);
   }

   public AutoSizeTable(boolean keepDefaultUi) {
      this((TableModel)null, keepDefaultUi);
   }

   public AutoSizeTable(TableModel model, boolean keepDefaultUi) {
      super(model);
      this.fallbackRenderer = null;
      this.defaultCellRenderer = new DefaultTableCellRenderer();
      // 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row is selected at a time.
      this.setSelectionMode(0);
      if(!keepDefaultUi) {
         this.setUI(new DragConsumingTableUI());
      }

   }

   public void setSize(int width, int height) {
      // While a cell is being edited, resizing only ends the edit.
      if(this.isEditing()) {
         int row = this.getEditingRow();
         int column = this.getEditingColumn();
         // Both indices are -1 when no cell is being edited, so an editor is looked up only for a
         // real cell; the requested size is dropped, not applied later.
         if(row != -1 && column != -1) {
            javax.swing.table.TableCellEditor editor = this.getCellEditor(row, column);
            editor.stopCellEditing();
         }
      } else {
         super.setSize(width, height);
      }

   }

   /**
    * Changes only this column's renderer; once setAllRenderers has set fallbackRenderer,
    * getCellRenderer no longer consults it.
    */
   public final void setColumnRenderer(int column, TableCellRenderer renderer) {
      javax.swing.table.TableColumn tableColumn;
      (tableColumn = this.getColumnModel().getColumn(column)).setCellRenderer(renderer);
   }

   public final void setAllRenderers(TableCellRenderer renderer) {
      for(int i = 0; i < this.getColumnCount(); ++i) {
         javax.swing.table.TableColumn tableColumn;
         (tableColumn = this.getColumnModel().getColumn(i)).setCellRenderer(renderer);
         // Lowering the minimum to 1 lets a later fit make the column narrower, since TableColumn
         // clamps the preferred width to its minimum.
         tableColumn.setMinWidth(1);
      }

      this.fallbackRenderer = renderer;
   }

   public TableCellRenderer getCellRenderer(int row, int column) {
      TableCellRenderer renderer = this.fallbackRenderer;
      if(this.fallbackRenderer != null) {
         return renderer;
      } else {
         renderer = super.getCellRenderer(row, column);
         return renderer;
      }
   }

   public final void setColumnWidth(int column, int width) {
      javax.swing.table.TableColumn tableColumn;
      applyColumnWidth(tableColumn = this.getColumnModel().getColumn(column), width, true);
   }

   /**
    * The maximum is set first because TableColumn clamps the preferred width to the current
    * maximum; with fixed false only the preferred width changes and the old maximum still bounds
    * it.
    */
   public static void applyColumnWidth(javax.swing.table.TableColumn tableColumn, int width, boolean fixed) {
      if(fixed) {
         tableColumn.setMaxWidth(width);
      }
      tableColumn.setPreferredWidth(width);

   }

   public final void autoFitColumn(int column, int minWidth, int padding, boolean includeHeader) {
      this.autoFitColumnRows(column, minWidth, padding, includeHeader, false);
   }

   /**
    * Example: row widths 40 and 65, header 50 (counted as 60), minWidth 30 and padding 4 give
    * max(65, 60, 30) + 4 = 69 as maximum and preferred width. With allRows false only row 0 is
    * measured, even when the model is empty.
    */
   public final void autoFitColumnRows(int column, int minWidth, int padding, boolean includeHeader, boolean allRows) {
      int width = 0;
      int rowCount = allRows?this.getRowCount():1;
      javax.swing.table.TableColumn tableColumn;
      TableCellRenderer renderer;
      // The renderer comes from the column, then the column class's default, then
      // defaultCellRenderer.
      if((renderer = (tableColumn = this.getColumnModel().getColumn(column)).getCellRenderer()) == null && (renderer = this.getDefaultRenderer(this.getModel().getColumnClass(column))) == null) {
         renderer = this.defaultCellRenderer;
      }

      for(int row = 0; row < rowCount; ++row) {
         Object value;
         try {
            value = this.getModel().getValueAt(row, column);
         } catch (IndexOutOfBoundsException e) {
            value = null;
         }

         Component component;
         if((component = renderer.getTableCellRendererComponent(this, value, false, false, row, column)) != null) {
            int cellWidth = component.getPreferredSize().width;
            width = Math.max(width, cellWidth);
         }
      }

      TableCellRenderer headerRenderer;
      // The header uses the table header's default renderer and gets 10 extra pixels; with no
      // header, no header term is counted.
      if(includeHeader && (headerRenderer = this.getTableHeader() != null?this.getTableHeader().getDefaultRenderer():null) != null) {
         Component headerComponent = headerRenderer.getTableCellRendererComponent(this, tableColumn.getHeaderValue(), false, false, 0, 0);
         int headerWidth = headerComponent.getPreferredSize().width;
         width = Math.max(width, headerWidth + 10);
      }

      width = Math.max(width, minWidth);
      applyColumnWidth(tableColumn, width + padding, true);
   }

   public final void autoFitRowHeight(int padding, boolean includeEditors) {
      int maxHeight = 0;
      TableCellRenderer renderer = null;
      int height = 0;
      int editorHeight = 0;
      // With no rows or columns nothing is measured and the row height is kept. Otherwise one
      // height for all rows comes from row 0: the tallest renderer component and, with
      // includeEditors, the tallest editor of a cell editable at row 0, plus padding, e.g. 16, 18
      // and an editor of 22 with padding 2 give 24.
      if(this.getModel().getColumnCount() > 0 && this.getModel().getRowCount() > 0) {
         for(int column = 0; column < this.getModel().getColumnCount(); ++column) {
            javax.swing.table.TableColumn tableColumn;
            TableCellRenderer columnRenderer;
            if((columnRenderer = (tableColumn = this.getColumnModel().getColumn(column)).getCellRenderer()) != null) {
               renderer = columnRenderer;
            } else {
               renderer = this.getDefaultRenderer(this.getModel().getColumnClass(column));
               assert renderer != null : (new StringBuffer()).append("no default renderer for column ").append(column).append(" (rows:").append(this.getModel().getRowCount()).append(",columns:").append(this.getModel().getColumnCount()).append(")").toString();
            }

            Component component;
            height = (component = renderer.getTableCellRendererComponent(this, this.getModel().getValueAt(0, column), false, false, 0, column)).getPreferredSize().height;
            if(height > maxHeight) {
               maxHeight = height;
            }

            if(includeEditors && this.isCellEditable(0, column)) {
               javax.swing.table.TableCellEditor editor;
               if((editor = tableColumn.getCellEditor()) == null) {
                  editor = this.getDefaultEditor(this.getModel().getColumnClass(column));
               }

               Component editorComponent;
               editorHeight = (editorComponent = editor.getTableCellEditorComponent(this, this.getModel().getValueAt(0, column), false, 0, column)).getPreferredSize().height;
               if(editorHeight > maxHeight) {
                  maxHeight = editorHeight;
               }
            }
         }

         this.setRowHeight(maxHeight + padding);
      }

   }
}
