/*
 * Declares a callback that receives a changed interval.
 */
package unnamed;

public interface RangeListener
{
    public abstract void onRangeChanged(Interval interval);
}
