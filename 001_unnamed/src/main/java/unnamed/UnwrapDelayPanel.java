/*
 * Shows a labelled combo box of delay choices bound to a DelaySettings object. setSettings
 * attaches a listener and fills the combo. Every change event from the settings rebuilds the list,
 * and picking an entry writes its seconds back through setDelay. An entry whose delay equals the
 * active delay is marked as recommended.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UnwrapDelayPanel
{
    public JPanel panel = new JPanel();
    private JComboBox delayCombo = new JComboBox();
    private DelaySettings settings;
    private JLabel label;
    /**
     * Rebuilds the combo whenever the bound settings report a change.
     */
    private ValueChangeListener settingsListener = new ValueChangeListener()
    {
        public final void onEvent(ValueChangeEvent ev)
        {
            refreshOptions();
        }

    }
;

    public UnwrapDelayPanel(String label)
    {
        this.label = new JLabel(label);
        this.label.setLabelFor(delayCombo);
        panel.setLayout(new FormLayout());
        // The label gets a 6-pixel right inset to separate it from the combo.
        panel.add(this.label, LayoutConstraints.cellNoPadInsets(0, 0, new Insets(0, 0, 0, 6)));
        panel.add(delayCombo, LayoutConstraints.cell(1, 0));
        panel.add(new SpacerPanel2(), LayoutConstraints.fullConstraint(1, 1, 1, 1, 0.0D, 1.0D, 13, 0, new Insets(6, 0, 0, 0)));
        delayCombo.setName("unwrapDelayCombo");
        delayCombo.addActionListener(new ActionListener()
        {

            public final void actionPerformed(ActionEvent e)
            {
                applySelectedDelay();
            }

        }
);
    }

    public final void applyStyle(MnemonicAllocator md)
    {
        md.allocateLabel(label, 114);
    }

    public final void setTooltip(String tooltip)
    {
        label.setToolTipText(tooltip);
        delayCombo.setToolTipText(tooltip);
    }

    private void applySelectedDelay()
    {
        int seconds;
        // The model only ever holds DelayOption items, so this cast holds.
        seconds = DelayOption.getSeconds((DelayOption)delayCombo.getSelectedItem());
        try
        {
            settings.setDelay(seconds);
        }
        catch(IllegalArgumentException e)
        {
            // The options come from the settings' own list, so this is not expected.
            assert false;
        }
    }

    public final void setSettings(DelaySettings settings)
    {
        // Passing null or the settings already bound does nothing, so the listener is never added
        // twice to the same object.
        if(settings == null || settings == this.settings)
        {
            return;
        } else
        {
            this.settings = settings;
            settings.addListener(settingsListener);
            refreshOptions();
            return;
        }
    }

    private void refreshOptions()
    {
        DefaultComboBoxModel model = new DefaultComboBoxModel(buildOptions());
        // A new option is built for the current delay. Because DelayOption equality compares both
        // seconds and flag, it matches the list entry for that delay. For example, with delays 30,
        // 60 and 120 and active delay 60, only the 60-second entry is flagged, and a current delay
        // of 60 selects it.
        model.setSelectedItem(new DelayOption(settings.getDelay(), isCurrent(settings.getDelay())));
        delayCombo.setModel(model);
    }

    private boolean isCurrent(int seconds)
    {
        return seconds == settings.getActiveDelay();
    }

    private Object[] buildOptions()
    {
        int delays[];
        // One option per available delay, in the order the settings return them; an empty array
        // gives an empty combo.
        DelayOption options[] = new DelayOption[(delays = settings.getAvailableDelays()).length];
        for(int i = 0; i < delays.length; i++)
            options[i] = new DelayOption(delays[i], isCurrent(delays[i]));

        return options;
    }
}
