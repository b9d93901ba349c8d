package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Cell editor that edits IpAddress2 values with an EnterKeyComponent.
 */
public final class ComboCellEditor extends DefaultCellEditor {
    /**
     * The actual graphical component that handles editing.
     */
    private final EnterKeyComponent editor;


    /**
     * Creates the editor, which starts editing on a single click.
     *
     */
    public ComboCellEditor() {
        // The text field only satisfies the superclass; editing uses the component set below.
        super(new JTextField());
        this.editor = new EnterKeyComponent();
        this.editor.setBorder(null);
        // Editing starts on the first click.
        this.setClickCountToStart(1);
        this.editorComponent = this.editor;

        this.delegate = new EditorDelegate() {
            public final void setValue(Object value) {
                // Values that are not IpAddress2 leave the previous address in the editor.
                if (value instanceof IpAddress2) ComboCellEditor.this.editor.setValue((IpAddress2) value);
            }

            public final Object getCellEditorValue() {
                // Runs execute before reading address, so typed text is applied first.
                ComboCellEditor.this.editor.execute();
                return ComboCellEditor.this.editor.value;
            }
        };
    }
}
