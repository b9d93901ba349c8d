/*
 * Table cell editor that edits Integer cells with a TimeSpinner whose limits come from a
 * RangeProvider for each row. The DefaultCellEditor base is built around a placeholder
 * EditorTextField. editorComponent and delegate are then replaced, so value reads and writes go
 * through the spinner. Editable cells get the spinner inside a new panel on each call; read-only
 * cells get a non-editable text field showing the value.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

public class SpinnerCellEditor extends DefaultCellEditor {

    private TimeSpinner spinner = new TimeSpinner();
    private RangeProvider rangeProvider;

    public static Class ownClass;

    public SpinnerCellEditor(RangeProvider rangeProvider)
    {
        super(new EditorTextField());
        // A click count of 0 lets any mouse event start editing.
        setClickCountToStart(0);
        this.rangeProvider = rangeProvider;

        editorComponent = spinner;
        spinner.getTextField2().setHorizontalAlignment(SwingConstants.LEFT);

        delegate = new EditorDelegate() {
            public Object getCellEditorValue() {
                return getSpinner(SpinnerCellEditor.this).getValue();
            }
            public void setValue(Object value) {
                assert (value instanceof Integer);
                getSpinner(SpinnerCellEditor.this).setValue(value);
            }
        };

        // EditorDelegate is an ActionListener, so an action event from the text field, such as
        // Enter, stops editing and commits the spinner value.
        spinner.getTextField2().addActionListener(delegate);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // With assertions off, a value that is not an Integer fails the cast below instead.
        assert(value instanceof Integer);
        int v = ((Integer)value).intValue();
        if(table.getModel().isCellEditable(row, column))
        {
            SpinnerNumberModel model = (SpinnerNumberModel)spinner.getModel();
            // Limits are set on every call because one editor instance serves every row it is
            // asked to edit.
            spinner.setValue(v);
            model.setMinimum(new Integer(rangeProvider.lowerBound(row)));
            model.setMaximum(new Integer(rangeProvider.upperBound(row)));

            JPanel JPanel1 = new JPanel();
            spinner.setMinimumSize(new Dimension(0, 24));
            spinner.setPreferredSize(new Dimension(0, 24));
            spinner.setMaximumSize(new Dimension(0, 24));
            JPanel1.setBorder(null);
            JPanel1.setBackground(spinner.getTextField2().getBackground());
            JPanel1.setLayout(new FormLayout());
            JPanel1.add(spinner, new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
            // Focus that lands on the wrapping panel is passed on to the spinner's text field,
            // where typing happens.
            JPanel1.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt){
                    getSpinner(SpinnerCellEditor.this).getTextField2().requestFocusInWindow();
                }
            });

            return JPanel1;
        }
		else
        {
			JTextField readOnlyComponent = new JTextField();
			readOnlyComponent.setText(value.toString());
			readOnlyComponent.setEditable(false);
			return readOnlyComponent;
		}			
    }

    public static TimeSpinner getSpinner(SpinnerCellEditor cell){
        return cell.spinner;
    }

    public static Class loadClass(String name) {
        try{
            return Class.forName(name); 
        } catch (ClassNotFoundException imp) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(imp); 
        }
   }
}
