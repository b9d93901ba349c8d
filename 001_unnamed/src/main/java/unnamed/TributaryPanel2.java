/*
 * Provides a Swing form for tributary performance monitoring. A check box turns monitoring on or
 * off, and a gated detail panel offers the monitored tributary in a combo box plus bus-facing or
 * line-facing direction toggles. User actions go to the performance panel as reset, disable or set
 * direction. Property events from the capacity model, the performance panel and the channel source
 * flow back to rebuild the combo, resync the check box, selection and direction buttons, and
 * refresh each item's slot icons. Programmatic updates detach the combo and check box listeners
 * first so they are not echoed back as user actions.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class TributaryPanel2 extends BaseModelController
{
    /**
     * Supplies the tributary count, numbers and names used to fill the combo.
     */
    private final EthernetCapacityModel tributaries;
    /**
     * Receives every user change and is the state the widgets are resynced from.
     */
    private final TributaryPerformancePanel performanceMonitor;
    /**
     * Supplies, for each tributary, the slot icons shown beside it in the combo.
     */
    private final ChannelSource directionSource;
    /**
     * Holds one entry per combo item in combo order and stays null until onDependenciesResolved
     * first runs.
     */
    private TributaryItem tribItems[];
    private final JPanel panel;
    private final JComboBox tribCombo;
    private final JLabel directionLabel;
    private final JToggleButton busFacingButton;
    private final JToggleButton lineFacingButton;
    private final JLabel noteLabel;
    private final JCheckBox enableCheckBox;
    /**
     * Kept in a field, like enableListener, so it can be removed and re-added around programmatic
     * changes.
     */
    private final ActionListener tribSelectedListener;
    private final GatedPanel detailPanel;
    private final ActionListener enableListener;

    public TributaryPanel2(ModuleContext ctx, EthernetCapacityModel ltsc, TributaryPerformancePanel tpm,
            ChannelSource csi)
    {
        super(ctx);
        panel = new JPanel(new FormLayout());
        tribCombo = new JComboBox();
        directionLabel = new JLabel();
        busFacingButton = new JToggleButton("Bus Facing");
        lineFacingButton = new JToggleButton("Line Facing");
        noteLabel = new JLabel("To apply changes to the monitoring press the Send button.");
        enableCheckBox = new JCheckBox("Enable Tributary Performance Monitoring");
        detailPanel = new GatedPanel(new FormLayout());
        tributaries = ltsc;
        performanceMonitor = tpm;
        directionSource = csi;
        addDependent(tributaries);
        addDependent(performanceMonitor);
        addDependent(directionSource);
        addLink(tributaries);
        addLink(performanceMonitor);
        addLink(directionSource);
        tribSelectedListener = new ActionListener() {

            public final void actionPerformed(ActionEvent arg0)
            {
                // Passes the combo index, not the item's tribNumber.
                performanceMonitor.resetMonitors(tribCombo.getSelectedIndex());
            }

        };
        enableListener = new ActionListener() {

            public final void actionPerformed(ActionEvent arg0)
            {
                onEnableToggled();
            }

        };
        // Runs after both listener fields are assigned, so the addActionListener calls inside it
        // register them.
        buildLayout();
    }

    private void buildLayout()
    {
        tribCombo.setRenderer(new TribCellRenderer());
        tribCombo.addActionListener(tribSelectedListener);
        ButtonGroup directionGroup = new ButtonGroup();
        directionGroup.add(busFacingButton);
        directionGroup.add(lineFacingButton);
        busFacingButton.setMargin(new Insets(0, 0, 0, 3));
        lineFacingButton.setMargin(new Insets(0, 0, 0, 3));
        // Bus facing starts selected, and the ButtonGroup keeps at most one of the two selected.
        busFacingButton.setSelected(true);
        busFacingButton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent arg0)
            {
                // Forwards the direction only when the button ends up selected.
                if(busFacingButton.isSelected())
                    setDirection(TributaryDirection.busFacing);
            }

        });
        lineFacingButton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent arg0)
            {
                if(lineFacingButton.isSelected())
                    setDirection(TributaryDirection.lineFacing);
            }

        });
        enableCheckBox.addActionListener(enableListener);
        directionLabel.setIcon(IconLoader.getIcon(this, "prbs_system_diag.gif"));
        noteLabel.setVisible(false);
        noteLabel.setIcon(IconLoader.getIcon(this, "information24.gif"));
        busFacingButton.setIcon(IconLoader.getIcon(this, "radio_facing_ok.gif"));
        lineFacingButton.setIcon(IconLoader.getIcon(this, "line_facing_ok.gif"));
        // The labels and the combo span both columns of rows 1 to 4, the two direction buttons
        // share row 5 and the note takes row 6.
        detailPanel.add(new JLabel("Monitored Tributary:"), LayoutConstraints.spanInsets(0, 1, 2,
                1, new Insets(0, 0, 6, 0)));
        detailPanel.add(tribCombo, LayoutConstraints.spanInsets(0, 2, 2, 1, new Insets(0, 0, 12,
                0)));
        detailPanel.add(new JLabel("Monitored Direction:"), LayoutConstraints.spanInsets(0, 3, 2,
                1, new Insets(0, 0, 6, 0)));
        detailPanel.add(directionLabel, LayoutConstraints.spanInsets(0, 4, 2, 1, new Insets(0, 0,
                6, 0)));
        detailPanel.add(busFacingButton, LayoutConstraints
                .cellWithInsets(0, 5, new Insets(0, 0, 0, 6)));
        detailPanel.add(lineFacingButton, LayoutConstraints.cell(1, 5));
        detailPanel.add(noteLabel, LayoutConstraints.spanInsets(0, 6, 2, 1, new Insets(18, 0, 6, 0)));
        // The details stay disabled until the user ticks the box or the performance panel reports
        // monitoring as enabled.
        detailPanel.setEnabled(false);
        panel.add(enableCheckBox, LayoutConstraints.cell(0, 0));
        panel.add(detailPanel, LayoutConstraints.cell(0, 1));
    }

    private void onEnableToggled()
    {
        boolean enableState = enableCheckBox.isSelected();
        // Enabling always restarts on the first tributary, index 0, whatever the combo shows, and
        // a later event from the performance panel resyncs the combo.
        if(enableState)
            performanceMonitor.resetMonitors(0);
        else
            performanceMonitor.disableMonitoring();
        detailPanel.setEnabled(enableState);
    }

    private void setDirection(TributaryDirection vd)
    {
        performanceMonitor.setDirection(vd);
    }

    public final void onEvent(PropertyEvent pe)
    {
        // Only one branch runs per event, chosen by its source. The direction buttons are resynced
        // and a change is published for every event, even one from another source.
        if(pe.getSource() == tributaries)
            hasPending();
        else
        if(pe.getSource() == performanceMonitor)
        {
            getType();
            syncSelection();
        } else
        if(pe.getSource() == directionSource)
            startNow();
        syncDirectionButtons();
        notifyChanged();
    }

    // Updates the check box without triggering its listener.
    private void getType()
    {
        enableCheckBox.removeActionListener(enableListener);
        enableCheckBox.setSelected(performanceMonitor.isMonitoringEnabled());
        detailPanel.setEnabled(performanceMonitor.isMonitoringEnabled());
        enableCheckBox.addActionListener(enableListener);
    }

    private void syncDirectionButtons()
    {
        // A direction other than bus facing or line facing leaves the buttons as they are.
        if(performanceMonitor.getDirection() == TributaryDirection.busFacing)
            busFacingButton.setSelected(true);
        else
        if(performanceMonitor.getDirection() == TributaryDirection.lineFacing)
            lineFacingButton.setSelected(true);
    }

    private void startNow()
    {
        for(int i = 0; i < tribItems.length; i++)
        {
            TributaryItem item = tribItems[i];
            // Slots are indexed from zero while tributary numbers start at one, so tributary 3
            // reads getSlots(2).
            item.monitors = directionSource.getSlots(item.tribNumber - 1);
        }

    }

    private void hasPending()
    {
        // The order matters: the combo and tribItems must be rebuilt before the selection is set
        // and before slot icons are attached to the new items.
        onDependenciesResolved();
        syncSelection();
        startNow();
    }

    private void onDependenciesResolved()
    {
        // Removing and adding items fires action events that would reset the monitors, so the
        // listener is detached while the combo is rebuilt.
        tribCombo.removeActionListener(tribSelectedListener);
        tribCombo.removeAllItems();
        // Here getSelectedIndex() gives the number of items, and getTypeAt(i) supplies each item's
        // tribNumber.
        tribItems = new TributaryItem[tributaries.getSelectedIndex()];
        for(int i = 0; i < tribItems.length; i++)
        {
            tribItems[i] = new TributaryItem(tributaries.getTypeAt(i));
            tribItems[i].name = tributaries.getNameAt(i);
            tribCombo.addItem(tribItems[i]);
        }

        tribCombo.addActionListener(tribSelectedListener);
    }

    private void syncSelection()
    {
        tribCombo.removeActionListener(tribSelectedListener);
        // Detaching the listener keeps this programmatic selection from reaching resetMonitors.
        tribCombo.setSelectedIndex(performanceMonitor.getSelectedTributary());
        tribCombo.addActionListener(tribSelectedListener);
    }

    /**
     * One instance renders every combo row: each call clears it, refills the labels and icon
     * strip, and returns itself.
     */
    private static final class TribCellRenderer extends JPanel
        implements ListCellRenderer
    {

        private JLabel idLabel;
        private JLabel nameLabel;
        private StateIconStrip statusIcon;

        // Repaints and property-change notifications other than "text" are ignored.
        public final void repaint(long l, int i, int j, int k, int i1)
        {
        }

        public final void repaint(Rectangle rectangle)
        {
        }

        public final void firePropertyChange(String s, Object obj, Object obj1)
        {
            if(s == "text")
                super.firePropertyChange(s, obj, obj1);
        }

        public final void firePropertyChange(String s, byte byte0, byte byte1)
        {
        }

        public final void firePropertyChange(String s, char c, char c1)
        {
        }

        public final void firePropertyChange(String s, short word0, short word1)
        {
        }

        public final void firePropertyChange(String s, int i, int j)
        {
        }

        public final void firePropertyChange(String s, long l, long l1)
        {
        }

        public final void firePropertyChange(String s, float f, float f1)
        {
        }

        public final void firePropertyChange(String s, double d, double d1)
        {
        }

        public final void firePropertyChange(String s, boolean flag, boolean flag1)
        {
        }

        public final Component getListCellRendererComponent(JList list, Object obj, int i, boolean flag,
                boolean flag1)
        {
            TributaryItem item = (TributaryItem)obj;
            removeAll();
            // A null value, as for an empty selection, leaves the row blank but still sets the
            // background.
            if(item != null)
                render(item);
            // flag is the selected state, and both colours come from the Metal look and feel.
            if(flag)
                setBackground(MetalLookAndFeel.getMenuSelectedBackground());
            else
                setBackground(MetalLookAndFeel.getMenuBackground());
            return this;
        }

        private void render(TributaryItem item)
        {
            // Example: tributary 3 named Main shows Trib #3 followed by the name in quotes.
            idLabel.setText((new StringBuffer()).append("Trib #").append(String.valueOf(item.tribNumber))
                    .append(" ").toString());
            nameLabel.setText(formatName(item));
            // Draws the item's monitors as 16 by 16 icons, and these are null until the channel
            // source has filled them.
            JComponent icons = statusIcon.update(item.monitors, new Dimension(16, 16),
                    2, 0);
            add(idLabel);
            add(nameLabel);
            add(icons);
        }

        private static String formatName(TributaryItem item)
        {
            String s = item.name;
            // A null or empty name gives an empty string rather than a pair of empty quotes.
            if(s != null && s.length() > 0)
                return (new StringBuffer()).append("\"").append(s).append("\"").toString();
            else
                return "";
        }

        public TribCellRenderer()
        {
            idLabel = new JLabel();
            nameLabel = new JLabel();
            statusIcon = new StateIconStrip();
            // FlowLayout(0, 1, 1) means left alignment with one-pixel horizontal and vertical
            // gaps.
            setLayout(new FlowLayout(0, 1, 1));
            setDoubleBuffered(false);
            idLabel.setOpaque(false);
            nameLabel.setOpaque(false);
            idLabel.setFont(PaletteManager.getDefaultFont());
            nameLabel.setFont(PaletteManager.getDefaultFont());
            // The fixed widths, 55 for the number and 163 for the name, keep the columns aligned
            // from row to row.
            idLabel.setPreferredSize(new Dimension(55, 22));
            nameLabel.setPreferredSize(new Dimension(163, 22));
            idLabel.getBackground();
        }
    }


}
