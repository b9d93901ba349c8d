/*
 * Builds a Swing form for a link's Tx frequency range, Tx band, Tx and Rx frequencies and Tx/Rx
 * spacing, and keeps it in step with a PowerRating model. The constructor names and configures the
 * widgets and lists them as five FormRow entries. bind needs configModel set first. It fills text,
 * tooltips and choices from the model, ties each editor to a model property through the
 * BindingRegistry, and registers three listeners that rerun the matching refresh method on change.
 * unbind removes those listeners and all bindings, so it must run while configModel still holds
 * the model that bind used.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

public final class LinkPluginConfigView {

    private final BindingRegistry binder = new BindingRegistry();

    private final LimitedTextField bandText = new LimitedTextField();
    private final WComboBox bandCombo = new WComboBox();
    /**
     * Uses cardLayout to hold bandCombo as "ShowComboCard" and the read-only bandText as
     * "ShowTextCard"; refreshBand decides which card is visible.
     */
    private final GatedPanel bandCardPanel = new GatedPanel();
    private final CardLayout cardLayout = new CardLayout();

    private final JTextArea freqRangeText = new JTextArea();
    private final LimitedTextField txFreqSpinner = new LimitedTextField();

    private final WComboBox spacingCombo = new WComboBox();
    private final LimitedTextField rxFreqSpinner = new LimitedTextField();

    /**
     * Each listener forwards to a static handler that reruns one refresh method. The instances are
     * kept in fields so unbind can remove exactly the ones bind added.
     */
    private final ValueChangeListener txListener = new ValueChangeListener() {
        public void onEvent( ValueChangeEvent event ) {
            LinkPluginConfigView.onTxChanged( LinkPluginConfigView.this );
        }
    };
    private final ValueChangeListener spacingListener = new ValueChangeListener() {
        public void onEvent( ValueChangeEvent event ) {
            LinkPluginConfigView.onSpacingChanged( LinkPluginConfigView.this );
        }
    };
    private final ValueChangeListener rxListener = new ValueChangeListener() {
        public void onEvent( ValueChangeEvent event ) {
            LinkPluginConfigView.onRxChanged( LinkPluginConfigView.this );
        }
    };

    /**
     * Must be assigned before bind or unbind, which dereference it without a null check; only
     * refreshBand tolerates a null model.
     */
    public PowerRating configModel;
    /**
     * Holds the five FormRow entries in the order they are added; this class adds none of them to
     * a container itself.
     */
    public final List rows = new ArrayList();

    public LinkPluginConfigView( String nameSuffix ) {
        setNameSuffix( nameSuffix );
        rows.add( new FormRow( "Tx Freq. Range (MHz):" , 0 , freqRangeText , 2 , new Insets( 0 , 6 , 6 , 0 ) ) );
        rows.add( new FormRow( "Tx Frequency Band:" , 0 , bandCardPanel , 2 , new Insets( 0 , 6 , 12 , 0 ) ) );
        rows.add( new FormRow( "Tx Frequency (MHz):" , 88 , txFreqSpinner , 2 , new Insets( 0 , 6 , 6 , 0 ) ) );
        rows.add( new FormRow( "Rx Frequency (MHz):" , 82 , rxFreqSpinner , 2 , new Insets( 0 , 6 , 12 , 0 ) ) );
        rows.add( new FormRow( "Tx/Rx Spacing (MHz):" , 83 , spacingCombo , 2 , new Insets( 0 , 6 , 6 , 0 ) ) );

        bandText.setToolTipText( "Tx High/Low indicator read from the ODU." );
        bandText.setEditable( false );
        bandText.setFocusable( false );
        bandCombo.setFont( PaletteManager.getDefaultFont() );
        bandCombo.setEditable( false );
        bandCardPanel.setLayout( cardLayout );
        bandCardPanel.add( bandCombo , "ShowComboCard" );
        bandCardPanel.add( bandText , "ShowTextCard" );
        freqRangeText.setBorder( BorderFactory.createTitledBorder( "" ) );
        freqRangeText.setOpaque( false );
        freqRangeText.setFocusable( false );
        freqRangeText.setEditable( false );
        configureSpinner( txFreqSpinner );
        configureSpinner( rxFreqSpinner );

        spacingCombo.setEditable( true );
        spacingCombo.setRenderer( new FormattedListCellRenderer() );
        configureSpinner( spacingCombo.getEditorPanel() );
    }

    /**
     * Names each widget from four parts: class name, field part, suffix and kind. For suffix "2"
     * the Tx field becomes "LinkPluginConfigViewTxFreq2Spinner", so views with different suffixes
     * get distinct names.
     */
    private void setNameSuffix( String suffix ) {
        final StringBuffer buffer = new StringBuffer();
        buffer.append( "LinkPluginConfigView" );
        buffer.append( "Band" );
        buffer.append( suffix );
        buffer.append( "Text" );
        bandText.setName( buffer.toString() );

        // Resetting the length reuses the buffer; without it each name would start with the
        // previous one.
        buffer.setLength( 0 );
        buffer.append( "LinkPluginConfigView" );
        buffer.append( "Band" );
        buffer.append( suffix );
        buffer.append( "Combo" );
        bandCombo.setName( buffer.toString() );

        buffer.setLength( 0 );
        buffer.append( "LinkPluginConfigView" );
        buffer.append( "TxFreqRange" );
        buffer.append( suffix );
        buffer.append( "Text" );
        freqRangeText.setName( buffer.toString() );

        buffer.setLength( 0 );
        buffer.append( "LinkPluginConfigView" );
        buffer.append( "TxFreq" );
        buffer.append( suffix );
        buffer.append( "Spinner" );
        txFreqSpinner.setName( buffer.toString() );

        buffer.setLength( 0 );
        buffer.append( "LinkPluginConfigView" );
        buffer.append( "TxRxFreqSpacing" );
        buffer.append( suffix );
        buffer.append( "Combo" );
        spacingCombo.setName( buffer.toString() );

        buffer.setLength( 0 );
        buffer.append( "LinkPluginConfigView" );
        buffer.append( "RxFreq" );
        buffer.append( suffix );
        buffer.append( "Spinner" );
        rxFreqSpinner.setName( buffer.toString() );
    }

    /**
     * Applies the shared limits to a frequency field: at most 11 characters, sized for 9 columns,
     * in the default palette font.
     */
    private static void configureSpinner( LimitedTextField spinner ) {
        spinner.setMaxLength( 11 );
        spinner.setColumns( 9 );
        spinner.ignoreFocus = true;
        spinner.editable = true;
        spinner.setFont( PaletteManager.getDefaultFont() );
    }

    public final void bind() {
        refreshTx();
        refreshSpacing();
        refreshRx();
        refreshBand();

        // Besides the binding, a listener on the same property reruns refreshTx, so the range text
        // and tooltip follow later changes.
        binder.bind( txFreqSpinner , configModel.getMaxLimit() );
        configModel.getMaxLimit().addListener( txListener );
        freqRangeText.setText( configModel.getLabel() );
        txFreqSpinner.setToolTipText( buildTooltip( "Tx" , configModel.getMaxLimit() ) );

        binder.bind( spacingCombo , configModel.getWarningLimit() );
        configModel.getWarningLimit().addListener( spacingListener );

        binder.bind( rxFreqSpinner , configModel.getItems() );
        configModel.getItems().addListener( rxListener );

        // The band combo gets a binding but no listener, so refreshBand runs only during bind.
        binder.bind( bandCombo , configModel.getEvaluator() );
    }

    public final void unbind() {
        configModel.getMaxLimit().removeListener( txListener );
        configModel.getWarningLimit().removeListener( spacingListener );
        configModel.getItems().removeListener( rxListener );
        binder.unbindAll();
    }

    private void refreshTx() {
        freqRangeText.setText( configModel.getLabel() );
        txFreqSpinner.setToolTipText( buildTooltip( "Tx" , configModel.getMaxLimit() ) );
    }

    private void refreshSpacing() {
        spacingCombo.setToolTipText( buildTooltip( "Tx/Rx Spacing" , configModel.getWarningLimit() ) );
        spacingCombo.setItems( configModel.getSamples() );
        // Spacing can be typed only while the model reports no alarm, and the list of choices is
        // reloaded from getSamples on every spacing change.
        spacingCombo.getEditorPanel().setEditable( !configModel.hasAlarm() );
    }

    private void refreshRx() {
        rxFreqSpinner.setToolTipText( buildTooltip( "Rx" , configModel.getItems() ) );
    }

    private void refreshBand() {
        // Skipped when there is no model or it is not active, which leaves the band widgets as
        // they were. A ready model shows the combo card; otherwise the text card shows the limit's
        // name.
        if( configModel != null && configModel.isActive() ) {
            bandText.setText( configModel.getLimit().name );
            bandCombo.setItems( configModel.getLimits() );
            bandCombo.setSelectedItem( configModel.getLimit() );
            cardLayout.show( bandCardPanel , configModel.isReady() ? "ShowComboCard" : "ShowTextCard" );
        }
    }

    /**
     * Produces HTML so Swing renders the line breaks and the bold warning. For example, region
     * "Rx" with a range of 10 to 20 gives "<html><body>Rx Range: 10 to 20</body></html>"; an
     * invalid allocation adds the warning before the closing tags.
     */
    private static String buildTooltip( String region , DecimalAllocation alloc ) {
        final StringBuffer buffer = new StringBuffer();
        buffer.append( "<html><body>" );
        buffer.append( region );
        buffer.append( " Range: " );
        buffer.append( alloc.minimumValue );
        buffer.append( " to " );
        buffer.append( alloc.maxValue );
        if( !alloc.isValid() ) {
            buffer.append( "<br><b>The current setting is invalid.<br>" );
            buffer.append( "These frequencies will not be sent to the radio</b>" );
        }
        buffer.append( "</body></html>" );
        return buffer.toString();
    }

    public static void onTxChanged( LinkPluginConfigView view ) {
        view.refreshTx();
    }

    public static void onSpacingChanged( LinkPluginConfigView view ) {
        view.refreshSpacing();
    }

    public static void onRxChanged( LinkPluginConfigView view ) {
        view.refreshRx();
    }
}
