/*
 * Builds a titled settings panel with a primary and a secondary section. Each section holds a
 * polarity label and combo box and a partner-information text area limited to 64 characters. The
 * owning controller is attached to both text areas; it tells their events apart with isPrimaryArea
 * and isSecondaryArea, reads text through getText, and drives visibility and enabling. Each
 * section's four fields sit in a ValidityGroup, and both groups start disabled. Index 0 selects
 * the primary section and any other index the secondary.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class PolarizationPanel extends JPanel
{

    public PolarizationPanel(SettingListener listener)
    {
        primaryFields = new ValidityGroup();
        secondaryFields = new ValidityGroup();
        primaryPolarityLabel = new JLabel();
        primaryPolarityCombo = new JComboBox();
        primaryPartnerLabel = new JLabel();
        primaryPartnerArea = new LimitedTextArea();
        primaryPartnerScroll = new JScrollPane();
        primaryPanel = new JPanel();
        secondaryPolarityLabel = new JLabel();
        secondaryPolarityCombo = new JComboBox();
        secondaryPartnerLabel = new JLabel();
        secondaryPartnerArea = new LimitedTextArea();
        secondaryPartnerScroll = new JScrollPane();
        secondaryPanel = new JPanel();
        spacerPanel = new SpacerPanel2();
        // The listener is checked before layoutComponents runs, because that method attaches it to
        // both text areas.
        Preconditions.checkNotNull(listener);
        controller = listener;
        layoutComponents();
    }

    private void layoutComponents()
    {
        primaryFields.addComponent(primaryPolarityLabel);
        primaryFields.addComponent(primaryPolarityCombo);
        primaryFields.addComponent(primaryPartnerLabel);
        primaryFields.addComponent(primaryPartnerArea);
        // Each group holds only the four components listed; the scroll panes and section panels
        // are not added.
        primaryFields.setEnabledFlag(false);
        secondaryFields.addComponent(secondaryPolarityLabel);
        secondaryFields.addComponent(secondaryPolarityCombo);
        secondaryFields.addComponent(secondaryPartnerLabel);
        secondaryFields.addComponent(secondaryPartnerArea);
        secondaryFields.setEnabledFlag(false);
        // Child names are prefixed with whatever this panel's getName() returns during
        // construction, before any caller can set a name.
        primaryPolarityLabel.setName((new StringBuffer()).append(getName()).append("PeerPrimaryPolarityLabel").toString());
        primaryPolarityLabel.setText("Polarity: ");
        primaryPolarityLabel.setLabelFor(primaryPolarityCombo);
        // Mnemonics T, L, N and M are distinct, so every field in both sections has its own
        // keyboard shortcut.
        primaryPolarityLabel.setDisplayedMnemonic('T');
        secondaryPolarityLabel.setName((new StringBuffer()).append(getName()).append("PeerSecondaryPolarityLabel").toString());
        secondaryPolarityLabel.setText("Polarity: ");
        secondaryPolarityLabel.setLabelFor(secondaryPolarityCombo);
        secondaryPolarityLabel.setDisplayedMnemonic('L');
        primaryPartnerLabel.setName((new StringBuffer()).append(getName()).append("PeerPrimaryPartnerInfoLabel").toString());
        primaryPartnerLabel.setText("Partner Information:");
        primaryPartnerLabel.setLabelFor(primaryPartnerArea);
        primaryPartnerLabel.setDisplayedMnemonic('N');
        secondaryPartnerLabel.setName((new StringBuffer()).append(getName()).append("PeerSecondaryPartnerInfoLabel").toString());
        secondaryPartnerLabel.setText("Partner Information:");
        secondaryPartnerLabel.setLabelFor(secondaryPartnerArea);
        secondaryPartnerLabel.setDisplayedMnemonic('M');
        // Both areas get the same 64-character limit and two wrapped rows. The controller is
        // attached here and again in setPrimary and setSecondary.
        primaryPartnerArea.setMaxLength(64);
        primaryPartnerArea.attachListener(controller);
        primaryPartnerArea.setLineWrap(true);
        primaryPartnerArea.setRows(2);
        secondaryPartnerArea.setMaxLength(64);
        secondaryPartnerArea.attachListener(controller);
        secondaryPartnerArea.setLineWrap(true);
        secondaryPartnerArea.setRows(2);
        primaryPartnerScroll.getViewport().add(primaryPartnerArea);
        // 20 is JScrollPane's as-needed vertical scroll bar policy.
        primaryPartnerScroll.setVerticalScrollBarPolicy(20);
        primaryPartnerScroll.setPreferredSize(PREFERRED_SIZE);
        secondaryPartnerScroll.getViewport().add(secondaryPartnerArea);
        secondaryPartnerScroll.setVerticalScrollBarPolicy(20);
        secondaryPartnerScroll.setPreferredSize(PREFERRED_SIZE);
        // Both sections are laid out with identical constraints; the secondary block repeats the
        // primary one.
        primaryPanel.setLayout(new FormLayout());
        primaryPanel.add(primaryPolarityLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
        primaryPanel.add(primaryPolarityCombo, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 0), 0, 0));
        primaryPanel.add(primaryPartnerLabel, new GridConstraints(0, 1, 2, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 0), 0, 0));
        primaryPanel.add(primaryPartnerScroll, new GridConstraints(0, 2, 2, 2, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
        secondaryPanel.setLayout(new FormLayout());
        secondaryPanel.add(secondaryPolarityLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
        secondaryPanel.add(secondaryPolarityCombo, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 0), 0, 0));
        secondaryPanel.add(secondaryPartnerLabel, new GridConstraints(0, 1, 2, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 0), 0, 0));
        secondaryPanel.add(secondaryPartnerScroll, new GridConstraints(0, 2, 2, 2, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
        setLayout(new FormLayout());
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Polarization Settings"), BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        add(primaryPanel, new GridConstraints(0, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 0), 0, 0));
        add(secondaryPanel, new GridConstraints(0, 1, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
        add(spacerPanel, new GridConstraints(0, 2, 1, 1, 0.0D, 1.0D, 17, 3, new Insets(0, 0, 0, 0), 0, 0));
    }

    public final void setPrimary(String s, ComboBoxModel model, String partnerInfo)
    {
        // A different model instance replaces the current one; passing the same instance leaves
        // the combo untouched.
        if(primaryPolarityCombo.getModel() != model)
            primaryPolarityCombo.setModel(model);
        // The addListener and attachListener calls surround setText; keep that order when changing
        // how the text is loaded.
        primaryPartnerArea.addListener(controller);
        primaryPartnerArea.setText(partnerInfo);
        primaryPartnerArea.attachListener(controller);
        // The labels become prefixed: s = "Near" gives "Near Polarity: " and "Near Partner
        // Information:", replacing the fixed texts set in layoutComponents.
        primaryPolarityLabel.setText(polarityLabelText(s));
        primaryPartnerLabel.setText(partnerLabelText(s));
    }

    public final void setSecondary(String s, ComboBoxModel model, String partnerInfo)
    {
        if(secondaryPolarityCombo.getModel() != model)
            secondaryPolarityCombo.setModel(model);
        // Same sequence as setPrimary, applied to the secondary widgets.
        secondaryPartnerArea.addListener(controller);
        secondaryPartnerArea.setText(partnerInfo);
        secondaryPartnerArea.attachListener(controller);
        secondaryPolarityLabel.setText(polarityLabelText(s));
        secondaryPartnerLabel.setText(partnerLabelText(s));
    }

    private static String partnerLabelText(String s)
    {
        return (new StringBuffer()).append(s).append(" Partner Information:").toString();
    }

    private static String polarityLabelText(String s)
    {
        return (new StringBuffer()).append(s).append(" Polarity: ").toString();
    }

    public final void hidePanel()
    {
        setVisible(false);
    }

    /**
     * True shows only the primary section and hides all of the secondary fields. False hides the
     * primary section and shows every secondary field, polarity included.
     */
    public final void showPanel(boolean flag)
    {
        setPrimaryVisible(flag);
        setSecondaryVisible(!flag, true);
        setVisible(true);
    }

    /**
     * Both sections are shown. With flag true, the secondary polarity label and combo are hidden
     * while its partner fields stay, and the primary polarity label is rewritten from s. With flag
     * false, the primary labels keep their earlier text.
     */
    public final void showWithLabels(String s, boolean flag)
    {
        setPrimaryVisible(true);
        setSecondaryVisible(true, !flag);
        if(flag)
            primaryPolarityLabel.setText(polarityLabelText(s));
        setVisible(true);
    }

    private void setPrimaryVisible(boolean flag)
    {
        primaryPanel.setVisible(flag);
    }

    private void setSecondaryVisible(boolean visible, boolean showPolarity)
    {
        // The polarity pair is shown only when both flags are true, while the partner label and
        // scroll pane follow visible alone. secondaryPanel itself is never hidden here.
        secondaryPolarityLabel.setVisible(visible && showPolarity);
        secondaryPolarityCombo.setVisible(visible && showPolarity);
        secondaryPartnerLabel.setVisible(visible);
        secondaryPartnerScroll.setVisible(visible);
    }

    public final void reset()
    {
        primaryFields.stopAllEditing();
        secondaryFields.stopAllEditing();
    }

    /**
     * setActive and setEnabledFlag are separate ValidityGroup calls. This method uses setActive on
     * both groups; setGroupEnabled uses setEnabledFlag on one group.
     */
    public final void setAllEnabled(boolean flag)
    {
        primaryFields.setActive(flag);
        secondaryFields.setActive(flag);
    }

    /**
     * Index 0 selects the primary group; any other value, negative values included, selects the
     * secondary.
     */
    public final void setGroupEnabled(boolean flag, int i)
    {
        (i != 0 ? secondaryFields : primaryFields).setEnabledFlag(flag);
    }

    /**
     * Identity comparison, so only the exact text area instance matches.
     */
    public final boolean isSecondaryArea(Object obj)
    {
        return obj == secondaryPartnerArea;
    }

    public final boolean isPrimaryArea(Object obj)
    {
        return obj == primaryPartnerArea;
    }

    /**
     * Same index rule as setGroupEnabled: 0 reads the primary area and anything else the
     * secondary.
     */
    public final String getText(int i)
    {
        return i != 0 ? secondaryPartnerArea.getText() : primaryPartnerArea.getText();
    }

    /**
     * Shared preferred size for both partner scroll panes.
     */
    private static final Dimension PREFERRED_SIZE = new Dimension(40, 40);
    private final SettingListener controller;
    private final ValidityGroup primaryFields;
    private final ValidityGroup secondaryFields;
    private final JLabel primaryPolarityLabel;
    private final JComboBox primaryPolarityCombo;
    private final JLabel primaryPartnerLabel;
    private final LimitedTextArea primaryPartnerArea;
    private final JScrollPane primaryPartnerScroll;
    private final JPanel primaryPanel;
    private final JLabel secondaryPolarityLabel;
    private final JComboBox secondaryPolarityCombo;
    private final JLabel secondaryPartnerLabel;
    private final LimitedTextArea secondaryPartnerArea;
    private final JScrollPane secondaryPartnerScroll;
    private final JPanel secondaryPanel;
    private final JPanel spacerPanel;
}
