/*
 * Holds eleven live properties for one ethernet port: link, negotiation, duplex, speed, MDIX,
 * frame and error counters, physical type and state. Each is bound to the shared alarms value and
 * added to propertyList in a fixed order, which resolveSource exposes. Typed getters read the
 * current property values. On ports that are neither null nor uplink, every speed change fires the
 * new speed in Mbps through propertyEvents.
 */
package unnamed;

public final class EthernetStatus
implements PsSource
{
	private final Port port;
	
	private Pu linkUpProperty;
	private Pu autoNegotiatedProperty;
	private ManagedEnumeration duplexProperty;
	private ManagedEnumeration speedProperty;
	private ManagedEnumeration mdixProperty;
	private RangedLongValue rxFrameCount;
	private RangedLongValue txFrameCount;
	private RangedLongValue rxErrors;
	private RangedLongValue txCollisions;
	private ManagedEnumeration physicalTypeProperty;
	private ManagedEnumeration stateProperty;
	
	private PropertyEventSource propertyEvents;

	private Ps propertyList;

	public EthernetStatus( Port port, ValueChangeListener listener, MultiPartValue alarms )
	{
		this.port = port;
		
		// The listener is passed to the property list rather than to the individual properties.
		propertyList = new Ps( listener );
		
		// If any property fails to build, the exception is printed and construction continues.
		// Fields from that point on stay null and no property is added to the list.
		try
		{
			linkUpProperty =
				new Pu( "Link Up", AlarmKind.LINK_UP, alarms );
			autoNegotiatedProperty =
				new Pu( "Auto Negotiated", AlarmKind.AUTO_NEGOTIATED, alarms );
			duplexProperty =
				new ManagedEnumeration( DuplexMode.TYPE, "Duplex", AlarmKind.DUPLEX, alarms );
			speedProperty =
				new ManagedEnumeration( EthernetSpeed.TYPE, "Speed", AlarmKind.SPEED, alarms );
			mdixProperty =
				new ManagedEnumeration( fI.mdixTypeName, "MDIX", AlarmKind.MDIX, alarms );
			rxFrameCount =
				new RangedLongValue( "Rx Frame Count", AlarmKind.RX_FRAME_COUNT, alarms );
			txFrameCount =
				new RangedLongValue( "Tx Frame Count", AlarmKind.TX_FRAME_COUNT, alarms );
			rxErrors =
				new RangedLongValue( "Rx Errors", AlarmKind.RX_ERRORS, alarms );
			txCollisions =
				new RangedLongValue( "Tx Collisions", AlarmKind.TX_COLLISIONS, alarms );
			physicalTypeProperty =
				new ManagedEnumeration( EthernetPortType.typeDescriptor,
					"Physical Type", AlarmKind.PHYSICAL_TYPE, alarms,
					EthernetPortType.UNKNOWN );
			// Created before stateProperty, so it exists even if only the state property fails.
			propertyEvents = new PropertyEventSource();
			
			stateProperty =
				new ManagedEnumeration( EthernetPortState.TYPE,
					"State", AlarmKind.STATE, alarms );
			
			propertyList.addItem( linkUpProperty );
			propertyList.addItem( autoNegotiatedProperty );
			propertyList.addItem( duplexProperty );
			propertyList.addItem( speedProperty );
			propertyList.addItem( mdixProperty );
			propertyList.addItem( rxFrameCount );
			propertyList.addItem( txFrameCount );
			propertyList.addItem( rxErrors );
			propertyList.addItem( txCollisions );
			propertyList.addItem( physicalTypeProperty );
			propertyList.addItem( stateProperty );
			
			// A null or uplink port gets no speed listener, so propertyEvents never fires for it.
			if( this.port == null || this.port.isUplink() )
			;//do not add speed change listener;
			else
				addSpeedListener();
		}
		catch( PropertyCreationException e )
		{
			e.printStackTrace();
		}
	}
	
	private void addSpeedListener()
	{
		speedProperty.addListener( new ValueChangeListener()
		{
			public final void onEvent( ValueChangeEvent ev )
			{
				// Reads the speed property's current value at event time and sends only its Mbps
				// figure, not the event itself.
				int mbps = ((EthernetSpeed)speedProperty.getValue()).speedMbps; 
				propertyEvents.fire( mbps );
			}
		} );
	}

	public final boolean isLinkUp()
	{
		return linkUpProperty.isActive();
	}
	
	public final boolean isAutoNegotiated()
	{
		return autoNegotiatedProperty.isActive();
	}
	
	public final ManagedEnumeration getDuplexProperty()
	{
		return duplexProperty;
	}
	
	public final DuplexMode getDuplex()
	{
		return (DuplexMode)duplexProperty.getValue();
	}

	public final EthernetSpeed getSpeed()
	{
		return (EthernetSpeed)speedProperty.getValue();
	}
	
	public final long getRxFrameCount()
	{
		return rxFrameCount.getLongValue();
	}
	
	public final long getTxFrameCount()
	{
		return txFrameCount.getLongValue();
	}
	
	public final EthernetPortType getPhysicalType()
	{
		return (EthernetPortType)physicalTypeProperty.getValue();
	}

	private EthernetPortState getState()
	{
		return (EthernetPortState)stateProperty.getValue();
	}

	public final Pu getLinkUpProperty()
	{
		return linkUpProperty;
	}
	
	public final Pu getAutoNegotiatedProperty()
	{
		return autoNegotiatedProperty;
	}
	
	//NOTE property events are signalled with the new speed of *this* port
	public final PropertyEventSource getPropertyEvents()
	{
		return propertyEvents;
	}

	/**
	* Returns true if the state is not {@link EthernetPortState#DISABLED}.
	*/
	public final boolean isStateAbnormal()
	{
		// True for every state except DISABLED, including an unset or null state.
		if( getState() != EthernetPortState.DISABLED )
			return true;
		return false;
	}

	public final Port getPort()
	{
		return port;
	}

	/**
	* Returns true if {@link #getPort()} does not return an uplink port.
	*/
	public final boolean isPortUnavailable()
	{
		// Reads port directly, so it expects a port to have been supplied at construction.
		if( port.isUplink() == false )
			return true;
		return false;
	}

	/**
	 * Returns the same list built in the constructor, with the properties in the order they were
	 * added.
	 */
	public final Ps resolveSource()
	{
		return propertyList;
	}
}
