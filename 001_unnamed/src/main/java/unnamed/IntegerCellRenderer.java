/*
 * Table cell renderer for Integer values. Editable cells are drawn as a TimeSpinner showing the
 * value, and read-only cells as a non-editable text field holding the value's text. Both are given
 * the colours and border that DefaultTableCellRenderer chose, so selection and focus highlighting
 * still show.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

public class IntegerCellRenderer extends DefaultTableCellRenderer {
   private TimeSpinner editor = new TimeSpinner();
   private LimitedTextField label = new LimitedTextField();

   public IntegerCellRenderer() {
      this.label.setBorder(null);
      // 2 is SwingConstants.LEFT, so the text is left-aligned.
      this.label.setHorizontalAlignment(2);
      this.label.setEditable(false);
      this.editor.setBorder(null);
   }

   /**
    * The single editor and label are reused for every cell, so each call must set every property
    * it depends on again. Non-Integer values trip the assertion, and with assertions off the
    * editable path fails on the cast.
    */
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      assert value instanceof Integer;

      // Called for its side effects only: it sets this renderer's background and border for the
      // selection and focus state, and the lines below copy those onto the real components.
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      this.label.setBackground(this.getBackground());
      JTextField textField;
      (textField = this.editor.getTextField2()).setBackground(this.getBackground());
      textField.setHorizontalAlignment(2);
      this.label.setBorder(this.getBorder());
      this.editor.setBorder(this.getBorder());
      // Asks the model, so the same column can show a spinner in one row and plain text in
      // another.
      if (table.getModel().isCellEditable(row, column)) {
         this.editor.setValue((Integer)value);
         // Minimum, preferred and maximum are all fixed at 24 pixels high with zero width, so the
         // layout decides the width.
         this.editor.setMinimumSize(new Dimension(0, 24));
         this.editor.setPreferredSize(new Dimension(0, 24));
         this.editor.setMaximumSize(new Dimension(0, 24));
         JPanel panel;
         (panel = new JPanel()).setBackground(this.getBackground());
         panel.setBorder(null);
         panel.setLayout(new FormLayout());
         GridConstraints constraints = new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0);
         panel.add(this.editor, constraints);
         return panel;
      } else {
         this.label.setText(value.toString());
         return this.label;
      }
   }
}
