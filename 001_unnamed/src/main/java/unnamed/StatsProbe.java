/*
 * Binds ringEastLock to the locked raised/cleared alarms and ringWestLock to the unlocked pair for
 * one labelled address on a host.
 */
package unnamed;

public final class StatsProbe extends AbstractMappedBinding
{
    public StatsProbe(final String label, final MonitorHost host, final Address address, final StateListener probeListener)
    {
        super(label, host, address,probeListener);
        
        addBinding(LockType.ringEastLock,AlarmKind.LOCKED_RAISED,AlarmKind.LOCKED_CLEARED);
        addBinding(LockType.ringWestLock,AlarmKind.UNLOCKED_RAISED,AlarmKind.UNLOCKED_CLEARED);
    }
}
