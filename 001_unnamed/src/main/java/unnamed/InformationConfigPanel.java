/*
 * Edits the terminal name, site name, contact, site grid and up to five notes held in two models.
 * The models arrive through computeItems and onResponse, and every model change redraws all fields
 * via showModels. Typed text reaches the models only through apply, which runs on Enter, on focus
 * loss and for all fields in onReset. apply skips any field whose text already equals the model's
 * value. Until both models are selectable, everything in the enabler group stays disabled.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Terminal and site names (SiteInfo), the site contact, grid and user notes (SiteSettings). An
 * edit is handed to the model when the field is left or Enter is pressed; a value the model
 * refuses is reported and the field shows the model's value again.
 */
public final class InformationConfigPanel extends ViewPanel {
    public static final ModelIdentifier SITE_KEY = new ModelIdentifier(ConfigKeys.SITE_INFO, ProtectionLevel.TERMINAL);
    public static final ModelIdentifier SETTINGS_KEY = new ModelIdentifier(ConfigKeys.SUPPORT_TEXT, ProtectionLevel.TERMINAL);

    private SiteInfo site;
    private SiteSettings settings;
    private final ValidityGroup enabler = new ValidityGroup();
    private final MnemonicAllocator mnemonics = new MnemonicAllocator();
    private final JTextField nameField = new JTextField(24);
    private final JTextField siteField = new JTextField(24);
    private final JTextField contactField = new JTextField(40);
    private final JTextField gridField = new JTextField(24);
    /**
     * Five note rows are built, but showModels shows only those the settings mark as enabled.
     */
    private final JLabel[] noteLabels = new JLabel[5];
    private final JTextField[] noteFields = new JTextField[5];
    private final JLabel messageLabel = new JLabel(" ");
    /**
     * One listener object serves every field, for both Enter and focus loss.
     */
    private final Edits edits = new Edits();

    public InformationConfigPanel() {
        buildLayout();
        // Disabled until showModels finds both models loaded.
        enabler.setEnabledFlag(false);
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { SITE_KEY, SETTINGS_KEY };
    }

    public final void onResponse(ModelSet models) {
        site = (SiteInfo) models.findModel(SITE_KEY);
        settings = (SiteSettings) models.findModel(SETTINGS_KEY);
        registerHandler(models);
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        showModels();
    }

    /**
     * Clears any error message and redraws the fields from the models, dropping text that was
     * typed but not applied.
     */
    public final void onReset2() {
        super.onReset2();
        messageLabel.setText(" ");
        showModels();
    }

    /** Hands what was typed to the models before a send. */
    public final void onReset() {
        // Each field goes through apply, so unchanged fields write nothing and a refused value is
        // reported before super.onReset runs.
        JTextField[] fields = { nameField, siteField, contactField, gridField };
        for (int i = 0; i < fields.length; i++)
            apply(fields[i]);
        for (int i = 0; i < noteFields.length; i++)
            apply(noteFields[i]);
        super.onReset();
    }

    public final void updateCursor(boolean on) {
        super.updateCursor(on);
        // The enabler group also follows the panel's active state.
        enabler.setActive(on);
    }

    private void showModels() {
        // Both models must be selectable; otherwise the fields are disabled and keep the text they
        // had.
        boolean loaded = site.isSelectable() && settings.isSelectable();
        enabler.setEnabledFlag(loaded);
        if (!loaded)
            return;
        nameField.setText(site.getName2());
        siteField.setText(site.getSite());
        contactField.setText(settings.getLabel());
        gridField.setText(settings.getDescription());
        for (int i = 0; i < noteFields.length; i++) {
            boolean used = settings.isEnabledAt(i);
            noteLabels[i].setVisible(used);
            noteFields[i].setVisible(used);
            if (used) {
                // A used note's label is the settings' value at that index plus a colon, so a
                // value "Power" gives "Power:"; the field shows formatAt for the same index.
                noteLabels[i].setText(settings.getValueAt(i) + ":");
                noteFields[i].setText(settings.formatAt(i));
            }
        }
    }

