/*
 * ChannelListener reporting tuning, its yW band, band support and a range provider.
 */
package unnamed;

public interface RateSource
    extends ChannelListener
{

    boolean isTuned();
    yW getBand();
    boolean isSupported(yW txPriority);
    ValueProvider getRange();
}
