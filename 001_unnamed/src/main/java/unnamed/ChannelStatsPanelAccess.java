package unnamed;

/**
 * Marker type for the public constructor of <code>ChannelValueProvider</code>.
 */
public final class ChannelStatsPanelAccess
{
}
