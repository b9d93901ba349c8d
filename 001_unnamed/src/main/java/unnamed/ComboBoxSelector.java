/*
 * Adapts a WComboBox to ConfigComponent. The value set and read is the combo's selected item, and
 * each SettingListener is registered as one of the combo's edit listeners, so edits in the combo
 * reach the listener.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * Shows a value as the selected item of a combo box.
 */
public final class ComboBoxSelector implements ConfigComponent {
    private final WComboBox comboBox;

    public ComboBoxSelector(WComboBox comboBox) {
        this.comboBox = comboBox;
    }

    public void setValue(Object value) {
        comboBox.setSelectedItem(value);
    }

    public Object getValue() {
        return comboBox.getSelectedItem();
    }

    public JComponent getComponent() {
        return comboBox;
    }

    public void addListener(SettingListener listener) {
        comboBox.addEditListener(listener);
    }

    public void removeListener(SettingListener listener) {
        comboBox.removeEditListener(listener);
    }
}
