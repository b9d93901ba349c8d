/*
 * Declares an accuracy value and a decimal format that implementers supply.
 */
package unnamed;

import java.text.DecimalFormat;

public interface Formattable
{

	public abstract double getAccuracy();

	public abstract DecimalFormat getFormat();
}
