package unnamed;

import javax.swing.JComponent;

/**
 * Binds a setting to a check box, keeping the value as a Boolean.
 */
public final class CheckBoxBinding implements ConfigComponent {

    // Value binding: corresponding UI check box
    private final ToggleCheckBox checkBox;

    public CheckBoxBinding(ToggleCheckBox checkBox1) {
        this.checkBox = checkBox1;
    }

    // Sets the check box selection from a Boolean value.
    public final void setValue(Object value) {
        // Only Boolean values are accepted; anything else fails the cast, including null.
        checkBox.setSelected(((Boolean)value).booleanValue());
    }

    // Returns the current value of the binding
    public final Object getValue() {
        return Boolean.valueOf(checkBox.isSelected());
    }

    // Returns the UI component corresponding to this binding
    public final JComponent getComponent() {
        return checkBox;
    }

    // Associate SettingListener with this UI component
    public final void addListener(SettingListener settingListener) {
        checkBox.addStateListener(settingListener);
    }

    // Stop SettingListener from monitoring this UI component
    public final void removeListener(SettingListener settingListener) {
        checkBox.removeStateListener(settingListener);
    }
}
