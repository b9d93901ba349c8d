/*
 * Table whose column headers show the sort state of a SortableTableModel and pass header clicks to
 * the model. Every added column gets the shared header renderer, which marks the sorted column
 * with an icon and an accessible description. A click maps the view column to its model column and
 * hands it to the model, which does the sorting itself. When no model is given the table uses
 * SortModel, which reports no sorted column and ignores clicks.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class SortableTable extends AutoSizeTable {
	// Default model with no sorted column
	private final class SortModel extends DefaultTableModel implements
			SortableTableModel {
		public int getSortColumn() {
			// -1 matches no model column, so no header shows a sort icon.
			return -1;
		}

		public void setSortColumn(int column) {
		}

		public boolean isSortAscending() {
			return true;
		}
	}

	/**
	 * One label is reused for every header cell, so each call must reset its text, icon and
	 * description.
	 */
	private DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer() {
		private JLabel label = new JLabel();

		private ImageIcon sortUpIcon;

		private ImageIcon sortDownIcon;

		{
			label.setHorizontalTextPosition(SwingConstants.LEADING);
			Border border = UIManager.getBorder("TableHeader.cellBorder");

			if (border != null) {
				label.setBorder(border);
			}

			Font font = UIManager.getFont("Table.font");

			if (font != null) {
				label.setFont(font);
			}

			sortUpIcon = IconLoader.getIcon(this, "sort_up.gif");
			sortDownIcon = IconLoader.getIcon(this, "sort_down.gif");
		}

		public final Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			String colKey = table.getColumnName(column);
			// The model's sort column is a model index. Converting keeps the match correct after
			// the user reorders columns.
			int modelCol = table.convertColumnIndexToModel(column);

			// A leading space pads the header text, and a null name gives an empty label.
			label.setText(colKey != null ? (" " + colKey) : "");

			SortableTableModel model = getSortModel();

			if (model.getSortColumn() == modelCol) {
				if (model.isSortAscending()) {
					label.setIcon(sortDownIcon);
					setHeaderDescription(label, colKey,
							"(sorted in descending order)");
				} else {
					label.setIcon(sortUpIcon);
					setHeaderDescription(label, colKey,
							"(sorted in ascending order)");
				}
			} else {
				label.setIcon(null);
				setHeaderDescription(label, colKey, "");
			}

			return label;
		}
	};

	public SortableTable() {
		super(true);

		// mouse listener for table header
		getTableHeader().addMouseListener(new MouseAdapter() {
			public final void mouseClicked(MouseEvent event) {
				sortOnHeaderClick(event);
			}
		});
	}

	public void setModel(TableModel model) {
		// Only the assertion checks the model type. With assertions off, a plain model fails later
		// at the cast in getSortModel.
		assert model instanceof SortableTableModel;

		super.setModel(model);
	}

	private SortableTableModel getSortModel() {
		TableModel model = getModel();

		assert model instanceof SortableTableModel;

		return (SortableTableModel) model;
	}

	public void addColumn(TableColumn aColumn) {
		super.addColumn(aColumn);
		// The renderer is set after super.addColumn, so columns JTable creates from the model get
		// it too.
		aColumn.setHeaderRenderer(headerRenderer);
	}

	public TableModel createDefaultDataModel() {
		// Supplies SortModel whenever JTable asks for a default model.
		return new SortModel();
	}

	private void sortOnHeaderClick(MouseEvent event) {
		SortableTableModel model = getSortModel();
		int viewCol;

		// columnAtPoint returns -1 outside any column, and such clicks are ignored.
		if ((viewCol = getTableHeader().columnAtPoint(event.getPoint())) != -1) {
			model.setSortColumn(convertColumnIndexToModel(viewCol));
		}
	}

	private static void setHeaderDescription(JLabel label, String name,
			String metaString) {
		// For a column named Size sorted ascending, the description reads "Size (sorted in
		// descending order)". With no name, only the meta text is used.
		if (name != null && name.length() > 0) {
			label.getAccessibleContext().setAccessibleDescription(
					name + " " + metaString);
		} else {
			label.getAccessibleContext().setAccessibleDescription(metaString);
		}
	}
}
