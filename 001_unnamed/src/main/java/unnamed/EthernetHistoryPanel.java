/*
 * Shows ethernet history for six ports. The left side holds one chart per port; the right side
 * holds a summary chart above an event history chart. Radio buttons in the header pick 15-minute
 * or daily samples. onResponse must run first to store the history and status models. After that,
 * history changes refresh every chart, onReset2 pushes per-port statistics, and range selections
 * on the summary chart schedule a delayed redraw of the history chart through refreshTimer.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;

public final class EthernetHistoryPanel extends ViewPanel
{
	private static final ModelIdentifier historyKey =
		new ModelIdentifier( ConfigKeys.ETHERNET_HISTORY, ProtectionLevel.PRIMARY );
	private static final ModelIdentifier statsKey =
		new ModelIdentifier( ConfigKeys.ETHERNET_STATUS, ProtectionLevel.PRIMARY );
	
	private EthernetHistory historyData;
	private PortList statsSource;
	
	/**
	 * Fixed at six charts, so applyStatistics needs at least six port statuses.
	 */
	private InterfaceChartPanel[] portPanels = new InterfaceChartPanel[ 6 ];
	private InterfaceChartPanel summaryPanel;
	
	private EthernetStatsPanel historyChart = new EthernetStatsPanel();
	private List currentSamples;

	private JRadioButton fifteenMinuteButton = new JRadioButton( "15 minute" );
	private JRadioButton dailyButton = new JRadioButton( "daily" );
	
	private DelayedRunner refreshTimer = new DelayedRunner( 500 );
	
	/**
	 * Built in a field initialiser, so it runs after the two radio buttons above are created;
	 * moving it above them would hand null buttons to buildHeader.
	 */
	private JComponent headerPanel = buildHeader();
	
	public EthernetHistoryPanel()
	{
		JComponent canvas = buildContent();
		
		setLayout( new BorderLayout() );
		add( headerPanel, BorderLayout.NORTH );
		add( canvas, BorderLayout.CENTER );

		// buildContent must have created summaryPanel before this, because updateCursor enables
		// it.
		updateCursor( false );
	}

	private JComponent buildContent()
	{
		JSplitPane main = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT );
		
		JPanel left = new JPanel( new FormLayout() );
		
		for( int i=0; i<portPanels.length; i++ )
		{
			Port port = Port.fromCode( i );
			// Each port gets a chart in daily ticks, index i mapped to a port through its code.
			InterfaceChartPanel ic = new InterfaceChartPanel( port, TimeTick.DAY, true );

			left.add( ic.panel, LayoutConstraints.fullConstraint(
				0, i, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 1, new Insets( 3, 3, 3, 6 ) ) );
			
			portPanels[ i ] = ic;
		}

		summaryPanel = new InterfaceChartPanel( Port.fromCode( 0 ), TimeTick.HOUR_1, false );

		new PanelSwitcher( portPanels, summaryPanel );

		// Every change to the summary chart's selected range queues a history chart update instead
		// of updating at once.
		summaryPanel.chart.addRangeListener( new RangeListener()
		{
			public final void onRangeChanged( Interval interval )
			{
				scheduleRefresh();
			}
		} );
		
		JSplitPane right = new JSplitPane( JSplitPane.VERTICAL_SPLIT );
		right.setTopComponent( summaryPanel.panel );
		right.setBottomComponent( historyChart );
		right.setOneTouchExpandable( true );
		right.setResizeWeight( 0.5 );

		main.setLeftComponent( left );
		main.setRightComponent( right );
		main.setResizeWeight( 0.33 );
		main.setOneTouchExpandable( true );

		historyChart.setPreferredSize( historyChart.getMinimumSize() );
		
		return main;
	}
	
	private JPanel buildHeader()
	{
		GatedPanel header = new GatedPanel( new FormLayout() );
		
		ButtonGroup bgroup = new ButtonGroup();
		bgroup.add( fifteenMinuteButton );
		bgroup.add( dailyButton );
		fifteenMinuteButton.setFont( PaletteManager.getDefaultFont() );
		dailyButton.setFont( PaletteManager.getDefaultFont() );
		fifteenMinuteButton.setSelected( true );
		
		ActionListener li = new ActionListener()
		{
			public final void actionPerformed( ActionEvent ev )
			{
				refreshPanels();	
			}
		};
		fifteenMinuteButton.addActionListener( li );
		dailyButton.addActionListener( li );
		
		header.add( new JLabel( "Ethernet History: " ), LayoutConstraints.cell( 0, 0 ) );
		header.add( fifteenMinuteButton, LayoutConstraints.cell( 1, 0 ) );
		header.add( dailyButton, LayoutConstraints.cell( 2, 0 ) );
		header.add( new SpacerPanel2(), LayoutConstraints.fullConstraint( 3, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints.NORTHWEST, 1, new Insets( 0, 0, 0, 0 ) ) );
		
		return header;
	}
	
	private void scheduleRefresh()
	{
		refreshTimer.schedule( new Runnable()
		{
			public final void run()
			{
				// With no selection, the history chart is cleared rather than left showing the old
				// period.
				if( summaryPanel.chart.hasRange() )
				{
					InterfaceChartPanel p = summaryPanel;
					historyChart.setPeriod( p.device, p.chart.getRangeStart(), p.chart.getRangeEnd() );
				}
				else
					historyChart.clearPeriod();
			}
		} );
	}
	
	public final ModelIdentifier[] computeItems()
	{
		return new ModelIdentifier[] { historyKey, statsKey };
	}

	public final void onResponse( ModelSet items )
	{
		registerHandler( items );
		historyData = (EthernetHistory)items.findModel( historyKey );
		statsSource = (PortList)items.findModel( statsKey );
	}
	
	/**
	 * A validation failure leaves the port charts with their previous statistics.
	 */
	public final void onReset2()
	{
		try
		{
			applyStatistics();
		}
		catch( ValidationException ex )
		{
			return;
		}
	}

	public final void onUpdate()
	{
		// Charts are cleared before the base update, so stale samples are not shown while new data
		// arrives.
		for( int i=0; i<portPanels.length; i++ )
		{
			InterfaceChartPanel pc = portPanels[ i ];
			pc.clear();
		}
		summaryPanel.clear();
		
		super.onUpdate();
	}

	public final void handleEvent( ItemChangeListener source, PropertyEvent event )
	{
		// Only events from the history model are handled; events from the status model are ignored
		// here.
		if( source == historyData )
		{
			updateSamples( event );
		}
	}
	
	private void updateSamples( PropertyEvent ev )
	{
		//refresh panels to match new data
		if( ev != null )
		{
			// Only ethernet performance or detected-event data triggers a redraw. A null event
			// always redraws. Either way the history chart update is rescheduled.
			Collection types = (Collection)ev.get( "periodDataType" );
			if( types.contains( ReportCategory.ETHERNET_PERFORMANCE )
			||  types.contains( ReportCategory.EVENT_DETECTED ) )
				refreshPanels();
		}
		else
			refreshPanels();

		//reschedule the chart refresh
		scheduleRefresh();
	}
	
	private void applyStatistics() throws ValidationException
	{
		EthernetStatus[] stats = statsSource.getPortStatuses();
		
		for( int i=0; i<portPanels.length; i++ )
		{
			InterfaceChartPanel ic = portPanels[ i ];
			// Port chart i gets status i, so the status array must follow the same order as the
			// port codes.
			ic.setStatsSource( stats[ i ] );
		}
		
		summaryPanel.refresh();
	}

	/**
	 * The editable flag is passed straight to setEnabled, so the controls are enabled while the
	 * screen is usable.
	 */
	public final void updateCursor( boolean editable )
	{
		super.updateCursor( editable );

		headerPanel.setEnabled( editable );
		summaryPanel.chart.setEnabled( editable );
		historyChart.setEnabled( editable );
		for( int i=0; i<portPanels.length; i++ )
			portPanels[ i ].panel.setEnabled( editable );
	}

	//Note that this does NOT update statistics.
	private void refreshPanels()
	{
		// The selected button picks the data set: true for 15-minute samples, false for daily
		// ones.
		currentSamples = historyData.getSamples( fifteenMinuteButton.isSelected() );
		
		int p = historyData.getPosition( fifteenMinuteButton.isSelected() );
		
		for( int i=0; i<portPanels.length; i++ )
		{
			InterfaceChartPanel ic = portPanels[ i ];
			ic.setSamples( currentSamples );
			ic.setPosition( p );
			// The visible range spans every sample; for 96 samples it is 0 to 96.
			ic.setRange( new Interval( 0, currentSamples.size() ) );
		}

		summaryPanel.setSamples( currentSamples );

		// The history chart shares the same sample list as the port charts.
		historyChart.events = currentSamples;
		
		repaint();
	}
}
