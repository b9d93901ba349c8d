/*
 * Passes values straight to and from a spinner, and hands out the spinner's editor rather than the
 * spinner itself as the component to lay out. Setting listeners become the spinner's value
 * listeners, so they are told of value changes made through the spinner.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * Wraps a RangeSpinner as a ValueBinding.
 */
public final class ValueAdapter implements ConfigComponent {
    private final RangeSpinner valueField;

    public ValueAdapter(RangeSpinner spinner) {
        this.valueField = spinner;
    }

    public final void setValue(Object value) {
        valueField.setValue(value);
    }

    public final Object getValue() {
        return valueField.getValue();
    }

    public final JComponent getComponent() {
        return valueField.getEditor();
    }

    public final void addListener(SettingListener listener) {
        valueField.addValueListener(listener);
    }

    public final void removeListener(SettingListener listener) {
        valueField.removeValueListener(listener);
    }
}
