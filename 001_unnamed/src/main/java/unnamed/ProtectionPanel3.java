/*
 * Builds a titled protection-controls panel for one selected row. The nested ProtectionEditor
 * holds three buttons whose actions pass the last item given to update into the matching
 * ProtectionCommands method, and update enables the buttons from that item's state. The outer
 * panel places the editor in contentPanel and a supplied ValueEditor's component in controlsPanel,
 * sets a titled border from the row's title, label and range icon, and enables the controls only
 * for an active row. Outer update needs a non-null row, and refreshTarget needs setTarget to have
 * been called first.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public final class ProtectionPanel3 extends GatedPanel
{
    public static final class ProtectionEditor extends GatedPanel
    {

        private JButton protectButton;
        private JButton breakButton;
        private JButton swapButton;
        private final ProtectionCommands commands;
        /**
         * Target of all three button actions; it keeps the previous item when update receives null
         * and stays null until the first non-null update.
         */
        private ExtendedDescriptor currentItem;

        ProtectionEditor(ProtectionCommands commands)
        {
            super();
            protectButton = new JButton("Protect...");
            breakButton = new JButton("Break protection");
            swapButton = new JButton("Swap Primary and Secondary");
            this.commands = commands;
            buildLayout();
        }

        private void buildLayout()
        {
            // Captured so the anonymous listeners read the editor's fields at click time rather
            // than values fixed at layout time.
            final ProtectionEditor editor = this;
            protectButton.setName("protectButton");
            protectButton.setMnemonic('p');
            breakButton.setName("disprotectButton");
            breakButton.setMnemonic('b');
            swapButton.setName("swapButton");
            swapButton.setMnemonic('s');
            JPanel buttons = new JPanel();
            buttons.setLayout(new FormLayout());
            buttons.add(protectButton, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 6), 0, 0));
            buttons.add(breakButton, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
            buttons.add(swapButton, new GridConstraints(0, 2, 2, 1, 0.0D, 0.0D, 18, 2, new Insets(6, 0, 6, 0), 0, 0));
            setLayout(new FormLayout());
            add(buttons, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
            breakButton.addActionListener(new ActionListener() {

                public final void actionPerformed(ActionEvent actionevent)
                {
                    getCommands(editor).breakProtection(getCurrentItem(editor));
                }

            });
            protectButton.addActionListener(new ActionListener() {

                public final void actionPerformed(ActionEvent actionevent)
                {
                    getCommands(editor).protect(getCurrentItem(editor));
                }

            });
            swapButton.addActionListener(new ActionListener() {

                public final void actionPerformed(ActionEvent actionevent)
                {
                    getCommands(editor).swapPrimaryAndSecondary(getCurrentItem(editor));
                }

            });
        }

        /**
         * Only hides the editor; currentItem is left unchanged.
         */
        public final void clear()
        {
            setVisible(false);
        }

        /**
         * Null hides the editor. Break and swap need an active item, protect needs at least one
         * profile, and a ring range relabels swap to East and West.
         */
        public final void update(ExtendedDescriptor item)
        {
            if(item == null)
            {
                setVisible(false);
                return;
            }
            currentItem = item;
            setVisible(true);
            breakButton.setEnabled(item.isActive());
            protectButton.setEnabled(item.getProfiles().length > 0);
            swapButton.setEnabled(item.isActive());
            swapButton.setText(item.getRange().isRing() ? "Swap East and West" : "Swap Primary and Secondary");
        }

        public static ExtendedDescriptor getCurrentItem(ProtectionEditor editor)
        {
            return editor.currentItem;
        }

        public static ProtectionCommands getCommands(ProtectionEditor editor)
        {
            return editor.commands;
        }
    }


    private final ProtectionEditor protectionEditor;
    private final GatedPanel controlsPanel;
    private final GatedPanel contentPanel;
    /**
     * Compared by reference in setTarget, so setting the same editor again skips rebuilding
     * controlsPanel.
     */
    private ValueEditor currentItem;

    public ProtectionPanel3(ProtectionCommands commands)
    {
        controlsPanel = new GatedPanel();
        contentPanel = new GatedPanel(new BorderLayout());
        protectionEditor = new ProtectionEditor(commands);
        buildLayout();
    }

    /**
     * row must be non-null, since updateBorder and isActive dereference it; the editor is
     * reinstalled through showEditor on every call.
     */
    public final void update(ExtendedDescriptor row)
    {
        setVisible(true);
        updateBorder(row);
        protectionEditor.update(row);
        showEditor(protectionEditor);
        controlsPanel.setEnabled(row.isActive());
    }

    private void updateBorder(ExtendedDescriptor row)
    {
        String name = CompositeNameSource.formatTitle(row.getTitle(), row.getLabel());
        // The row's range is cast to IconType, so a range of any other type throws
        // ClassCastException here.
        ImageIcon icon = ((IconType)row.getRange()).icon;
        setBorder(new TitledLabelBorder((new StringBuilder()).append(name).append(" - Protection Controls").toString(), icon));
    }

    public final void clear()
    {
        protectionEditor.clear();
        setVisible(false);
    }

    private void buildLayout()
    {
        // Runs first so contentPanel already holds the editor before contentPanel is added to this
        // panel.
        initControls();
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new FormLayout());
        mainPanel.add(new SpacerPanel2(), LayoutConstraints.cellCentered(0, 1));
        mainPanel.add(controlsPanel, LayoutConstraints.cell(1, 0));
        setLayout(new FormLayout());
        add(contentPanel, LayoutConstraints.fullConstraint(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 12, 0, 0)));
        add(new SpacerPanel2(), new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(0, 0, 0, 0), 0, 90));
        add(mainPanel, LayoutConstraints.cellCenteredInsets(3, 0, new Insets(0, 12, 6, 12)));
    }

    private void initControls()
    {
        controlsPanel.setVisible(true);
        showEditor(protectionEditor);
    }

    /**
     * Removing everything first keeps exactly one editor in contentPanel, and revalidate redoes
     * the layout after the swap.
     */
    private void showEditor(ProtectionEditor editor)
    {
        contentPanel.removeAll();
        contentPanel.add(editor, "Center");
        contentPanel.repaint();
        contentPanel.revalidate();
    }

    /**
     * Only a different instance clears controlsPanel and installs the target's component at cell
     * (0, 0) in a fresh FormLayout.
     */
    public final void setTarget(ValueEditor target)
    {
        if(target != currentItem)
        {
            currentItem = target;
            controlsPanel.removeAll();
            controlsPanel.setLayout(new FormLayout());
            controlsPanel.add(target.getComponent(), LayoutConstraints.cell(0, 0));
            controlsPanel.repaint();
            controlsPanel.revalidate();
        }
    }

    /**
     * Forwards to the current ValueEditor; before any setTarget call currentItem is null and this
     * throws.
     */
    public final void refreshTarget()
    {
        currentItem.refresh();
    }

}
