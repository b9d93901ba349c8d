/*
 * Binds a boolean setting to a ToggleCheckBox, converting in both directions, and passes listener
 * registration straight to the box.
 */
package unnamed;

import javax.swing.JComponent;

// The check box shows the inverse of the bound boolean value.
public final class CheckBoxBinding2 implements ConfigComponent {

    private final ToggleCheckBox checkBox;

    public CheckBoxBinding2(ToggleCheckBox togglecheckbox) {
        checkBox = togglecheckbox;
    }

    /**
     * obj must be a non-null Boolean; TRUE clears the box, and getValue then returns TRUE again,
     * so a set-then-get round trip keeps the value.
     */
    public final void setValue(Object obj) {
        checkBox.setSelected(!((Boolean) obj).booleanValue());
    }

    public final Object getValue() {
        return Boolean.valueOf(!checkBox.isSelected());
    }

    public final JComponent getComponent() {
        return checkBox;
    }

    public final void addListener(SettingListener settinglistener) {
        checkBox.addStateListener(settinglistener);
    }

    public final void removeListener(SettingListener settinglistener) {
        checkBox.removeStateListener(settinglistener);
    }
}
