/*
 * Shows the clock source protection status read from one model and lets the user choose how the
 * clock source is locked. The view asks for its single model through computeItems and receives it
 * in onResponse. From then on, handleEvent recomputes which control groups are enabled and, for
 * events from that model, redraws the card labels, icons, switch count and radio selection. A
 * radio click maps to a ProtectionState and writes it back to the model through setRange. Two
 * validity groups split the controls: the status pair follows the model's selectable flag, while
 * the source details also need the primary-enabled flag. Every control starts disabled, with the
 * status showing "Protection Unavailable", until the model reports otherwise.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Panel for controlling the clock source protection.
 */
public final class ClockSourceProtectionPanel extends ViewPanel
{
    /** Group to handle source detail validity enablement. */
    private final ValidityGroup sourceGroup = new ValidityGroup();

    /** Group to handle protection status detail validity enablement. */
    private final ValidityGroup protectionGroup = new ValidityGroup();

    /** Holder of protection model. */
    private InterfacePairState protectionModel;

    /** Key for automatic fetch of the clock source protection model. */
    private static final ModelIdentifier modelKey =
        new ModelIdentifier( ConfigKeys.CLOCK_STATUS, ProtectionLevel.LOCAL_ONLY );

    /** Array of models to fetch automatically. */
    private static final ModelIdentifier[] modelKeys = { modelKey };

    /**
     * Added only to lockingPanel, with weights of 1.0 and fill BOTH; the label and radios there
     * all have weight 0.
     */
    private final JPanel topSpacer = new JPanel();
    private final JPanel bottomSpacer = new JPanel();

    /**
     * Two titled sub panels: protectionPanel holds the status and current-source details, and
     * lockingPanel holds the lock source caption and radio buttons.
     */
    private final JPanel protectionPanel = new JPanel();
    private final JPanel lockingPanel = new JPanel();

    /**
     * The status title and status label go into protectionGroup. Every other label, the switch
     * count field and the three radios go into sourceGroup.
     */
    private final JLabel protectionStatusTitle = new JLabel();
    private final JLabel currentSourceLabel = new JLabel();
    private final JLabel nccLabel = new JLabel();
    private final JLabel npcLabel = new JLabel();
    private final JLabel switchCountLabel = new JLabel();
    private final JTextField switchCountField = new JTextField();
    private final JLabel lockSourceLabel = new JLabel();
    private final JRadioButton autoRadio = new JRadioButton();
    private final JRadioButton nccRadio = new JRadioButton();
    private final JRadioButton npcRadio = new JRadioButton();

    private final ButtonGroup radioGroup = new ButtonGroup();
    private final JPanel bottomFiller = new JPanel();
    private final JLabel protectionStatusLabel = new JLabel();
    /**
     * Icons for the two card labels: liveIcon marks the card type the model reports as current,
     * and offIcon marks the other one.
     */
    private final ImageIcon liveIcon =
        IconLoader.getIcon( this, "led_panel_live.gif" ); 
    private final ImageIcon offIcon =
        IconLoader.getIcon( this, "led_panel_off.gif" ); 


    /**
     * Construct the clock source protection view.
     */
    public ClockSourceProtectionPanel()
    {
        // Builds and places every component here; nothing reads the model until onResponse
        // supplies it.
        layoutComponents();
    }

