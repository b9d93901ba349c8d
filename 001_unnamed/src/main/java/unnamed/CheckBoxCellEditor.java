package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * A cell editor that edits boolean cells by displaying a centered checkbox
 * with no label.
 *
 */
public final class CheckBoxCellEditor extends DefaultCellEditor
{
    /**
     * The checkbox component used for editing.
     *
     */
    private final JCheckBox checkBox;

    /**
     * Creates a new editor.
     *
     */
    public CheckBoxCellEditor()
    {
        // DefaultCellEditor keeps the checkbox in editorComponent. The cast below takes it back
        // from there.
        super(new JCheckBox());

        checkBox = (JCheckBox) editorComponent;
        // The checkbox has no text, so centering puts the box in the middle of the cell.
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    }
}
