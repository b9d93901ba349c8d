/*
 * Polls a device for Ethernet port and trunk status and publishes it through the inherited
 * PortStateModel setters. A PollingTransactionTask drives the cycle: handleCommand adds the two
 * request items, and handleReply files each reply into local arrays by its first-part number.
 * close then pushes all four arrays to the base model, resets timers and notifies listeners.
 * Refresh interval, pausing, start and stop are forwarded to that task.
 */
package unnamed;

public final class LinkStatusMonitor extends PortStateModel implements MessageHandler {

    private EthernetPortState[] txLevels = {
        EthernetPortState.DISABLED , EthernetPortState.DISABLED , EthernetPortState.DISABLED , EthernetPortState.DISABLED
    };
    private long[] txCounts = new long[] { 0L , 0L , 0L , 0L };
    /**
     * Only the first two entries are ever written, by replies numbered 6 and 7; the others keep
     * DISABLED.
     */
    private EthernetPortState[] rxLevels = {
        EthernetPortState.DISABLED , EthernetPortState.DISABLED , EthernetPortState.DISABLED , EthernetPortState.DISABLED
    };
    private long[] rxCounts = new long[] { 0L , 0L };
    private PollingTransactionTask statusHelper = null;
    private Enabler source;

    public LinkStatusMonitor( ModuleContext ls , MonitorHost g , Address sourceAddr , Enabler controlProperty ) {
        super( ls );
        source = controlProperty;
        attachSource( source );
        statusHelper = new PollingTransactionTask( this , connection , g , sourceAddr );
    }

    public final boolean isActive() {
        return source.isEnabled2();
    }

    @Override
    public final void setRefreshInterval( int newInterval ) {
        statusHelper.setDelay( newInterval );
    }

    @Override
    public final void onRefresh() {/* empty */}

    @Override
    public final void setPaused( boolean pause ) {
        statusHelper.paused = pause;
    }

    @Override
    public final void onStart() {
        statusHelper.start3();
    }

    @Override
    public final void onStop() {
        statusHelper.stop();
    }

    public final void handleCommand( Transaction transaction ) {
        transaction.addEntry( new IntegerDataItem( statusHelper.getView() , AlarmKind.FIRST , 0 ) );
        transaction.addEntry( new IntegerDataItem( statusHelper.getView() , AlarmKind.SECOND , 0 ) );
    }

    public final void handleReply( Object[] objects ) {
        final ProtocolMessage message = (ProtocolMessage)objects[ 0 ];
        final int first = message.data.getFirstPartValue();
        // Numbers below 5 select a port slot, so 3 fills txLevels[2] and txCounts[2]. Numbers 6
        // and 7 fill trunk slots 0 and 1, and 5 or anything above 7 is ignored.
        if( first < 5 ) {
            try {
                IntegerDataItem item0 = (IntegerDataItem)objects[ 0 ];
                txLevels[ first - 1 ] = EthernetPortState.fromCode( item0.value );
            } catch( IllegalArgumentException ignored ) {/* absorb */}
            // If an IllegalArgumentException ends the state step above, the earlier state entry
            // stays and this counter step still runs.
            try {
                IntegerDataItem item1 = (IntegerDataItem)objects[ 1 ];
                txCounts[ first - 1 ] = item1.value;
            } catch( IllegalArgumentException ignored ) {/* absorb */}
        } else if( first == 6 || first == 7 ) {
            try {
                IntegerDataItem item0 = (IntegerDataItem)objects[ 0 ];
                rxLevels[ first - 6 ] = EthernetPortState.fromCode( item0.value );
            } catch( IllegalArgumentException ignored ) {/* absorb */}
            try {
                IntegerDataItem item1 = (IntegerDataItem)objects[ 1 ];
                rxCounts[ first - 6 ] = item1.value;
            } catch( IllegalArgumentException ignore ) {/* absorb */}
        }
    }

    /**
     * Publishes all accumulated values in one batch, so listeners notified by notifyChanged see
     * states and counters from the same set of replies.
     */
    public final void close() {
        setPortStates( txLevels );
        setPortCounters( txCounts );
        setTrunkStates( rxLevels );
        setTrunkCounters( rxCounts );
        resetTimers();
        notifyChanged();
    }
}
