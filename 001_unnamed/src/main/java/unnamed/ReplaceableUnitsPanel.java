/*
 * Builds a view of replaceable units: a device tree in a "System Functions" panel with a popup
 * menu and a "Use detected for all" button, and a "Replaceable Units" panel generated from the
 * slot group's static children. onResponse receives the models named by computeItems, builds the
 * layout, attaches helpers to the tree and fills both parts from one shared SelectionModel. Later
 * model events rebuild both parts, except bundle-manager events, which only rebuild the tree's
 * menu. The updating flag, also set through the static helpers used by UnitSelectionHandler, keeps
 * the tree model unchanged while the device registry is being changed.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel for replaceable units
 * 
 */
public final class ReplaceableUnitsPanel extends ViewPanel
{
    /**
     * Each identifier pairs a configuration key with a protection level; computeItems asks for all
     * of them except groupRule, which is only handed to the content dispatcher.
     */
    private static final ModelIdentifier slotIconRule 
            = new ModelIdentifier(ConfigKeys.SLOTS_GROUP, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier unitRule 
            = new ModelIdentifier(ConfigKeys.DEVICE_REGISTRY, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier cardRule 
            = new ModelIdentifier(ConfigKeys.MODE_SOURCE, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier boardRule 
            = new ModelIdentifier(ConfigKeys.SEVERITY_TABLE, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier groupRule 
            = new ModelIdentifier(ConfigKeys.GROUP, ProtectionLevel.LOCAL_ONLY);
    private static final ModelIdentifier bandRule 
            = new ModelIdentifier(ConfigKeys.STATUS_INFO, ProtectionLevel.LOCAL_ONLY);
    private static final ModelIdentifier oduRule 
            = new ModelIdentifier(ConfigKeys.BUNDLE_MANAGER, ProtectionLevel.LOCAL_ONLY);
    private static final ModelIdentifier versionRule 
            = new ModelIdentifier(ConfigKeys.REMOTE_LAUNCH_MENU, ProtectionLevel.TERMINAL);
    
    private SizeOptions treeModel = new SizeOptions();
    private SlotsGroup source;
    private ListPanel tree;
    private JPanel contentPanel = new JPanel(new BorderLayout());
    private ModeSource cardSource;
    private BundleManager oduSource;
    private JButton useDetectedButton = new JButton("Use detected for all");
    private DeviceRegistry statusSource;
    
    private JPanel treePanel = new JPanel(new FormLayout());
    private RemoteLaunchMenu iconSource;
    /**
     * While true, fillTree leaves the tree's current model in place.
     */
    private boolean updating;

    /**
     * Code that builds the screen
     */
    private void buildLayout()
    {
        // Everything is removed first because onResponse can run more than once and each call
        // makes a new tree.
        removeAll();
        setLayout(new FormLayout());

        treePanel.removeAll();
        treePanel.setBorder(BorderFactory.createTitledBorder("System Functions"));

        // A new tree is made on each call, so the popup resolver and selection handler set in
        // onResponse must be attached after this method returns.
        tree = new ListPanel(true, false, true, treeModel);
        PopupMenuBuilder actionMenu = new PopupMenuBuilder(PopupMenuBuilder.DEFAULT);
        actionMenu.addMenu(iconSource);
        MouseClickHandler pullAction = new MouseClickHandler(actionMenu);
        tree.addAction(pullAction);
        tree.helpText = "Right click for menu";
        
        
        treePanel.add(tree, LayoutConstraints.cellCentered(0, 0));
        treePanel.add(useDetectedButton, LayoutConstraints.fullConstraint(0, 1, 1, 1, 0, 0,
                GridBagConstraints.SOUTHEAST,
                GridBagConstraints.NONE,
                new Insets(6, 6, 6, 6)));

        add(treePanel, LayoutConstraints.cellCentered(0, 0));
        add(contentPanel, LayoutConstraints.cellFill(0, 1));

        MnemonicAllocator mnemonics = new MnemonicAllocator();
        mnemonics.allocateButton(useDetectedButton, 'u');
        useDetectedButton.addActionListener(new ActionListener() 
        {
            public final void actionPerformed(ActionEvent e)
            {
                // The flag is set around the refresh so any tree refresh that runs during it skips
                // the tree model; one full refresh follows once the flag is cleared.
                updating = true;
                statusOf(ReplaceableUnitsPanel.this).refresh();
                updating = false;
                refreshFrom(ReplaceableUnitsPanel.this);
            }

            
        });

        
        contentPanel.setBorder(BorderFactory.createTitledBorder("Replaceable Units"));

        // Both panels start hidden and show only after updateCursor(true).
        updateCursor(false);
    }

   
    public final ModelIdentifier[] computeItems()
    {
        return new ModelIdentifier[] {slotIconRule, unitRule, boardRule, cardRule, bandRule, oduRule, versionRule};
    }

    
    public final void onResponse(ModelSet models)
    {
        registerHandler(models);
        source = (SlotsGroup)models.findModel(slotIconRule);
        cardSource = (ModeSource)models.findModel(cardRule);
        oduSource = (BundleManager)models.findModel(oduRule);
        // iconSource must be set before buildLayout, which adds it to the popup menu.
        iconSource = (RemoteLaunchMenu)models.findModel(versionRule);
        statusSource = (DeviceRegistry)models.findModel(unitRule);
        SeverityTable severitySource = (SeverityTable)models.findModel(boardRule);
        StatusInfo bandSource = (StatusInfo)models.findModel(bandRule);

        buildLayout();

        // Set after buildLayout because that method replaces the tree.
        tree.popupMenu = new DescriptorStatusResolver(severitySource, bandSource);
        tree.statusHelper = new UnitSelectionHandler(this);

        refreshTree();
    }

    
    public final void handleEvent(ItemChangeListener source, PropertyEvent evt)
    {
        // Changes from the bundle manager only rebuild the tree's menu from its bundles and load
        // state; any other source rebuilds both the tree and the content.
        if(source == this.oduSource)
        {
            tree.buildMenu(this.oduSource.getBundles(), this.oduSource.isLoaded());
        }
        else
        {
            refreshTree();
        }
        getParent().validate();
    }

   
    private void refreshTree()
    {

        // The tree and the content are built with this same SelectionModel.
        SelectionModel selectionModel = new SelectionModel();
        fillTree(selectionModel);
        fillContent(selectionModel);
        getParent().validate();

        updateButtons();
    }

    private void updateButtons()
    {
        // The button appears only when the locked field is set and the device registry exists, is
        // selectable and is busy; statusSource is null before onResponse, so the button stays
        // hidden until then.
        useDetectedButton.setVisible(locked && statusSource != null && statusSource.isSelectable() && statusSource.isBusy());
    }        

   
    private void fillTree(SelectionModel selectionModel)
    {
        if (!updating)
        {
            Device[] oduIcons = source.getState();
            tree.setModel(Arrays.asList(oduIcons), selectionModel, ViewMode.TREE);
        }
    }

    
    private void fillContent(SelectionModel selModel)
    {

        CompositeDispatcher cardHandler = new CompositeDispatcher();
        cardHandler.add(new LeafDispatcher());
        cardHandler.add(new EventSourceAdapter(groupRule));

        // The content is rebuilt from the current mode and the static roots on each refresh, then
        // replaces whatever contentPanel held.
        ExportTree slotHandler = new ExportTree(cardHandler, cardSource.getMode(), selModel, iconSource);
        slotHandler.addRoots(source.getStaticChildren());
        JComponent slotsPanel = slotHandler.createComponent();


        contentPanel.removeAll();
        contentPanel.add(slotsPanel, BorderLayout.WEST);
    }

    
    public final void updateCursor(boolean rwAccess)
    {
        // Both panels follow the access flag, and the button's visibility is worked out again
        // because it also depends on the locked field and the registry's state.
        treePanel.setVisible(rwAccess);
        contentPanel.setVisible(rwAccess);
        updateButtons();
    }

    public static boolean setUpdating(ReplaceableUnitsPanel panel, boolean updating)
    {
        // Returns the value it was given, so a caller can set the flag inline.
        panel.updating = updating;
        return updating;
    }

    public static DeviceRegistry statusOf(ReplaceableUnitsPanel panel)
    {
        // Null until onResponse has run.
        return panel.statusSource;
    }

    public static void refreshFrom(ReplaceableUnitsPanel panel)
    {
        panel.refreshTree();
    }
}
