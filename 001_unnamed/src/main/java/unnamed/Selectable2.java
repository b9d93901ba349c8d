package unnamed;

/**
 * Channel listener that also reports whether it is set.
 */
public interface Selectable2
    extends ChannelListener
{

    public abstract boolean isSet();
}
