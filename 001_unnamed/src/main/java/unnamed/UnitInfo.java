/*
 * Channel listener that exposes a counted list of TimeSeriesRange items, plus an enabled flag, a
 * label and a state.
 */
package unnamed;

public interface UnitInfo extends ChannelListener {

    public abstract int getCount();

    public abstract TimeSeriesRange getItem(int i);

    public abstract TimeSeriesRange getItemAt(int i, int j);

    public abstract boolean isEnabled();

    public abstract String getLabel();

    public abstract int getState();
}
