/*
 * A table cell editor built on a non-editable combo box that starts editing on a single click. By
 * default it offers the fixed items given at construction. When optionSource is set, each edit
 * reloads the items from that source's rows for the cell's column and row.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

public class sB extends DefaultCellEditor
{
    /**
     * Null by default, which keeps the constructor's items for every cell.
     */
    public TableSource2 optionSource;
    // true when assertions are disabled for this class
    public static final boolean assertionsDisabled;
    public static Class class$sB;
    
    public sB() {
        this(new Object[0]);
    }
    
    public sB(final Object[] array) {
        super(new JComboBox());
        this.optionSource = null;
        this.setClickCountToStart(1);
        final JComboBox combo;
        (combo = this.getCombo()).setModel(new DefaultComboBoxModel(array));
        combo.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(PaletteManager.getColor("PrimaryTwo"), 1), new EmptyBorder(3, 3, 3, 3)));
        combo.setRenderer(new ColoredListCellRenderer(Color.red));
        combo.setEditable(false);
        // Swing's combo UI reads this client property to adjust key handling when the combo is
        // used inside a table.
        combo.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        // The delegate replaces the text-field default, so the editor's value is the combo's
        // selection.
        this.delegate = new EditorDelegate() {
            @Override
            public final void setValue(final Object selectedItem) {
                getCombo().setSelectedItem(selectedItem);
            }
            
            @Override
            public final Object getCellEditorValue() {
                final JComboBox combo;
                Object o;
                // With nothing selected, the first item is returned instead; an empty default
                // model gives null.
                if ((o = (combo = getCombo()).getSelectedItem()) == null) {
                    o = combo.getItemAt(0);
                }
                return o;
            }
        };
        // As an action listener, the delegate ends editing when the user picks an item.
        combo.addActionListener(this.delegate);
    }
    
    public final void setItemRenderer(final ListCellRenderer listCellRenderer) {
        Preconditions.requireNotNull(listCellRenderer);
        this.getCombo().setRenderer(listCellRenderer);
    }
    
    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean b, final int row, final int column) {
        final JComboBox combo = this.getCombo();
        if (this.optionSource != null) {
            combo.removeAllItems();
            // The model is replaced before the value is set, so a value not among the fetched rows
            // leaves the new model's own selection in place.
            combo.setModel(new DefaultComboBoxModel(this.optionSource.fetchRows(column, row)));
        }
        this.delegate.setValue((Object)value);
        combo.setBackground(table.getBackground());
        return (Component)combo;
    }
    
    /**
     * The constructor hands a JComboBox to the superclass, and this cast relies on that.
     */
    private JComboBox getCombo() {
        if (!sB.assertionsDisabled && !(this.getComponent() instanceof JComboBox)) {
            throw new AssertionError();
        }
        return (JComboBox)this.getComponent();
    }
    
    public static Class class$(final String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex2) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex2);
        }
    }
    
    static {
        assertionsDisabled = !((sB.class$sB == null) ? (sB.class$sB = sB.class) : sB.class$sB).desiredAssertionStatus();
    }
}
