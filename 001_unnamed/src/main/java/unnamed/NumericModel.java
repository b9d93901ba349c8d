/*
 * Combines lifecycle, readiness and data-element roles with a zoom factor and number format.
 */
package unnamed;

import java.text.DecimalFormat;

public interface NumericModel extends Lifecycle, ReadyCheck, DataElement {
	double getZoom();
	DecimalFormat getFormat();
}
