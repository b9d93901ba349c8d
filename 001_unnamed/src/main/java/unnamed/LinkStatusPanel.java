/*
 * Shows one port's status as a compact Swing panel. A top row holds the port's label and icon,
 * rate and duplex text, and LINK and AUTO indicators; a second panel of root details stays hidden
 * until updateState reports an active port. setStatus fixes the port, and setModel attaches an
 * EthernetStatus for that port. It binds two labels and listens to the link-up and auto-negotiated
 * properties, while unbind detaches it again. Listener events recolor the indicators green or red
 * through bindLink and bindRoot; updateState takes the root values as arguments.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class LinkStatusPanel extends GatedPanel {

    private final JLabel linkLabel = new JLabel( " LINK " );
    private final JLabel autoLabel = new JLabel( " AUTO " );
    private final JLabel txRateLabel = new JLabel();
    private final JLabel rateLabel = new JLabel();
    private final JLabel unitLabel = new JLabel( "Mbps" );
    private final JLabel capacityLabel = new JLabel();
    private final JLabel rwprLabel = new JLabel( "RWPR:" );
    private final JLabel rwprRootLabel = new JLabel( "RWPR:" );
    private final JLabel disabledLabel = new JLabel( "Disabled" );
    private final JLabel transitionsLabel = new JLabel( "Transitions:" );
    private final JLabel transitionsValueLabel = new JLabel( "0" );
    private final JLabel rootCostLabel = new JLabel( "Cost to Root:" );
    private final JLabel rootCostValueLabel = new JLabel();
    private final JLabel toRootLabel = new JLabel( "To Root" );

    private JLabel stateIconLabel = new JLabel();
    private GatedPanel rootPanel = new GatedPanel();

    private EthernetStatus model;
    private Port status;
    private BindingRegistry modelBinder = new BindingRegistry();

    /**
     * Recolors linkLabel when the link-up property changes; the instance is kept in a field so
     * unbind can remove the same listener.
     */
    private ValueChangeListener txListener = new ValueChangeListener() {

        public void onEvent( ValueChangeEvent pz ) {
            LinkStatusPanel.onModelChanged( LinkStatusPanel.this );
        }
    };
    /**
     * Recolors autoLabel when the auto-negotiated property changes.
     */
    private ValueChangeListener spacingListener = new ValueChangeListener() {

        public void onEvent( ValueChangeEvent pz ) {
            LinkStatusPanel.onStatusChanged( LinkStatusPanel.this );
        }
    };

    public LinkStatusPanel( Port status ) {
        // Builds every widget first; setStatus then needs a non-null port, because it reads its
        // label and icon.
        this();
        setStatus( status );
    }

    public LinkStatusPanel() {
        stateIconLabel.setVerticalTextPosition( SwingConstants.CENTER );
        linkLabel.setBorder( BorderFactory.createLineBorder( Color.black ) );
        autoLabel.setBorder( BorderFactory.createLineBorder( Color.black ) );
        transitionsValueLabel.setPreferredSize( new Dimension( 40 , 10 ) );
        rootCostValueLabel.setPreferredSize( new Dimension( 40 , 10 ) );

        // JLabel is transparent by default, so these labels must be opaque for the backgrounds set
        // by setStateColor to be painted.
        stateIconLabel.setOpaque( true );
        linkLabel.setOpaque( true );
        autoLabel.setOpaque( true );
        transitionsValueLabel.setOpaque( true );

        linkLabel.setFont( PaletteManager.getTinyFont() );
        autoLabel.setFont( PaletteManager.getTinyFont() );
        txRateLabel.setFont( PaletteManager.getTinyFont() );
        rateLabel.setFont( PaletteManager.getTinyFont() );
        unitLabel.setFont( PaletteManager.getTinyFont() );
        capacityLabel.setFont( PaletteManager.getTinyFont() );
        stateIconLabel.setFont( PaletteManager.getBoldFont() );
        rwprLabel.setFont( PaletteManager.getTinyFont() );
        rwprRootLabel.setFont( PaletteManager.getTinyFont() );
        toRootLabel.setFont( PaletteManager.getTinyFont() );
        rootCostLabel.setFont( PaletteManager.getTinyFont() );
        rootCostValueLabel.setFont( PaletteManager.getTinyFont() );
        disabledLabel.setFont( PaletteManager.getTinyFont() );
        transitionsLabel.setFont( PaletteManager.getTinyFont() );
        transitionsValueLabel.setFont( PaletteManager.getTinyFont() );
        GatedPanel layoutPanel = new GatedPanel();
        layoutPanel.setOpaque( true );
        layoutPanel.setBackground( ColorPalette.getColor( "SecondaryThree" ) );
        layoutPanel.setLayout( new FormLayout() );
        layoutPanel.add( stateIconLabel , LayoutConstraints.cellNoPadInsets( 0 , 0 , new Insets( 0 , 2 , 0 , 6 ) ) );
        layoutPanel.add( txRateLabel , LayoutConstraints.cellNoPadInsets( 1 , 0 , new Insets( 0 , 0 , 0 , 6 ) ) );
        layoutPanel.add( rateLabel , LayoutConstraints.cellNoPadInsets( 2 , 0 , new Insets( 0 , 0 , 0 , 3 ) ) );
        layoutPanel.add( unitLabel , LayoutConstraints.cellNoPadInsets( 3 , 0 , new Insets( 0 , 0 , 0 , 3 ) ) );
        layoutPanel.add( capacityLabel , LayoutConstraints.cellNoPadInsets( 4 , 0 , new Insets( 0 , 0 , 0 , 6 ) ) );
        layoutPanel.add( new SpacerPanel2() , LayoutConstraints.cellCentered( 5 , 0 ) );
        layoutPanel.add( linkLabel , LayoutConstraints.cellWithInsets( 6 , 0 , new Insets( 2 , 0 , 2 , 6 ) ) );
        layoutPanel.add( autoLabel , LayoutConstraints.cellWithInsets( 7 , 0 , new Insets( 2 , 0 , 2 , 2 ) ) );
        // Hidden until updateState is called with active set to true.
        rootPanel.setVisible( false );
        rootPanel.setOpaque( true );
        rootPanel.setBackground( ColorPalette.getColor( "SecondaryThree" ) );
        rootPanel.setLayout( new FormLayout() );
        rootPanel.add( rwprRootLabel , LayoutConstraints.fullConstraint( 0 , 0 , 1 , 1 , 1.0D , 0.0D , 18 , 3 , new Insets(
            0 , 15 , 0 , 0 ) ) );
        rootPanel.add( toRootLabel , LayoutConstraints.fullConstraint( 1 , 0 , 4 , 1 , 1.0D , 0.0D , 18 , 3 , new Insets(
            0 , 0 , 0 , 0 ) ) );
        // rwprLabel and rootCostLabel get the same first two coordinates, 0 and 1, and updateState
        // shows only one of them at a time according to primary.
        rootPanel.add( rwprLabel , LayoutConstraints.fullConstraint( 0 , 1 , 1 , 1 , 1.0D , 0.0D , 18 , 3 , new Insets(
            0 , 15 , 0 , 0 ) ) );
        rootPanel.add( disabledLabel , LayoutConstraints.fullConstraint( 1 , 1 , 1 , 1 , 2.0D , 0 , 18 , 3 ,
            new Insets( 0 , 3 , 0 , 0 ) ) );
        rootPanel.add( rootCostLabel , LayoutConstraints.fullConstraint( 0 , 1 , 2 , 1 , 2.0D , 0.0D , 18 , 3 ,
            new Insets( 0 , 16 , 0 , 0 ) ) );
        rootPanel.add( rootCostValueLabel , LayoutConstraints.fullConstraint( 2 , 1 , 1 , 1 , 2.0D , 0.0D , 18 , 3 ,
            new Insets( 0 , 3 , 0 , 0 ) ) );
        rootPanel.add( transitionsLabel , LayoutConstraints.fullConstraint( 3 , 1 , 1 , 1 , 1.0D , 0.0D , 18 , 3 ,
            new Insets( 0 , 6 , 0 , 0 ) ) );
        rootPanel.add( transitionsValueLabel , LayoutConstraints.fullConstraint( 4 , 1 , 1 , 1 , 1.0D , 0.0D , 18 , 3 ,
            new Insets( 0 , 3 , 0 , 0 ) ) );
        setOpaque( true );
        setLayout( new FormLayout() );
        add( layoutPanel , LayoutConstraints.cellCentered( 0 , 0 ) );
        add( rootPanel , LayoutConstraints.cellCentered( 0 , 1 ) );
        add( new SpacerPanel2() , LayoutConstraints.spanWeighted( 0 , 2 , 0 , 0 ) );
    }

    /**
     * Sets only the label and icon; setModel later asserts that its model reports this same port.
     */
    public final void setStatus( Port port ) {
        status = port;
        stateIconLabel.setText( status.label );
        stateIconLabel.setIcon( status.icon );
    }

    public final void setModel( EthernetStatus portModel ) {
        // Attaching the same model again does nothing. Otherwise the old model is unbound first,
        // so its listeners and bindings stop updating this panel; a null argument fails on the
        // calls below.
        if( portModel == model ) return;
        unbind();
        model = portModel;
        // Checked only when assertions are enabled.
        assert model.getPort() == status;
        model.getLinkUpProperty().addListener( txListener );
        // Initial colors are applied right after each listener is added, so both indicators are
        // correct before any change event arrives.
        bindLink();
        // AUTO visibility is read once here; neither listener updates it later.
        autoLabel.setVisible( model.isPortUnavailable() );
        model.getAutoNegotiatedProperty().addListener( spacingListener );
        bindRoot();
        modelBinder.bind( rateLabel , model.getPropertyEvents() );
        modelBinder.bind( capacityLabel , model.getDuplexProperty() );
    }

    /**
     * Does nothing when no model is attached. Clearing model means the next setModel call rebinds,
     * even with the same object.
     */
    public final void unbind() {
        if( model != null ) {
            modelBinder.unbindAll();
            model.getLinkUpProperty().removeListener( txListener );
            model.getAutoNegotiatedProperty().removeListener( spacingListener );
            model = null;
        }
    }

    private void bindRoot() {
        setStateColor( autoLabel , model.getAutoNegotiatedProperty().isActive() );
    }

    private void bindLink() {
        setStateColor( linkLabel , model.getLinkUpProperty().isActive() );
    }

    /**
     * Switches the root panel between two layouts. With primary true it shows the RWPR root label,
     * the To Root text and the cost; with false it shows the plain RWPR label and the state name.
     * The transition count shows unless state is DISABLED. For example, weight 12 and changed 3
     * set the cost text to "12" and the transitions text to "3".
     */
    public final void updateState( boolean active , EthernetPortState state , long changed , boolean primary , int weight , BridgeId sender ) {
        final boolean visible = !state.equals( EthernetPortState.DISABLED );
        rootPanel.setVisible( active );
        rwprLabel.setVisible( !primary );
        rwprRootLabel.setVisible( primary );
        toRootLabel.setVisible( primary );
        disabledLabel.setVisible( !primary );
        rootCostLabel.setVisible( primary );
        rootCostValueLabel.setVisible( primary );
        transitionsLabel.setVisible( visible );
        transitionsValueLabel.setVisible( visible );
        disabledLabel.setText( state.name );
        rootCostValueLabel.setText( String.valueOf( weight ) );
        toRootLabel.setText( new StringBuffer().append( "To Root " ).append( sender.getBytes() ).toString() );
        transitionsValueLabel.setText( String.valueOf( changed ) );
    }

    /**
     * true gives a green background with black text; false gives red with white text.
     */
    private static void setStateColor( JLabel label , boolean state ) {
        if( state ) {
            label.setBackground( Color.GREEN );
            label.setForeground( Color.BLACK );
        } else {
            label.setBackground( Color.RED );
            label.setForeground( Color.WHITE );
        }
    }

    /**
     * Static handlers called from the listener fields: onModelChanged recolors LINK, and
     * onStatusChanged recolors AUTO.
     */
    public static void onModelChanged( LinkStatusPanel panel ) {
        panel.bindLink();
    }

    public static void onStatusChanged( LinkStatusPanel panel ) {
        panel.bindRoot();
    }
}
