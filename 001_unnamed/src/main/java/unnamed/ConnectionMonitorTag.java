package unnamed;

/**
 * Empty type, used as the extra parameter of TimerTickListener's public constructor.
 */
public final class ConnectionMonitorTag
{
}