    /**
     * Initialise layout.
     */
    private void layoutComponents()
    {
        // Group membership decides what updateGroupEnablement switches: these two components
        // follow the selectable flag alone, while the sourceGroup members also need the primary
        // flag.
        protectionGroup.addComponent( protectionStatusTitle );
        protectionGroup.addComponent( protectionStatusLabel );

        sourceGroup.addComponent( currentSourceLabel );
        sourceGroup.addComponent( nccLabel );
        sourceGroup.addComponent( npcLabel );
        sourceGroup.addComponent( switchCountLabel );
        sourceGroup.addComponent( switchCountField );
        sourceGroup.addComponent( lockSourceLabel );
        sourceGroup.addComponent( autoRadio );
        sourceGroup.addComponent( nccRadio );
        sourceGroup.addComponent( npcRadio );

        // Both groups start disabled and are enabled only by updateGroupEnablement, which runs on
        // each model event.
        sourceGroup.setEnabledFlag( false );
        protectionGroup.setEnabledFlag( false );

        // --------------------------------
        // --- Panel for Protection Status
        // --------------------------------
        protectionPanel.setLayout( new FormLayout() );
        // The compound border puts the titled frame outside an empty margin of 6 above and below
        // and 12 left and right.
        protectionPanel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder( "Clock Source Protection" ),
                BorderFactory.createEmptyBorder( 6, 12, 6, 12 ) ) );
    
        lockingPanel.setLayout( new FormLayout() );
        lockingPanel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder( "Clock Source Locking" ),
                BorderFactory.createEmptyBorder( 6, 12, 6, 12 ) ) );
                                                                                                        
        protectionStatusTitle.setText( "Protection Status:" );
        
        // Seeds the status label with the unavailable text, cross icon and explanatory tooltip,
        // which stay until refreshState passes true.
        updateProtectionStatus( false );
        
        protectionStatusLabel.setHorizontalTextPosition( SwingConstants.RIGHT );  // Put icon to left

        // Assign component names for GUI testing purposes
                                                                                                      
        protectionStatusLabel.setName( "protectionAvailableStatusLabel" );
    
        currentSourceLabel.setText( "Current Source:" );

        // Assign component names for GUI testing purposes
                                                                                                      
        currentSourceLabel.setName( "onlineLabel" );

        // Both card labels begin with offIcon; refreshState swaps in liveIcon only for the card
        // type the model reports.
        nccLabel.setText( "Node Controller Card (NCC)" );
        nccLabel.setIcon( offIcon );

        // Assign component names for GUI testing purposes

        nccLabel.setName( "nccOnlineLabel" );

        // Set hardcoded fonts

        protectionStatusLabel.setFont( PaletteManager.getDefaultFont() );
        nccLabel.setFont( PaletteManager.getDefaultFont() );
                                                                                                        
        npcLabel.setText( "Node Protection Card (NPC) plug-in" );
        npcLabel.setIcon( offIcon );
    
        // Assign component names for GUI testing purposes

        npcLabel.setName( "npcOnlineLabel" );

        // Set hardcoded fonts

        npcLabel.setFont( PaletteManager.getDefaultFont() );
                                                                                                        
        switchCountLabel.setText( "Source Switch Count:" );
      
        // Assign component names for GUI testing purposes

        switchCountLabel.setName( "switchCountLabel" );

        // Read-only, because the count comes only from the model's secondary level in
        // refreshState.
        switchCountField.setEditable( false );

        // Assign component names for GUI testing purposes

        switchCountField.setName( "switchCountText" );
                
        // Set live data colour

        switchCountField.setForeground(
            PaletteManager.getColor( "LiveDataValues" ) );

        // Sets the field's preferred width to five character columns.
        switchCountField.setColumns( 5 );
    
        // -------------------------------------
        // --- Panel for clock source selection
        // -------------------------------------
        lockSourceLabel.setText( "Lock Source:" );

        // Assign component names for GUI testing purposes
                                                                                                      
        lockSourceLabel.setName( "manualLabel" );

        
        // A single empty border instance is shared by all three radios.
        Border border = BorderFactory.createEmptyBorder( 2, 0, 2, 2 );

        // A single listener serves all three radios; handleRadioAction tells them apart by the
        // event source.
        ActionListener sourceActionListener = new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                handleRadioAction( e );
            }
        };

        // Auto starts selected, so the group shows a choice before any model state arrives.
        autoRadio.setSelected( true ); 
        autoRadio.setText( "Auto / Lock Off" );  
    
        // Assign component names for GUI testing purposes

        autoRadio.setName( "autoManualOnlineRadio" );

        // Set border
                
        autoRadio.setBorder( border );

        // Set mnemonic
                                                                                                        
        autoRadio.setMnemonic( 'A' );

        // Add listener
                                                                                                        
        autoRadio.addActionListener( sourceActionListener );

        // The mnemonics A, N and P let the keyboard pick each radio with the platform's mnemonic
        // modifier.
        nccRadio.setText( "Node Controller Card (NCC)" );  
    
        // Assign component names for GUI testing purposes

        nccRadio.setName( "nccManualOnlineRadio" );

        // Set border
                
        nccRadio.setBorder( border );

        // Set mnemonic
                                                                                                        
        nccRadio.setMnemonic( 'N' );

        // Add listener
                                                                                                        
        nccRadio.addActionListener( sourceActionListener );

        npcRadio.setText( "Node Protection Card (NPC) plug-in" );  
    
        // Assign component names for GUI testing purposes

        npcRadio.setName( "npcManualOnlineRadio" );
        
                
        npcRadio.setBorder( border );

        // Set mnemonic
                                                                                                        
        npcRadio.setMnemonic( 'P' );

        // Add listener
                                                                                                        
        npcRadio.addActionListener( sourceActionListener );

        // The group keeps one radio selected. refreshState changes the selection with setSelected,
        // which fires no ActionEvent, so model updates do not feed back through handleRadioAction
        // into setRange.
        radioGroup.add( autoRadio );
        radioGroup.add( nccRadio );
        radioGroup.add( npcRadio );
        
        // In protectionPanel each caption has first coordinate 0 and its value first coordinate 1
        // with the same second coordinate. npcLabel sits one step below nccLabel in the same value
        // column as the current-source caption.
        protectionPanel.add( protectionStatusTitle,
            new GridConstraints( 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets( 0, 0, 12, 12 ), 0, 0 ) );

        protectionPanel.add( protectionStatusLabel,
            new GridConstraints( 1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets( 0, 0, 11, 0 ), 0, 0 ) );

        protectionPanel.add( currentSourceLabel,
            new GridConstraints( 0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets( 0, 0, 6, 12 ), 0, 0 ) ); 

        protectionPanel.add( nccLabel, new GridConstraints
            ( 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 6, 0 ), 0, 0 ) );

        protectionPanel.add( npcLabel, new GridConstraints
            ( 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 12, 0 ), 0, 0 ) );

        protectionPanel.add( switchCountLabel, new GridConstraints
            ( 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.NONE, new Insets( 0, 0, 12, 12 ), 0, 0 ) );

        protectionPanel.add( switchCountField, new GridConstraints
            ( 1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.NONE, new Insets( 0, 0, 11, 0 ), 0, 0 ) );

    
        // topSpacer and bottomSpacer share coordinates 10,10 and are the only weighted,
        // BOTH-filled cells of lockingPanel.
        lockingPanel.add( topSpacer, new GridConstraints
            ( 10, 10, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
 
        // The caption sits at 0,0, and the radios share first coordinate 1 with second coordinates
        // 0, 1 and 2.
        lockingPanel.add( lockSourceLabel, new GridConstraints
            ( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.NONE, new Insets( 0, 0, 0, 12 ), 0, 0 ) );

        lockingPanel.add( autoRadio, new GridConstraints
            ( 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        lockingPanel.add( nccRadio, new GridConstraints
            ( 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        lockingPanel.add( npcRadio, new GridConstraints
            ( 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
 
        lockingPanel.add( bottomSpacer, new GridConstraints
            ( 10, 10, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
              

        // ------------------------------
        // --- Outer panel
        // ------------------------------
        setLayout( new FormLayout() );

        // Both sub panels fill only horizontally with weight 0. bottomFiller at 1,2 is the one
        // weighted cell of the outer panel and fills BOTH.
        add( protectionPanel, new GridConstraints
            ( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 12, 0 ), 0, 0 ) );

        add( lockingPanel, new GridConstraints
            ( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        add( bottomFiller, new GridConstraints
            ( 1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    }

    /**
     * Function to set the protection status label.
     *
     * @param available  Set to true, if clock source protection is avaiable
     */
    private void updateProtectionStatus( boolean available )
    {
        // Text, tooltip and icon are picked together for one state. The icon is loaded through
        // IconLoader on every call rather than held in a field like liveIcon.
        String text;
        String tooltip;
        String iconFileName;

        if( available == true )
        {
            text = "Protection Available";
            // A null tooltip removes the explanation left over from an earlier unavailable state.
            tooltip = null;
            iconFileName = "tick32.gif";
        } // End if()
        else
        {
            text = "Protection Unavailable";
            tooltip = "The clock source protection is not available"
                    + " for this hardware configuration";
            iconFileName = "cross32.gif";  
        } // end else

        // Now set the value
    
        ImageIcon icon = IconLoader.getIcon( this, iconFileName );

        // All three setters run on each call, so the label always shows one state's text, tooltip
        // and icon together.
        protectionStatusLabel.setText( text );
        protectionStatusLabel.setToolTipText( tooltip );
        protectionStatusLabel.setIcon( icon );
    }
  
    /**
     * Function called to handle radio buttons.
     */
    private void handleRadioAction( ActionEvent e )
    {
        // Each radio maps to one ProtectionState: autoRadio to NORMAL, nccRadio to ALARMED and
        // npcRadio to LOCKED. An event from any other source, or from a radio that is not
        // selected, writes nothing.
        ProtectionState protectionState;

        if( e.getSource() == autoRadio )
        {
            // Only a selected radio writes to the model; an action from an unselected one returns
            // early.
            if( autoRadio.isSelected() == false )
            {
                return;
            } // End if()
                        
            protectionState = ProtectionState.NORMAL;
                        
        } // End if()
        else if( e.getSource() == nccRadio )
        {
            if( nccRadio.isSelected() == false )
            {
                return;
            } // End if()

            protectionState = ProtectionState.ALARMED;

        } // End else if()
        else if( e.getSource() == npcRadio )
        {
            if( npcRadio.isSelected() == false )
            {
                return;
            } // End if()

            protectionState = ProtectionState.LOCKED;
                        
        } // End else if()
        else
        {
            return;
        } // End else
    
        // Requires onResponse to have run, because protectionModel is only assigned there.
        protectionModel.setRange( protectionState );
    }

    /**
     * Returns the array of items required by this view.
     */
    public ModelIdentifier[] computeItems()
    {
        // Returns the same static array on every call, so all callers share one array holding
        // modelKey.
        return modelKeys;
    }

    /**
     * Called with the fetched models.
     */
    public void onResponse( ModelSet modelSet )
    {
        // Looks the model up with the same modelKey that computeItems requested; the model under
        // that key must be an InterfacePairState for the cast to succeed.
        setModel( (InterfacePairState)modelSet.findModel( modelKey ) );

        // The model is stored before registerHandler is called, and both handleEvent and
        // refreshState read protectionModel.
        registerHandler( modelSet );
    }
    
    /**
     * Sets the protection model.
     *
     * @param model  The clock source protection model.
     */
    private void setModel( InterfacePairState model )
    {
        Preconditions.checkNotNull( new Object[] { model } );

        // Replaces any model stored by an earlier response.
        this.protectionModel = model;
    }

    /**
     * Called on a property change event in the model.
     */
    public void handleEvent( ItemChangeListener sender, PropertyEvent event )
    {
        // Enablement is recomputed for events from any sender, but the displayed values are
        // refreshed only for events from protectionModel.
        updateGroupEnablement();
        
        if( sender == protectionModel )
        {
            refreshState();
        }
    }

    /**
     * Refresh the control's display state from data in the underlying models.
     */
    private void refreshState()
    {                
        // While the model is not selectable nothing here changes: updateGroupEnablement has
        // already disabled both groups, and the status label keeps its last text.
        if( protectionModel.isSelectable() == true )
        {
            // When the primary flag is false, only the status label is updated, to Protection
            // Unavailable; card labels, count and radios keep their previous values.
            boolean protectionAvailable = protectionModel.isPrimaryEnabled();
        
            // Change node card type labels
                    
            if( protectionAvailable == true )
            {
                // A type other than NCC or NPC leaves both labels with offIcon and black text.
                NodeCardType nodeCardType = protectionModel.getSecondaryMode();
                boolean isNcc = ( nodeCardType == NodeCardType.NCC );
                boolean isNpc = ( nodeCardType == NodeCardType.NPC );
                                        
                nccLabel.setIcon( isNcc ? liveIcon : offIcon );
                npcLabel.setIcon( isNpc ? liveIcon : offIcon );
                
                // Colours are looked up on each refresh. The current card's label uses the same
                // LiveDataValues colour as the switch count field.
                Color liveTextColor =
                    PaletteManager.getColor( "LiveDataValues" );
                Color textColor =
                    PaletteManager.getColor( "Black" );
                
                nccLabel.setForeground( 
                    isNcc ? liveTextColor : textColor );
                npcLabel.setForeground( 
                    isNpc ? liveTextColor : textColor );
                
                // Set switch count text
                
                String switchCountText =
                    String.valueOf( protectionModel.getSecondaryLevel() );
                
                // Sets the text only when it differs, avoiding needless document changes. For
                // example, a secondary level of 3 gives "3", and a field already showing "3" is
                // left alone.
                if( switchCountField.getText().equals( 
                    switchCountText ) == false )
                {
                    switchCountField.setText( switchCountText );
                } // End if()
                
                // Set option button selection
                
                ProtectionState protectionState =
                    protectionModel.getRange();
    
                // A state that is both effective and active selects the radio for its mode;
                // anything else selects autoRadio. For example, an effective, active state with
                // mode NPC selects npcRadio and the group clears the other two. An effective,
                // active state with any other mode leaves the selection as it was.
                if( ( protectionState.isEffective() ) && 
                    ( protectionState.active == true ) )
                {
                    if( ( protectionState.active == true ) && 
                        ( protectionState.mode == NodeCardType.NCC ) )
                    {
                        nccRadio.setSelected(  true );
                    } // End if()
                    else if ( ( protectionState.active == true ) && 
                        ( protectionState.mode == NodeCardType.NPC ) )
                    {
                        npcRadio.setSelected(  true );
                    } // End else
                } // End if()
                else
                {
                    autoRadio.setSelected(  true );
                } // End else
                
            } // End if()
            
            // Change protection status
    
            updateProtectionStatus( protectionAvailable );
            
        } // End if()
    }

    /**
     * Sets the editability of the control.
     */ 
    public void updateCursor( boolean editable )
    {
        // Editability goes to the base class and, through setActive, to both groups; this is
        // separate from the enabled flag that updateGroupEnablement sets from the model.
        super.updateCursor( editable );

        sourceGroup.setActive( editable );
        protectionGroup.setActive( editable );
    }

    /**
     * Updates the enabled state of the validity groups from the model.
     */
    private void updateGroupEnablement()
    {                
        // Example: selectable true and primary false enables the status pair but keeps the source
        // controls disabled. Selectable false disables both groups, whatever the primary flag
        // says.
        boolean protectionAvailable = protectionModel.isSelectable();
        boolean sourceEnabled =
            ( ( protectionAvailable == true )  && 
              ( protectionModel.isPrimaryEnabled() == true ) );
        
        sourceGroup.setEnabledFlag( sourceEnabled );
        protectionGroup.setEnabledFlag( protectionAvailable );
    }
}
