/*
 * Declares a series of double samples read by index, with a count and a maximum.
 */
package unnamed;

public interface SampleSeries2
{
	public abstract double valueAt(int i);

	public abstract int count();

	public abstract double getMaximum();
}
