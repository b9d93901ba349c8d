/*
 * Lays out three titled sections (the dialog check boxes; the control-timer check box and minutes
 * spinner; the modem-profile check box and export separator combo), fills them from EngOduPrefs
 * and CsvPreferences in load, and writes each user change back in store. A single Edits listener
 * is attached to every control, and store picks the preference by comparing the event source with
 * each control. load runs at construction and again on every reset.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The user's preferences of this program (EngOduPrefs), kept between runs. They need no terminal
 * model, and each change is stored at once.
 */
public final class PreferencesPanel extends ViewPanel {
    /**
     * These are the two choices offered for the export field separator; load selects whichever one
     * CsvPreferences reports.
     */
    private static final String[] SEPARATORS = { ",", ";" };

    private final MnemonicAllocator mnemonics = new MnemonicAllocator();
    private final JCheckBox hideWarnings = new JCheckBox("Do not show warning dialogs");
    private final JCheckBox hideCloseConfirmation = new JCheckBox("Do not ask before closing with unsent changes");
    private final JCheckBox autoSelectTimer = new JCheckBox("Use the default time out for control timers");
    /**
     * Starts at 10 minutes and accepts 1 to 1440, that is, up to one day, in steps of 1.
     */
    private final JSpinner timerMinutes = new JSpinner(new SpinnerNumberModel(10, 1, 1440, 1));
    private final JCheckBox showModemProfiles = new JCheckBox("Show modem profiles");
    private final JComboBox separator = new JComboBox(SEPARATORS);
    private final Edits edits = new Edits();
    /**
     * This flag is true only while load runs.
     */
    private boolean loading;

    public PreferencesPanel() {
        buildLayout();
        // The controls are built and their listeners attached before load, whose guard keeps those
        // listeners from storing anything.
        load();
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[0];
    }

    public final void onResponse(ModelSet models) {
        registerHandler(models);
    }

    /**
     * No model changes affect these controls, so events are ignored.
     */
    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
    }

    /** Shows the stored values each time the screen opens. */
    public final void onReset2() {
        super.onReset2();
        load();
    }

    private void load() {
        loading = true;
        hideWarnings.setSelected(EngOduPrefs.getFlag(PreferenceKey.HIDE_WARNING_DIALOG));
        hideCloseConfirmation.setSelected(EngOduPrefs.getFlag(PreferenceKey.HIDE_CLOSE_CONFIRMATION_DIALOG));
        autoSelectTimer.setSelected(EngOduPrefs.getFlag(PreferenceKey.CONTROL_TIMER_AUTO_SELECT));
        showModemProfiles.setSelected(EngOduPrefs.isOnState());
        // Without a stored index the spinner keeps whatever it showed before, which is 10 on the
        // first load.
        if (EngOduPrefs.hasIndex())
            timerMinutes.setValue(Integer.valueOf(EngOduPrefs.getIndex()));
        separator.setSelectedItem(CsvPreferences.getSeparator());
        loading = false;
    }

    private void store(Object source) {
        // Setting the spinner's value and the combo's selection during load fires change and
        // action events; this guard drops them instead of writing the shown values straight back.
        if (loading)
            return;
        // Each branch compares the event source with one control and writes only that control's
        // preference.
        if (source == hideWarnings)
            EngOduPrefs.setFlag(PreferenceKey.HIDE_WARNING_DIALOG, hideWarnings.isSelected());
        else if (source == hideCloseConfirmation)
            EngOduPrefs.setFlag(PreferenceKey.HIDE_CLOSE_CONFIRMATION_DIALOG, hideCloseConfirmation.isSelected());
        else if (source == autoSelectTimer)
            EngOduPrefs.setFlag(PreferenceKey.CONTROL_TIMER_AUTO_SELECT, autoSelectTimer.isSelected());
        else if (source == showModemProfiles)
            EngOduPrefs.setFlag(PreferenceKey.SHOW_MODEM_PROFILES, showModemProfiles.isSelected());
        else if (source == timerMinutes.getModel())
            EngOduPrefs.setIndex(((Number) timerMinutes.getValue()).intValue());
        else if (source == separator && separator.getSelectedItem() != null)
            EngOduPrefs.putString(PreferenceKey.CSV_SEPARATOR, (String) separator.getSelectedItem());
    }

    private void buildLayout() {
        JPanel dialogs = section("Dialogs");
        check(dialogs, 0, hideWarnings, 'W', "hideWarningCheck");
        check(dialogs, 1, hideCloseConfirmation, 'C', "hideCloseConfirmationCheck");
        JPanel timers = section("Control Timers");
        check(timers, 0, autoSelectTimer, 'U', "autoSelectTimerCheck");
        JLabel minutesLabel = new JLabel("Default time out (minutes):");
        minutesLabel.setLabelFor(timerMinutes);
        mnemonics.allocateLabel(minutesLabel, 'T');
        timerMinutes.setName("timerMinutesSpinner");
        // The listener is on the spinner's model, not on the spinner, so store matches the event
        // source against getModel().
        timerMinutes.getModel().addChangeListener(edits);
        timers.add(minutesLabel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        timers.add(timerMinutes, new GridConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        JPanel display = section("Display and Export");
        check(display, 0, showModemProfiles, 'M', "showModemProfilesCheck");
        JLabel separatorLabel = new JLabel("Field separator of exported files:");
        separatorLabel.setLabelFor(separator);
        mnemonics.allocateLabel(separatorLabel, 'S');
        separator.setName("csvSeparatorCombo");
        // The combo's action event reaches store, which skips it when nothing is selected.
        separator.addActionListener(edits);
        display.add(separatorLabel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        display.add(separator, new GridConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        setLayout(new FormLayout());
        add(dialogs, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 6, 12), 0, 0));
        add(timers, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 12, 6, 12), 0, 0));
        add(display, new GridConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 12, 6, 12), 0, 0));
        add(new SpacerPanel2(), new GridConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Each section has its own FormLayout inside a titled border, padded by 6 pixels on every
     * side.
     */
    private static JPanel section(String title) {
        JPanel panel = new JPanel(new FormLayout());
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title),
            BorderFactory.createEmptyBorder(6, 6, 6, 6)));
        return panel;
    }

    private void check(JPanel panel, int y, JCheckBox box, int mnemonic, String name) {
        box.setName(name);
        // Mnemonics for check boxes and labels all go through the one shared allocator.
        mnemonics.allocateCheckBox(box, mnemonic);
        box.addActionListener(edits);
        panel.add(box, new GridConstraints(0, y, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    }

    /**
     * One instance serves every control: the check boxes and the combo send action events, the
     * spinner model sends change events, and both paths call store with the event's source.
     */
    private final class Edits implements ActionListener, ChangeListener {
        public void actionPerformed(ActionEvent e) {
            store(e.getSource());
        }

        public void stateChanged(ChangeEvent e) {
            store(e.getSource());
        }
    }
}
