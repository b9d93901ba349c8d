/*
 * Presents a tabbed pane with three tabs: ring protection controls, then the east section, then
 * the west section. The tabs are created once in the constructor. Their contents are filled only
 * when start runs refreshAll, which rebuilds each tab from its section. A section that is not
 * selectable is replaced by an information label saying its controls are unavailable. The ring
 * section supplies this view's display text, and the east and west tab titles come from their own
 * sections' texts.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class ProtectionTabsPanel extends BaseModelController implements ControlView
{
    private ControlView eastSection;
    private ControlView westSection;
    private TitledComponent ringSection;
    private JTabbedPane tabs;
    private JPanel protectionPanel;
    private JPanel eastPanel;
    private JPanel westPanel;

    public ProtectionTabsPanel(ModuleContext context, ControlView eastSection, ControlView westSection, TitledComponent ringSection)
    {
        super(context);
        tabs = new JTabbedPane();
        protectionPanel = new GatedPanel();
        eastPanel = new GatedPanel();
        westPanel = new GatedPanel();
        this.eastSection = eastSection;
        this.westSection = westSection;
        this.ringSection = ringSection;
        // The east and west sections are registered with a true flag; the ring section is
        // registered without it.
        addDependent(this.eastSection, true);
        addDependent(this.westSection, true);
        addDependent(this.ringSection);
        initTabs();
    }

    public final void start()
    {
        // Tab contents are rebuilt before the superclass start runs.
        refreshAll();
        super.start();
    }

    private void refreshAll()
    {
        protectionPanel.removeAll();
        eastPanel.removeAll();
        westPanel.removeAll();
        buildRingPanel();
        buildEastPanel();
        buildWestPanel();
    }

    private void buildWestPanel()
    {
        // Index 2 is the West tab, the third one added in initTabs.
        tabs.setTitleAt(2, westTitle());
        westPanel.removeAll();
        if(westSection.isSelectable())
            westPanel.add(westSection.getState(), new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        else
            westPanel.add(createUnavailableLabel("Plug-in"), new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    }

    private JLabel createUnavailableLabel(String name)
    {
        JLabel unavailableLabel = new JLabel((new StringBuffer()).append(name).append(" system/controls are unavailable.").toString());
        // The icon is loaded relative to this panel.
        unavailableLabel.setIcon(IconLoader.getIcon(this, "information24.gif"));
        return unavailableLabel;
    }

    private void buildEastPanel()
    {
        String eastTabTitle = eastTitle();
        // Index 1 is the East tab; for a section whose text is Radio, the title becomes "Radio
        // (East)".
        tabs.setTitleAt(1, eastTabTitle);
        eastPanel.removeAll();
        if(eastSection.isSelectable())
            eastPanel.add(eastSection.getState(), new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        else
            eastPanel.add(createUnavailableLabel("Plug-in"), new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    }

    private void buildRingPanel()
    {
        protectionPanel.removeAll();
        if(ringSection.isSelectable())
        {
            // The ring items get zero weight, while the spacer at the next row and column gets all
            // the extra weight.
            protectionPanel.add(ringSection.getItems(), new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
            protectionPanel.add(new SpacerPanel2(), new GridConstraints(1, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        } else
        {
            protectionPanel.add(createUnavailableLabel("Ring"), new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        }
    }

    /**
     * The tabbed pane itself is the component handed to callers.
     */
    public final java.awt.Component getState()
    {
        return tabs;
    }

    public final String getDisplayText()
    {
        return ringSection.getCaption();
    }

    private String westTitle()
    {
        return (new StringBuffer()).append(westSection.getDisplayText()).append(" (West)").toString();
    }

    private String eastTitle()
    {
        return (new StringBuffer()).append(eastSection.getDisplayText()).append(" (East)").toString();
    }

    private void initTabs()
    {
        protectionPanel.setLayout(new FormLayout());
        eastPanel.setLayout(new FormLayout());
        westPanel.setLayout(new FormLayout());
        eastPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        westPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        protectionPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // The order of these addTab calls fixes the indexes 0, 1 and 2 that the build methods use.
        tabs.addTab("Protection Controls", protectionPanel);
        tabs.addTab("East", eastPanel);
        tabs.addTab("West", westPanel);
    }
}
