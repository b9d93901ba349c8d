/*
 * Formats a number with a unit: the value is divided by divisor, formatted by the NumberFormat and
 * followed by a space and the unit.
 */
package unnamed;

import java.text.NumberFormat;

public final class UnitFormatter
{
    public UnitFormatter(NumberFormat format, int divisor, String unit)
    {
        this.format = format;
        this.divisor = divisor;
        this.unit = unit;
    }

    public UnitFormatter(NumberFormat number, String unit)
    {
        this(number, 1, unit);
    }

    public final String format(double value)
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append(this.formatValue(value));
        buffer.append(' ');
        buffer.append(unit);

        return buffer.toString();
    }

    private String formatValue(double value)
    {
        // value is a double, so the division keeps fractions. For example, 2500 with divisor 1000
        // gives 2.5, which becomes "2.5 kB" with a one-decimal format and unit kB.
        return format.format(value / divisor);
    }

    private NumberFormat format;

    private final int divisor;

    private final String unit;
}
