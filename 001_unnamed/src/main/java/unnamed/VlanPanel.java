/*
 * Swing view that edits VLAN tagging through one VlanPortEditor model. computeItems names the
 * single model key, onResponse looks the editor up in the delivered set, and each later
 * handleEvent updates the tagging group's enabled state, swaps in the editor's table model when it
 * has changed and refreshes the incoming and outgoing frame details. The layout is built once in
 * the constructor, and tagLayout groups the table, its label and the detail panel so they are
 * enabled, activated and stopped together.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class VlanPanel extends ViewPanel {

    /**
     * Null until onResponse; updateTagState dereferences it, so events must not be handled before
     * a response.
     */
    private VlanPortEditor model = null ;
    /**
     * Static, so every panel shares the same key and the same one-element array returned by
     * computeItems.
     */
    private static final ModelIdentifier modelKey = new ModelIdentifier(ConfigKeys.VLAN_SETTINGS, ProtectionLevel.PRIMARY) ;
    private static final ModelIdentifier[] modelKeys = new ModelIdentifier[] { modelKey } ;

    /**
     * Group that enables, activates and stops editing for the three components added in
     * buildLayout.
     */
    private final ValidityGroup tagLayout = new ValidityGroup() ;
    private final cE tableBinder = new cE() ;

    private AutoSizeTable vlanTable = new AutoSizeTable() ;
    private JScrollPane        tableScroll = new JScrollPane(vlanTable) ;
    private JLabel             tagLabel = new JLabel("VLAN Tagging:") ;
    private JLabel             notSupportedLabel = new JLabel("This module does not support VLAN tagging.") ;

    private JLabel         incomingIcon = new JLabel() ;
    private JLabel         outgoingIcon = new JLabel() ;
    private MessagePanel   outgoingField = new MessagePanel() ;
    private MessagePanel   incomingField = new MessagePanel() ;
    private JLabel             modeDescription = new JLabel() ;
    private GatedPanel         detailPanel ;
    
    public VlanPanel() {
        buildLayout() ;
    }


    public final ModelIdentifier[] computeItems() {
        return modelKeys ;
    }


    public final void onResponse(ModelSet models) {
        // The cast requires the model found under modelKey to be a VlanPortEditor.
        model = (VlanPortEditor) models.findModel( modelKey ) ;

        registerHandler(models) ;
    }


    public final void onReset() {
        // Editing is stopped first so an open cell edit in the group ends before the base class
        // resets the view.
        tagLayout.stopAllEditing() ;
        
        super.onReset() ;
    }


    public final void updateCursor(boolean available) {
        super.updateCursor(available) ;
        
        // Availability reaches the grouped components as well as the base panel.
        tagLayout.setActive(available) ;
    }

    
    private void updateTagState() {
        boolean enabled = model.isSelectable() ;

        tagLayout.setEnabledFlag(enabled) ;
    }


    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        // Runs before the source check, so the group follows the editor's selectable flag even for
        // an event from another source.
        updateTagState() ;
        
        if (source == model) {
            refreshTable() ;
            refreshDetails() ;
        } else {
            assert false : "Unknown model" ;
        }
    }
    
    
    private void refreshDetails() {
        this.incomingIcon.setIcon( this.model.getPortIcon() ) ;
        this.incomingField.setMessage( this.model.getPortLabel() ) ;
        
        this.outgoingIcon.setIcon( this.model.getModeIcon() ) ;
        this.outgoingField.setMessage( this.model.getModeLabel() ) ;
        this.modeDescription.setText( "VLAN Mode '" + this.model.getRowModeLabel()+"' Description:") ;
       
        // Hidden when the editor has no row mode label; the description text set above would then
        // contain 'null'.
        this.detailPanel.setVisible( this.model.getRowModeLabel() != null ) ;
    }


    private void refreshTable() {
        // Compared by identity, so the table and its selection model are rebound only when the
        // editor hands out a new model object.
        if (vlanTable.getModel() != model.getTableModel()) {
            vlanTable.setModel( model.getTableModel() )  ;
            vlanTable.setSelectionModel( model.getSelectionModel() ) ;

            // a table without columns means the module has no VLAN tagging support
            if (vlanTable.getModel().getColumnCount() > 0) {
                tagLayout.setComponentEnabled(tagLabel,true) ;
                
                // A JViewport shows one child, so adding the table or notSupportedLabel replaces
                // whatever was shown before.
                tableScroll.getViewport().add(vlanTable) ;

                // Editors are installed again with each new table model, since they belong to the
                // columns of that model.
                tableBinder.installColumnEditors(model, vlanTable) ;

                vlanTable.autoFitRowHeight(4,false) ;

                // Columns 0, 2, 3 and 4 are fitted; column 1 keeps its default width.
                vlanTable.autoFitColumn(0, 20, 10, true);
                vlanTable.autoFitColumn(2, 155, 10, true);
                vlanTable.autoFitColumn(3, 20, 10, true);
                vlanTable.autoFitColumn(4, 20, 10, true);

            } else {
                tagLayout.setComponentEnabled(tagLabel,false) ;
                
                tableScroll.getViewport().add(notSupportedLabel) ;
            }
        }
        
        // updateUI reapplies the look and feel on every refresh, not only when the model changes.
        vlanTable.updateUI() ;
    }
    
    
    private void buildLayout() {
        // setLabelFor lets the label's mnemonic move keyboard focus to the table.
        tagLabel.setLabelFor(vlanTable) ;
        tagLabel.setDisplayedMnemonic( 86 ) ;
        
        notSupportedLabel.setIcon( IconLoader.getIcon(this,"information24.gif") ) ;
        notSupportedLabel.setFont( PaletteManager.getDefaultFont() ) ;
        notSupportedLabel.setVerticalAlignment(SwingConstants.TOP) ;
        notSupportedLabel.setBorder( BorderFactory.createEmptyBorder(6,6,6,6) ) ;

        // Preferred viewport size for the table, 500 by 100 pixels, before any rows are fitted.
        vlanTable.setPreferredScrollableViewportSize( new Dimension(500,100) ) ;
        
        setLayout( new FormLayout() ) ;
        add( tagLabel, new GridConstraints(0,0,1,1,0,0,18,0,new Insets(       0,  0,  6,0),0,0) ) ;
        add( tableScroll, new GridConstraints(0,1,1,1,1,1,18,1,new Insets(       0,  0,  0,0),0,0) ) ;
        
        // Created before being added to tagLayout below; refreshDetails relies on it being set.
        detailPanel  = createDetailPanel() ;
        add( detailPanel, new GridConstraints(0,2,1,1,1,0,18,1,new Insets(       12, 0,  0,0),0,0) ) ;
        
        tagLayout.addComponent(tableScroll) ;
        tagLayout.addComponent(tagLabel) ;
        tagLayout.addComponent(detailPanel) ;
    }
    
    
    private GatedPanel createDetailPanel() {
        GatedPanel panel = new GatedPanel( new FormLayout() ) ;
        
        GatedPanel incomingPanel = createFramePanel( this.incomingIcon, this.incomingField, "Incoming Frames:" ) ;
        GatedPanel outgoingPanel = createFramePanel( this.outgoingIcon, this.outgoingField, "Outgoing Frames:" ) ;

        panel.add( modeDescription, new GridConstraints(0,0,2,1,0,0,18,0,new Insets(6,6,6,0),0,0) ) ;
        panel.add( incomingPanel, new GridConstraints(0,1,1,1,1,1,18,2,new Insets(0,6,12,0),0,0) ) ;
        panel.add( outgoingPanel, new GridConstraints(1,1,1,1,1,1,18,2,new Insets(0,24,12,6),0,0) ) ;
        
        return panel ;
    }
    
                
    /**
     * Builds a titled panel holding an icon label and a message field, with a 6-pixel margin
     * inside the title border; it reuses the caller's components, so later setIcon and setMessage
     * calls show through.
     */
    private static GatedPanel createFramePanel(JLabel iconField, MessagePanel messageField, String title) {
        messageField.setPreferredSize( new Dimension(50,10) ) ;
        
        GatedPanel panel ;
        
        panel = new GatedPanel( new FormLayout() ) ;
        panel.setBorder( BorderFactory.createCompoundBorder(
                            BorderFactory.createTitledBorder(title),
                            BorderFactory.createEmptyBorder(6,6,6,6)) ) ;
        panel.add( iconField, new GridConstraints( 0,0,1,1,0,0,18,0,new Insets(0,0,0,0),0,0) ) ;
        panel.add( messageField, new GridConstraints( 1,0,1,1,1,0,18,1,new Insets(12,12,0,0),0,0) ) ;

        return panel ;
    }
    
                
}
