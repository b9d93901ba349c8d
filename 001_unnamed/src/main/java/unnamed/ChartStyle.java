package unnamed;

import java.awt.Color;
import java.util.List;

/**
 * One series of a traffic graph: its samples (Double, oldest first, at most 60), the axis unit and
 * scale, and how it is drawn (throughput as a line, discards and errors as bars side by side).
 */
public interface ChartStyle {
    String getUnit();

    /**
     * Top of the axis, in the unit getUnit returns.
     */
    double getMaximum();

    int getLineWidth();

    List getValues();

    /**
     * True draws a line, false a bar.
     */
    boolean isThroughput();

    Color getColor();
}
