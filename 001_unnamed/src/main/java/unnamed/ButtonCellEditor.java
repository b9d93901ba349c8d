/*
 * Table cell editor that shows one button inside a panel, and shows the button only when the cell
 * value is Boolean true.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;

public final class ButtonCellEditor extends DefaultCellEditor {

  private final JButton button;
  private final JPanel panel = new JPanel();

  /**
   * Construct the cell editor with a label string
   */
  public ButtonCellEditor(String buttonString) {
    // The combo box is only there to satisfy the superclass constructor; editorComponent is
    // replaced by the panel a few lines later.
    super(new JComboBox());
    this.button = new JButton(buttonString);
    this.panel.add(this.button);
    this.editorComponent = this.panel;

    // The delegate ignores incoming values, so getCellEditorValue returns the delegate's value
    // field unchanged. Registered as the button's action listener, the delegate stops editing when
    // the button is clicked.
    this.delegate = new EditorDelegate() {

      public final void setValue(Object newValue) {
      }

      public final Object getCellEditorValue() {
        return this.value;
      }
    };

    this.button.addActionListener(this.delegate);
  }

  /**
   * override the superclass method - adjust the button visibility here
   */
  public final Component getTableCellEditorComponent(JTable table,
      Object value, boolean isSelected, int row, int column) {
    // The background is set only for selected cells, so an unselected cell keeps whatever
    // background the shared panel last had.
    if (isSelected) {
      this.panel.setBackground(table.getSelectionBackground());
    }
    JButton button;
    boolean visible;

    // Null, non-Boolean and false values all hide the button.
    if ((value instanceof Boolean) && ((Boolean) value)) {
      button = this.button;
      visible = true;
    } else {
      button = this.button;
      visible = false;
    }
    button.setVisible(visible);

    return this.panel;
  }
}
