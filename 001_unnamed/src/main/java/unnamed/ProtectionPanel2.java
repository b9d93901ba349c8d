/*
 * View panel for the terminal protection configuration, with a loading card and a main card in a
 * CardLayout. computeItems asks for one model; onResponse stores it and registers for its events.
 * updateCursor(true) then switches to the main card. Each event re-enables the controls from the
 * model's isSelectable state. An event from the model itself also replaces the component list and
 * options panel and rebuilds the main card. onResponse must run before handleEvent or onReset,
 * because both use config.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class ProtectionPanel2 extends ViewPanel
{

    private ProtectionConfig config;
    private final ValidityGroup loaderPanel;
    private final ModelIdentifier componentKey;
    private final JLabel loadingLabel;
    private final JPanel loadingPanel;
    private final CardLayout cardLayout;
    /**
     * Starts as an empty JPanel so rebuildMainPanel can lay out the main card before any
     * configuration arrives.
     */
    private JComponent systemList;
    private JComponent optionPanel;
    private GatedPanel mainPanel;

    public ProtectionPanel2()
    {
        config = null;
        loaderPanel = new ValidityGroup();
        componentKey = new ModelIdentifier(ConfigKeys.PROTECTION_CONFIG, ProtectionLevel.TERMINAL);
        loadingLabel = new JLabel();
        loadingPanel = new JPanel();
        cardLayout = new CardLayout();
        systemList = new JPanel();
        optionPanel = new JPanel();
        mainPanel = new GatedPanel();
        layoutComponents();
    }

    public final ModelIdentifier[] computeItems()
    {
        return (new ModelIdentifier[] {
            componentKey
        });
    }

    public final void onResponse(ModelSet modelset)
    {
        setConfig((ProtectionConfig)modelset.findModel(componentKey));
        // The configuration is stored before registering, so an event that follows finds config
        // set.
        registerHandler(modelset);
    }

    private void setConfig(ProtectionConfig cc)
    {
        Preconditions.checkNotNull(cc);
        config = cc;
    }

    public final void handleEvent(ItemChangeListener componentchangelistener, PropertyEvent propertyevent)
    {
        updateLoadState();
        // Only an event sent by the stored configuration itself rebuilds the content; others just
        // update the enabled state.
        if(componentchangelistener == config)
        {
            refreshContent();
        }
    }

    private void updateLoadState()
    {
        boolean flag = config.isSelectable();
        loaderPanel.setEnabledFlag(flag);
    }

    private void refreshContent()
    {
        systemList = config.getComponentList();
        optionPanel = config.getOptionsPanel();
        // The group is emptied and given the new list and options panel in place of what it held
        // before, mainPanel included.
        loaderPanel.clear();
        loaderPanel.addComponent(systemList);
        loaderPanel.addComponent(optionPanel);
        rebuildMainPanel();
    }

    public final void updateCursor(boolean flag)
    {
        super.updateCursor(flag);
        // True shows the main card and false shows the loading card, and the same flag turns the
        // group active or inactive.
        showCard(flag);
        loaderPanel.setActive(flag);
    }

    private void showCard(boolean flag)
    {
        // These names must match the constraints given to add in layoutComponents.
        cardLayout.show(this, flag ? "ShowMainCard" : "ShowLoadingCard");
    }

    private void layoutComponents()
    {
        loaderPanel.addComponent(mainPanel);
        // Controls start disabled until a configuration event calls updateLoadState.
        loaderPanel.setEnabledFlag(false);
        loadingLabel.setText("Loading protection configuration, please wait...");
        loadingLabel.setIcon(IconLoader.getIcon(this, "information24.gif"));
        loadingLabel.setFont(PaletteManager.getDefaultFont());
        loadingPanel.setLayout(new FormLayout());
        loadingPanel.add(loadingLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 12, 12, 12), 0, 0));
        loadingPanel.add(new SpacerPanel2(), new GridConstraints(10, 10, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.setLayout(new FormLayout());
        // Builds the main card from the placeholder panels so it already has its layout before
        // data arrives.
        rebuildMainPanel();
        setLayout(cardLayout);
        add(loadingPanel, "ShowLoadingCard");
        add(mainPanel, "ShowMainCard");
        setBorder(BorderFactory.createEmptyBorder(6, 12, 12, 12));
        // The panel opens on the loading card.
        showCard(false);
    }

    private void rebuildMainPanel()
    {
        // 20 and 31 are the Swing constants for a vertical scroll bar as needed and no horizontal
        // scroll bar.
        JScrollPane jscrollpane = new JScrollPane(20, 31);
        // Width follows the component list's preferred width, and the height is fixed at 100.
        jscrollpane.setPreferredSize(new Dimension(systemList.getPreferredSize().width, 100));
        jscrollpane.getViewport().add(systemList, "Center");
        // Clears the old children because this runs again on every content refresh.
        mainPanel.removeAll();
        JLabel jlabel = new JLabel("Protectable System Components:");
        jlabel.setDisplayedMnemonic('r');
        // Alt+R, from the "r" in the label, moves focus to the component list.
        jlabel.setLabelFor(systemList);
        mainPanel.add(jlabel, new GridConstraints(0, 0, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        mainPanel.add(jscrollpane, new GridConstraints(0, 1, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        mainPanel.add(optionPanel, new GridConstraints(1, 2, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.repaint();
        mainPanel.revalidate();
    }

    public final void onReset()
    {
        // Editing is stopped before the configuration is reset, so open edits are not left in
        // place.
        loaderPanel.stopAllEditing();
        config.reset();
        super.onReset();
    }
}
