/*
 * Adds alarm-used requests to a Transaction and passes each parsed reply to an AlarmUsageState
 * listener. buildResetRequest arms a one-shot flag and starts again from a one-byte zero value, so
 * the next reply first calls clearAll5 on the listener and then sets the alarm state. Later
 * replies only set the state. Each reply's value becomes currentValue, the starting point for the
 * next request.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class AlarmUsedHandler extends TerminalModule
{
    private MultiPartValue currentValue;
    private boolean supportsPortFeature;
    private final AlarmUsageState listener;

    public AlarmUsedHandler( String id, MonitorHost sch, Address address, AlarmUsageState alarmListener )
    {
        super( id, sch, address );
        currentValue = null;
        Preconditions.checkNotNull( alarmListener );
        listener = alarmListener;
    }


    public void buildResetRequest( Transaction trans )
    {
        setMode( 2 );
        // Armed here and cleared in reportResult, so clearAll5 runs once per reset, on the first
        // reply after it.
        supportsPortFeature = true;

        // Drops the last reply's value so the reset request starts from a single zero byte.
        currentValue = new MultiPartValue( new byte[] { 0 } );

        sendEvent( trans );
    }


    public void buildInitRequest( Transaction trans )
    {
        sendEvent( trans );
    }


    public void onAborted()
    {
    }


    public void handleOutput( Object args[] )
    {
        IntegerDataItem aFieldType = (IntegerDataItem)args[0];
        Object instancePart = args[0];
        MultiPartValue value = ( (ProtocolMessage)instancePart ).data;
        // Part 0 of the reply's value is the instance that is reported to the listener.
        InstanceOid instanceOid = value.getOidPart( 0 );
        boolean alarmUsed;
        try
        {
            alarmUsed = CodecUtil.toTruthValue( aFieldType.value );
        }
        catch( IllegalArgumentException ex )
        {
            // A value that is not a valid truth value is logged as changed to true and treated as
            // true.
            logChange( "Is Alarm Used " + instanceOid.toString(), String.valueOf( aFieldType.value ), "true" );
            alarmUsed = true;
        }
        // Kept so that the next sendEvent builds its request from this reply's value.
        currentValue = value;
        reportResult( instanceOid.toIntArray(), alarmUsed );
    }


    private void sendEvent( Transaction trans )
    {
        // currentValue is null after construction until a reset or a reply sets it.
        IntegerDataItem item = new IntegerDataItem( openReader(), AlarmKind.ALARM_USED, currentValue );
        trans.addEntry( item );
    }


    private void reportResult( int instance[], boolean isAlarmUsed )
    {
        if( supportsPortFeature )
        {
            listener.clearAll5();
            listener.setAlarmUsed( isAlarmUsed, new EventOID( instance ) );
            supportsPortFeature = false;
        }
        else
        {
            listener.setAlarmUsed( isAlarmUsed, new EventOID( instance ) );
        }
    }

}
