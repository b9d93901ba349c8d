/*
 * Drives a two-phase exchange over an alarm IO configuration model. A reset request clears the
 * model and queues read entries for the type and active condition of one point. Each reply passed
 * to handleOutput is decoded, with unknown codes replaced by defaults and logged, and then
 * appended as a row. A connect request writes the model back one row at a time using 1-based point
 * numbers, and each off request moves to the next row until every row has been sent and finish is
 * called.
 */
package unnamed;

/**
<p>terminator that provides an alarm IO config command/response message sequence</p>
*/
public final class AlarmSequence extends TerminalModule
{
    private final AlarmIoConfigModel alarms;
    /**
     * Point number used for the read entries; reset sets it to 0.
     */
    private int index;
    /**
     * 1-based point number of the row being written; the model row read is count - 1.
     */
    private int count;
    /**
     * Row count taken when writing starts, so rows added afterwards are not written.
     */
    private int total;


    public
    AlarmSequence( final String label, final MonitorHost host,
        final Address address,
        final AlarmIoConfigModel alarms )
    {
        super( label, host, address );
        Preconditions.checkNonNull( alarms );
        this.alarms = alarms;
    }


    public final void
    buildResetRequest( final Transaction transaction )
    {
        setMode( 2 );
        index = 0;
        // Clearing first keeps rows from an earlier read from mixing with the new replies.
        alarms.clearRows();
        emitState( transaction );
    }


    private void
    emitState( final Transaction transaction )
    {
        IntegerDataItem type;
        IntegerDataItem active;

        type = new IntegerDataItem( openReader(), AlarmKind.TYPE, index );
        transaction.addEntry( type );

        active = new IntegerDataItem( openReader(), AlarmKind.CONDITION, index );
        transaction.addEntry( active );
    }


    public final void
    handleOutput( final Object[] outputs )
    {
        ProtocolMessage e = (ProtocolMessage)outputs[ 0 ];
        int pt = e.data.getFirstPartValue();

        IntegerDataItem typeItem;

        AlarmIoType type;
        typeItem = (IntegerDataItem)outputs[ 0 ];

        // Unrecognized codes do not abort the reply: they become DISABLED or low, and the
        // substitution is logged so the row is still added.
        try { type = AlarmIoType.fromValue( typeItem.value ); }
        catch( IllegalArgumentException bad )
        {
            logChange(
                "Alarm IO " + pt + " type",
                "" + typeItem.value,
                AlarmIoType.DISABLED.toString() );
            type = AlarmIoType.DISABLED;
        }

        IntegerDataItem activeItem;

        AlarmLevel level;
        activeItem = (IntegerDataItem)outputs[ 1 ];

        try { level = AlarmLevel.fromCode( activeItem.value ); }
        catch( final IllegalArgumentException bad )
        {
            logChange(
                "Alarm IO " + pt + " active condition",
                "" + activeItem.value,
                AlarmLevel.low.toString() );
            level = AlarmLevel.low;
        }

        alarms.addRow( type, level );
    }


    public final void
    buildConnectRequest( final Transaction transaction )
    {
        total = alarms.getRowCount();
        count = 1;
        emitStep( transaction );
    }


    public final void
    buildOffRequest( final Transaction transaction )
    {
        count += 1;

        // With 3 rows, connect writes point 1, the next two off requests write points 2 and 3, and
        // the third sees 4 > 3 and finishes.
        if( count > total )
            finish();
        else
            emitStep( transaction );
    }


    private void
    emitStep( final Transaction transaction )
    {
        IntegerDataItem type;
        type = new IntegerDataItem( openWriter(), AlarmKind.TYPE, count );
        type.value = alarms.getTypeAt( count - 1 ).value;
        transaction.addEntry( type );

        IntegerDataItem active;
        active = new IntegerDataItem( openWriter(), AlarmKind.CONDITION, count );
        active.value = alarms.getValueAt( count - 1 ).code;
        transaction.addEntry( active );
    }
}
