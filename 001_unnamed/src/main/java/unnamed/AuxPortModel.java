/*
 * Keeps per-port settings for a set of auxiliary ports and checks each change against two
 * collaborators: a capacity table of supported settings and an enum property holding each port's
 * access mode. The port array must be sized with setPortCount before any per-port call, because
 * every accessor goes through getPort. Each setter hands the value to the port record, whose
 * setter returns whether anything changed, and fireIfChanged turns a change into
 * updateState(true); driver events reach onEvent and become updateState(false). Rates, port types
 * and settings are validated against the capacity table and the driver before being stored, and
 * onStarted repairs port types the driver no longer offers.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class AuxPortModel extends ModelController implements ActionablePanel
{

    /**
     * Null until setPortCount runs, and replaced as a whole on each resize, so earlier port values
     * are lost.
     */
    private ChannelConfig2[] ports;

    private final CapacityTable portSettings;

    private final EnumProperty driver;

    /**
     * Built once by initFormat in the constructor and reused by every formatRate call.
     */
    private DecimalFormat rateFormat;

    public AuxPortModel( CapacityTable portSettings, EnumProperty driver, ModuleContext context )
    {
        super( context );

        Preconditions.checkNotNull( portSettings, driver );

        this.portSettings = portSettings;
        this.driver = driver;

        // Both collaborators are linked and the driver is then unlinked again, so after
        // construction only the capacity table's link remains.
        addLink( (Describable2) this.portSettings );
        addLink( this.driver );

        // Do not redirect this events
        removeLink( (Describable2) this.driver );

        initFormat();
    }

    public final void onEvent( PropertyEvent evt )
    {
        // Only events whose source is the driver are handled; they update state with false, while
        // local edits pass true through fireIfChanged.
        if ( evt.getSource() == driver )
        {
            //Relay as own event
            updateState( false );
        }
    }

    public final void setPortName( int port, String name )
    {
        fireIfChanged( getPort( port ).setLabel( name ) );
    }

    public final String getPortName( int port )
    {
        return getPort( port ).label;
    }

    public final void setPortType( int port, ChannelMode type )
    {
        // The check reads the driver's current mode for the port, so the rule follows whatever
        // setAuxMode last stored.
        if ( driver.getValue( port ) == AccessType.NMS
                && type == ChannelMode.ASYNC )
        {
            throw new IllegalStateException
                    ( "Cannot set port type to ASYNC on an NMS Aux" );
        }
        fireIfChanged( getPort( port ).setMode( type ) );
    }

    public final ChannelMode getPortType( int port )
    {
        return getPort( port ).mode;
    }

    public final void setPortEnabled( int port, boolean enabled )
    {
        fireIfChanged( getPort( port ).setActive( enabled ) );
    }

    public final boolean isPortEnabled( int port )
    {
        return getPort( port ).active;
    }

    public final boolean isValidRate( int port, int rate )
    {

        // Without supported settings only a rate of zero is valid
        if ( getSupportedSettings().length == 0 )
        {
            if ( rate == 0 )
                return true;
            else
                return false;
        }

        // The mapping's index is the upper bound: with index 9600 any rate from 0 to 9600 passes,
        // including a non-standard value such as 5000 that getAllowedRates would not offer.
        int maxRate = getPortSetting( port ).index;

        return rate >= 0 && rate <= maxRate;
    }

    public final void setPortRate( int port, int rate )
    {

        // An invalid rate throws before the port record is touched, so no event fires for it.
        if ( !isValidRate( port, rate ) )
            throw new IllegalArgumentException( "Invalid port rate " + rate
                    + " for port " + port + " !" );

        fireIfChanged( getPort( port ).setCount( rate ) );

    }

    public final int getPortRate( int port )
    {

        return getPort( port ).count;

    }

    public final GroupSource getFlowControl( int port )
    {

        return getPort( port ).status;

    }

    public final void setFlowControl( int port, GroupSource control )
    {

        fireIfChanged( getPort( port ).setStatus( control ) );

    }

    public final EdgeType getPortOption( int port )
    {

        return getPort( port ).primaryRate;

    }

    public final void setPortOption( int port, EdgeType option )
    {

        fireIfChanged( getPort( port ).setPrimaryRate( option ) );

    }

    public final EdgeType getPortAuxOption( int port )
    {

        return getPort( port ).secondaryRate;

    }

    public final void setPortAuxOption( int port, EdgeType option )
    {

        fireIfChanged( getPort( port ).setSecondaryRate( option ) );

    }

    public final InterfaceType getPortDirection( int port )
    {

        return getPort( port ).interfaceType;

    }

    public final void setPortDirection( int port, InterfaceType direct )
    {

        fireIfChanged( getPort( port ).setInterfaceType( direct ) );

    }

    public final void setPortFlag( int port, boolean flag )
    {

        fireIfChanged( getPort( port ).setReady( flag ) );

    }

    public final void setPortCount( int count )
    {

        // Resizing builds fresh default records for every port and fires no event.
        allocatePorts( count );

    }

    public final int getPortCount()
    {

        return ports.length;

    }

    public final Interval2[] getSupportedSettings()
    {

        return portSettings.getCapacities();

    }

    public final void setPortSetting( int port, Interval2 setting )
    {

        // Membership is tested with equals against the capacity table's current list, so a setting
        // built elsewhere passes only if it equals one of those entries.
        if ( !isSupportedSetting( setting ) )
            throw new IllegalArgumentException( "Setting " + setting
                    + " is not possible!" );

        fireIfChanged( getPort( port ).setMapping( setting ) );

    }

    public final void configurePort( int port, int nDataBits, int nStopBits, ParityType paritite )
    {

        // The matched setting goes through setPortSetting, so it is checked and fires an event
        // just like a direct call.
        Interval2 setting = portSettings.findCapacity( nDataBits, nStopBits, paritite );

        setPortSetting( port, setting );

    }

    public final Interval2 getPortSetting( int port )
    {

        return getPort( port ).mapping;

    }

    public final String formatRate( int port )
    {

        // SYNC ports show 64000 whatever rate is stored; an ASYNC port at 9600 formats as "9600
        // bps".
        int value = getPortType( port ) == ChannelMode.SYNC ? 64000 : getPortRate( port );

        return rateFormat.format( value );

    }

    public final int[] getAllowedRates( int port )
    {

        // Without supported settings no rate is offered, in line with isValidRate, where only zero
        // passes.
        if ( getSupportedSettings().length == 0 )
        {
            return new int[0];
        }

        int maxRate = getPortSetting( port ).index;

        List array = standardRates();

        List potentialValues = new ArrayList();

        ListIterator iterator = array.listIterator();
        int item;

        // The standard rates are sorted ascending, so the loop stops at the first one above the
        // limit; a limit of 9600 gives 1200, 2400, 4800 and 9600, and a limit below 1200 gives an
        // empty array.
        while ( iterator.hasNext() && ( item = ( (Integer) iterator.next() )
                .intValue() ) <=
                maxRate )
        {
            potentialValues.add( new Integer( item ) );
        }

        return toIntArray( potentialValues );

    }

    private boolean isSupportedSetting( Interval2 setting )
    {
        List list = Arrays.asList( getSupportedSettings() );
        return list.contains( setting );
    }

    public final void onStarted()
    {
        // Each port's stored type is checked against getPortTypes; a type no longer offered is
        // replaced by the first offered one, and a warning describing the change is appended.
        for ( int i = 0; i < ports.length; i++ )
        {
            ChannelConfig2 conf = ports[ i ];
            ChannelMode[] supported;
            List supportedModes = Arrays.asList( supported = getPortTypes( i ) );

            if ( !supportedModes.contains( conf.mode ) )
            {
                System.out.println( "AuxPortModel.modelReadIndication" );

                String[] message = TextBuffer.getLines
                        (
                                TextBuffer.describeChange
                                        (
                                                "Port Type"
                                                , conf.mode.toString()
                                                , supported[ 0 ].toString()
                                        )
                        );

                appendWarnings( message );

                // setMode is called on the record directly, so this correction fires no update
                // event.
                conf.setMode( supported[ 0 ] );

            }

        }
    }

    private void initFormat()
    {
        rateFormat = new DecimalFormat();

        // The pattern has no grouping separator and no fraction part, so 19200 prints as "19200
        // bps".
        rateFormat.applyPattern( "#0 bps" );
        rateFormat.setMaximumFractionDigits( 0 );
        rateFormat.setMinimumFractionDigits( 0 );

    }

    private ChannelConfig2 newPortState()
    {
        ChannelConfig2 port = new ChannelConfig2();

        Interval2[] supported = portSettings.getCapacities();

        // With capacities a port starts ASYNC on the first supported setting; without any it
        // starts SYNC with no mapping, which isValidRate and getAllowedRates handle by checking
        // for an empty table first.
        if ( supported.length > 0 )
        {
            port.setMode( ChannelMode.ASYNC );
            port.setMapping( supported[ 0 ] );
        } else
        {
            port.setMode( ChannelMode.SYNC );
        }

        return port;

    }

    private ChannelConfig2 getPort( int number )
    {
        // Every per-port method passes through here; with three ports an index of 3 fails with a
        // message naming the range 0 to 2.
        if ( ports == null )
            throw new IllegalStateException
                    ( "Before settings port values, number of ports should be initialised" );
        if ( number < 0 || number >= ports.length )
            throw new IllegalArgumentException( "Illegal port index: " + number
                    + ". Must be between 0 and " + ( ports.length - 1 )
            );
        return this.ports[ number ];
    }

    private void allocatePorts( int count )
    {
        this.ports = new ChannelConfig2[ count ];

        for ( int cnt = 0; cnt < ports.length; cnt++ )
            this.ports[ cnt ] = newPortState();
    }

    private void fireIfChanged( boolean changed )
    {
        // Unchanged values produce no event, so setting the same value twice fires only once.
        if ( changed )
            updateState( true );
    }

    private static int[] toIntArray( List list )
    {
        int[] array = new int[ list.size() ];

        for ( int cnt = 0; cnt < list.size(); cnt++ )
            array[ cnt ] = ( (Integer) list.get( cnt ) ).intValue();

        return array;
    }

    private static List standardRates()
    {
        // Sorted so that getAllowedRates can stop at the first rate above a port's limit.
        List rates = new ArrayList();
        rates.add( new Integer( 1200 ) );
        rates.add( new Integer( 2400 ) );
        rates.add( new Integer( 4800 ) );
        rates.add( new Integer( 9600 ) );
        rates.add( new Integer( 19200 ) );
        rates.add( new Integer( 64000 ) );

        Collections.sort( rates );

        return rates;
    }

    public final AccessType[] getAuxModes()
    {
        return driver.getState();
    }

    public final void setAuxMode( int port, AccessType mode )
    {
        // The driver is updated first; then a port switched to NMS while ASYNC is moved to SYNC,
        // so it keeps the rule that setPortType enforces.
        driver.setValue( port, mode );

        if ( mode.equals( AccessType.NMS )
                && getPortType( port ).equals( ChannelMode.ASYNC ) )
        {
            setPortType( port, ChannelMode.SYNC );
        }
    }

    public final AccessType getAuxMode( int port )
    {
        return driver.getValue( port );
    }

    public final ChannelMode[] getPortTypes( int port )
    {

        // With no supported settings only SYNC is offered, matching the default that newPortState
        // gives; otherwise the driver decides per port.
        if ( getSupportedSettings().length == 0 )
        {
            return new ChannelMode[] { ChannelMode.SYNC };
        }

        return driver.getOptions( port );
    }

}
