/*
 * Renders a table cell either as a single-item combo box, as plain text on this renderer, or as a
 * blank cell from a separate default renderer. getTableCellRendererComponent first lets the base
 * renderer set itself up, then picks a branch: null values, and cells that are not editable while
 * alwaysEditable is false, go to the default renderer. Otherwise, read-only cells under
 * skipNonEditable become text and the rest load the shared combo box. The combo box and default
 * renderer are reused across calls, so each call overwrites the previous cell's state.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Configures the cells containing ComboBoxEditors.
 */
public final class ComboBoxCellRenderer extends BaseCellRenderer {

    /**
     * The one combo box handed out for every combo-rendered cell; renderEditor clears and refills
     * it on each call, so it only ever shows the latest cell's value.
     */
    private JComboBox comboBox = null;
    /**
     * Receives an empty string instead of the value, so fallback cells show no text.
     */
    private BaseCellRenderer defaultRenderer = new BaseCellRenderer();
    /**
     * Four pixels per side matches selectedBorder's 1px line plus 3px padding, so switching
     * between the two borders does not shift cell content.
     */
    private final Border paddingBorder = new EmptyBorder(4,4,4,4);
    private final Border selectedBorder;
    private boolean alwaysEditable;
    private boolean skipNonEditable;


    /**
     * Instantiates a new renderer.
     */
    public ComboBoxCellRenderer() {

        comboBox = new JComboBox();

        comboBox.setFont(PaletteManager.getRegularFont());
        comboBox.setBorder(paddingBorder);

        comboBox.setRenderer(new ColoredListCellRenderer(Color.red));

        selectedBorder = BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(PaletteManager.getColor("PrimaryTwo"), 1),
                new EmptyBorder(3,3,3,3));

        // With these defaults every non-null value is drawn as a combo box and no cell falls back
        // to text.
        alwaysEditable = true;
        skipNonEditable = false;
    }

    /**
     * Instantiates a new renderer with overriding attributes for forcefully editable
     * cells or cells which are disabled for editing.
     *
     * @param alwaysEditable always render cells as combo boxes, even if not editable
     * @param skipNonEditable render non-editable cells as plain text
     */
    public ComboBoxCellRenderer(boolean alwaysEditable, boolean skipNonEditable) {
        // this() must run first so the combo box and borders exist before the two flags are
        // overwritten.
        this();
        this.skipNonEditable = skipNonEditable;
        this.alwaysEditable = alwaysEditable;
    }

    /**
     * Gets a configured ComboBox suitable to put in a TableCell.
     * 
     * The same ComboBox instance is reused for every call.
     */
    public final Component getTableCellRendererComponent (
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column
            ){

        // Prepares this renderer itself, which renderAsText returns as the cell component.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        JComponent tableComponent;
        if (shouldRenderAsCombo(value, table, row, column)) {
            // Read-only handling applies only inside the combo branch: with alwaysEditable true
            // and skipNonEditable true, a non-editable cell holding "A" shows the text "A".
            if (isReadOnlyCell(table, row, column))
                tableComponent = renderAsText(value);
            else
                tableComponent = renderEditor(value, table, row, column);
            // The focus flag, not selection, chooses between the highlighted and padded border.
            applyBorder(hasFocus, tableComponent);
        }
        else {
            tableComponent = renderDefault(table, isSelected, hasFocus, row, column);
        }

        // Runs last for every branch, so it overrides whatever background the chosen component
        // already had.
        applyBackground(isSelected, hasFocus, table, row, column, tableComponent);

        return tableComponent;
    }

    private JComponent renderAsText(Object value) {
        // value cannot be null here, because shouldRenderAsCombo returns false for null values.
        setText(value.toString());
        return this;
    }

    private boolean isReadOnlyCell(JTable table, int row, int column) {
        return (skipNonEditable && !table.isCellEditable(row, column));
    }

    private void applyBackground(boolean isSelected, boolean hasFocus, JTable table, int row, int column, JComponent tableComponent) {
        // Selected cells take the table's selection color unless they are both focused and
        // editable; for example, a selected, focused, editable cell gets the row background
        // instead.
        if (isSelected && (!hasFocus || !table.isCellEditable(row, column)))
            tableComponent.setBackground(table.getSelectionBackground());
        else
            tableComponent.setBackground(rowBackground(row, table));
    }

    private JComponent renderDefault(JTable table, boolean isSelected, boolean hasFocus, int row, int column) {
        JComponent tableComponent = (JComponent) defaultRenderer.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        return tableComponent;
    }

    /**
     * Configure the actual combo box data and return the object.
     */
    private JComponent renderEditor(Object value, JTable table, int row, int column) {
        // Clearing first keeps the model at exactly one item, the current value.
        comboBox.removeAllItems();
        comboBox.addItem(value);
        comboBox.setSelectedItem(value);
        comboBox.getAccessibleContext().setAccessibleDescription(comboLabel(value));

        // The tooltip reflects the table's real editability, even when alwaysEditable forces a
        // combo box onto a non-editable cell.
        if (table.isCellEditable(row, column))
            comboBox.setToolTipText("(Click or F2 to edit)");
        else
            comboBox.setToolTipText("(Not editable)");
        return comboBox;
    }

    private void applyBorder(boolean isSelected, JComponent tableComponent) {
        tableComponent.setBorder(isSelected ? selectedBorder : paddingBorder);
    }

    private boolean shouldRenderAsCombo(Object value, JTable table, int row, int column) {
        boolean doubleCheck = false;
        // A null value yields false whatever the flags are; otherwise alwaysEditable
        // short-circuits the editability query.
        if (value != null)
            doubleCheck = alwaysEditable || table.isCellEditable(row, column);
        return doubleCheck;
    }

    private static String comboLabel(Object value) {
        return "Combo " + value;
    }

}
