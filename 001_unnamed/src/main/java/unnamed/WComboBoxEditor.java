package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

/**
 * The contents of the editor section of the combo box is a special
 * text area.
 */
public final class WComboBoxEditor implements ComboBoxEditor {
    /**
     * Uses a LimitedTextField as the combo box editor. Its undo events feed the given change
     * listener.
     */
    private final LimitedTextField textField;
    private final WComboBox combo;
    /**
     * Construct the editor with a handle back to the owner, and use a
     * change listener to push the keyboard events.
     */
    public WComboBoxEditor(WComboBox combo, SettingListener changeListener) {
        this.combo = combo;
        textField = new LimitedTextField();
        textField.addUndoListener(changeListener);
    }
    /**
     * Select everything in the underlying editor, and focus it.
     */
    public final void selectAll() {
        textField.selectAll();
        textField.requestFocusInWindow();
    }
    /**
     * The editor component for us is the text area.
     */
    public final Component getEditorComponent() {
        return textField;
    }
    /**
     * Add the action listener to the text field.
     */
    public final void addActionListener(ActionListener actionListener) {
        textField.addActionListener(actionListener);
    }
    /**
     * Remove the listener from the text field.
     */
    public final void removeActionListener(ActionListener actionListener) {
        textField.removeActionListener(actionListener);
    }
    /**
     * Get the current text so the combo box know what to show.
     */
    public final Object getItem() {
        return textField.getText();
    }
    /**
     * The combo box wants to show something specific.  Gives it the
     * underlying text.
     */
    public final void setItem(Object item) {
        String value = (item==null) ? null : item.toString();
        // While the popup is open, browsing items updates the text without firing change events.
        // Otherwise the text change notifies listeners as usual.
        if (combo.isPopupVisible()) {
            textField.setTextSilently(value);
        }
        else textField.setText(value);
    }
}
