/*
 * Adapts a JLabel to ConfigComponent, using its text as the value. Listener registration is
 * accepted but ignored, so a binding never hears of changes from the label.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * UI component linked value container.  
 */
public final class LabelValueHolder implements ConfigComponent {

    private final JLabel label;

    /**
     * Constructor.
     */
    public LabelValueHolder(JLabel label) {
        this.label = label;
    }

    public final JComponent getComponent() {
        return label;
    }

    public final Object getValue() {
        return this.label.getText();
    }

    public final void setValue(Object newValue) {
        // A null value throws NullPointerException from toString.
        label.setText(newValue.toString());
    }

    public final void addListener(SettingListener listener) {
    }

    public final void removeListener(SettingListener listener) {
    }

}
