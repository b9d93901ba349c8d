/*
 * Edits the DHCP server settings held by a Pk model through a check box and two address fields. A
 * user change arrives in onSettingChanged, which passes the check box state or a field's text to
 * the model, depending on which control fired, and then redraws. onModelChanged validates the
 * model, copies its values into the controls, shows its error text when it is not valid, and
 * enables the address fields only while the server is on. The model field is set from outside;
 * until it is set and selectable, redraws leave the controls unchanged.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The DHCP server of the Ethernet (LAN) interface: enable, and the first and last address it hands
 * out. The range is checked against the interface's subnet and the addresses in use; the first
 * problem found is shown below the fields.
 */
public final class DhcpServerPanel extends JPanel implements SettingListener {
    public Pk model = null;
    private final ToggleCheckBox enableBox = new ToggleCheckBox();
    private final BlinkingIconLabel firstLabel = new BlinkingIconLabel();
    private final BlinkingIconLabel lastLabel = new BlinkingIconLabel();
    private final EnterKeyComponent firstField = new EnterKeyComponent();
    private final EnterKeyComponent lastField = new EnterKeyComponent();
    private final JLabel errorLabel = new JLabel(" ");

    public DhcpServerPanel(MnemonicAllocator mnemonics) {
        enableBox.setText("Enable DHCP Server");
        enableBox.setName("DhcpEnableCheckBox");
        enableBox.addStateListener(this);
        mnemonics.allocateCheckBox(enableBox, 'D');
        firstLabel.setText("First IP Address:");
        firstLabel.setLabelFor(firstField);
        mnemonics.allocateLabel(firstLabel, 'F');
        lastLabel.setText("Last IP Address:");
        lastLabel.setLabelFor(lastField);
        mnemonics.allocateLabel(lastLabel, 'L');
        firstField.setName("DhcpFirstIpField");
        firstField.addEnterListener(this);
        lastField.setName("DhcpLastIpField");
        lastField.addEnterListener(this);
        errorLabel.setName("DhcpErrorLabel");
        errorLabel.setForeground(Color.RED);
        setBorder(BorderFactory.createTitledBorder("DHCP Server"));
        setLayout(new FormLayout());
        add(enableBox, new GridConstraints(0, 0, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 6, 6), 0, 0));
        add(firstLabel, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 24, 6, 6), 0, 0));
        add(firstField, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 6), 0, 0));
        add(lastLabel, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 24, 6, 6), 0, 0));
        add(lastField, new GridConstraints(1, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 6), 0, 0));
        add(errorLabel, new GridConstraints(0, 3, 2, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 6, 6, 6), 0, 0));
    }

    /** Shows the model's values and the range check again after a change of any model. */
    public final void onModelChanged(ItemChangeListener source) {
        // A model that is not selectable is skipped, so controls keep their last values rather
        // than showing incomplete data.
        if (model == null || !model.isSelectable())
            return;
        // Validation runs before anything is read, so the error text shown below matches the
        // values now displayed.
        model.validate();
        enableBox.setSelected(model.isDhcpEnabled());
        firstField.setValue(model.getFirstIp());
        lastField.setValue(model.getLastIp());
        // A single space rather than an empty string keeps the label one line tall, so the layout
        // does not jump when an error appears or clears.
        errorLabel.setText(model.isValid() ? " " : model.getError());
        boolean on = model.isDhcpEnabled();
        firstLabel.setEnabled(on);
        firstField.setEnabled(on);
        lastLabel.setEnabled(on);
        lastField.setEnabled(on);
    }

    public final void onSettingChanged(ActionInfo event) {
        // Only the control that fired is written to the model; the other two keep the model's
        // values.
        if (event.getSource() == enableBox)
            model.setDhcpEnabled(enableBox.isSelected());
        else if (event.getSource() == firstField)
            model.setFirstIp(firstField.value);
        else if (event.getSource() == lastField)
            model.setLastIp(lastField.value);
        // Redraws at once, so the fields show the values the model kept and the fresh range check.
        onModelChanged(model);
    }
}
