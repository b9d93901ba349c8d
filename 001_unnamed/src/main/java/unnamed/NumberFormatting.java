/*
 * Contract that exposes a numeric scale factor together with a DecimalFormat.
 */
package unnamed;

import java.text.DecimalFormat;

public interface NumberFormatting {

	public abstract double getScale();

	public abstract DecimalFormat getFormat();
}
