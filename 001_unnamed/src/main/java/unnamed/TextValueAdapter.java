/*
 * Uses the text field's text as the setting value and routes setting listeners to its undo
 * listener list, so edits are reported through undo events.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * Wraps a LimitedTextField as a ValueBinding.
 */
public final class TextValueAdapter implements ConfigComponent {
    private final LimitedTextField textField;

    public TextValueAdapter(LimitedTextField field) {
        this.textField = field;
    }

    public final void setValue(Object value) {
        // The value must be a String or null, as any other type fails the cast.
        textField.setText((String) value);
    }

    public final Object getValue() {
        return textField.getText();
    }

    public final JComponent getComponent() {
        return textField;
    }

    public final void addListener(SettingListener listener) {
        textField.addUndoListener(listener);
    }

    public final void removeListener(SettingListener listener) {
        textField.removeUndoListener(listener);
    }
}