    /** Hands the field's text to its model; a value the model refuses is reported, the field reset. */
    private void apply(JTextField field) {
        // site is null before onResponse, so focus events that come earlier do nothing; models
        // that are not yet selectable are skipped too.
        if (site == null || !site.isSelectable() || !settings.isSelectable())
            return;
        String text = field.getText();
        // Without this check, leaving a field untouched would write the same value back; it also
        // means Enter followed by focus loss writes only once.
        if (text.equals(valueOf(field)))
            return;
        String name = null;
        // name and max only feed the error message; max is the model's length limit for the edited
        // field.
        int max = 0;
        try {
            if (field == nameField) {
                name = "Terminal name";
                max = site.getItems();
                site.setName2(text);
            } else if (field == siteField) {
                name = "Site name";
                max = site.getSiteMaxLength();
                site.setSite(text);
            } else if (field == contactField) {
                name = "Contact";
                max = settings.getUnit();
                settings.setLabel(text);
            } else if (field == gridField) {
                name = "Site grid";
                max = settings.getSize();
                settings.setDescription(text);
            } else {
                // A note field is written only while its index is enabled; a hidden note's field
                // matches nothing here.
                for (int i = 0; i < noteFields.length; i++)
                    if (field == noteFields[i] && settings.isEnabledAt(i)) {
                        name = settings.getValueAt(i);
                        max = settings.getIndex();
                        settings.setValueAt(i, text);
                    }
            }
            messageLabel.setText(" ");
        } catch (InvalidSettingException e) {
            // A site limit of 20, for example, gives "Site name must be 20 characters or less.";
            // showModels then puts the models' values back into every field, not only this one.
            messageLabel.setText(name + " must be " + max + " characters or less.");
            showModels();
        }
    }

    /** The model's value that the field shows. */
    private String valueOf(JTextField field) {
        if (field == nameField)
            return site.getName2();
        if (field == siteField)
            return site.getSite();
        if (field == contactField)
            return settings.getLabel();
        if (field == gridField)
            return settings.getDescription();
        for (int i = 0; i < noteFields.length; i++)
            if (field == noteFields[i] && settings.isEnabledAt(i))
                return settings.formatAt(i);
        // A field with no match, such as a disabled note, returns its own text, so apply sees no
        // change and writes nothing.
        return field.getText();
    }

    private void buildLayout() {
        JPanel terminal = section("Terminal");
        row(terminal, 0, "Terminal Name:", 'T', nameField, "terminalNameField");
        row(terminal, 1, "Site Name:", 'S', siteField, "siteNameField");
        JPanel siteInfo = section("Site Information");
        row(siteInfo, 0, "Contact:", 'C', contactField, "contactField");
        row(siteInfo, 1, "Site Grid:", 'G', gridField, "siteGridField");
        for (int i = 0; i < noteFields.length; i++) {
            noteFields[i] = new JTextField(40);
            // Note rows take rows 2 to 6 under contact and grid, and stay hidden until showModels
            // finds them enabled.
            noteLabels[i] = row(siteInfo, 2 + i, "Note " + (i + 1) + ":", 0, noteFields[i], "noteField" + (i + 1));
            noteLabels[i].setVisible(false);
            noteFields[i].setVisible(false);
        }
        messageLabel.setName("messageLabel");
        messageLabel.setForeground(Color.RED);
        // The message label joins the enabler group so it is disabled along with the fields.
        enabler.addComponent(messageLabel);
        setLayout(new FormLayout());
        add(terminal, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 6, 12), 0, 0));
        add(siteInfo, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 12, 6, 12), 0, 0));
        add(messageLabel, new GridConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 12, 6, 12), 0, 0));
        // The spacer is the only cell given non-zero weights, so it takes any spare room.
        add(new SpacerPanel2(), new GridConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    private JPanel section(String title) {
        JPanel panel = new JPanel(new FormLayout());
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title),
            BorderFactory.createEmptyBorder(6, 6, 6, 6)));
        enabler.addComponent(panel);
        return panel;
    }

    /**
     * Builds one label and field row at row y of the section, connects the field to the shared
     * listener and to the enabler group, and returns the label so note labels can be hidden and
     * relabelled.
     */
    private JLabel row(JPanel panel, int y, String text, int mnemonic, JTextField field, String name) {
        JLabel label = new JLabel(text);
        label.setLabelFor(field);
        mnemonics.allocateLabel(label, mnemonic);
        field.setName(name);
        field.addActionListener(edits);
        field.addFocusListener(edits);
        enabler.addComponent(label);
        enabler.addComponent(field);
        panel.add(label, new GridConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        panel.add(field, new GridConstraints(1, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        return label;
    }

    /**
     * actionPerformed fires on Enter and focusLost when the field loses focus; both go through
     * apply.
     */
    private final class Edits extends FocusAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            apply((JTextField) e.getSource());
        }

        public void focusLost(FocusEvent e) {
            apply((JTextField) e.getSource());
        }
    }
}
