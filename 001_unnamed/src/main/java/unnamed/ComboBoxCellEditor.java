package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;

/**
 * Table cell editor offering a choice in a combo box: the fixed options, or when an option source
 * is set, the options it gives for the edited cell as fetchRows(column, row).
 */
public class ComboBoxCellEditor extends DefaultCellEditor {
	public TableSource2 optionSource;
	private final Object[] options;

	public ComboBoxCellEditor() {
		// No fixed options: the combo stays empty unless an option source is set.
		this(new Object[0]);
	}

	public ComboBoxCellEditor(Object[] options) {
		super(new JComboBox());
		this.options = options;
		// One click starts the edit.
		setClickCountToStart(1);
	}

	public void setItemRenderer(ListCellRenderer renderer) {
		((JComboBox) editorComponent).setRenderer(renderer);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// A new model on every edit, so each cell may offer other choices; the option source wins
		// over the fixed options.
		final Object[] items = optionSource != null ? optionSource.fetchRows(column, row) : options;
		((JComboBox) editorComponent).setModel(new DefaultComboBoxModel(items));
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
}
