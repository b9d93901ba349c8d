/*
 * Reads a modulation power capability table row by row into a RangeController. buildResetRequest
 * sets mode 2, starts at row index 0, clears the table and requests the modulation, minimum power
 * and maximum power for that index. handleOutput decodes the three replies in that order and adds
 * a table row. Values that fail to parse are logged and replaced by defaults. A row whose
 * modulation decodes to NONE ends the exchange through finish instead of adding a row.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class PowerCapabilityHandler extends TerminalModule {

    private RangeController powerTable = null;

    /**
     * index sent with each request.
     */
    private int count;

    /**
     * @param name
     * @param v
     * @param handlerAddr
     * @param table
     */
    public PowerCapabilityHandler(final String name,
            final MonitorHost v, final Address handlerAddr,
            final RangeController table) {
        super(name, v, handlerAddr);
        Preconditions.notNull(table);
        this.powerTable = table;
    }

    /**
     * @param pm
     */
    public final void buildResetRequest(final Transaction pm) {
        this.setMode(2);

        // count
        this.count = 0;

        // clear table
        this.powerTable.clearEntries();

        this.addFields(pm);
    }

    /**
     * The entry order matters: processCapability reads x[0] as modulation, x[1] as minimum and
     * x[2] as maximum.
     */
    private void addFields(final Transaction pm) {
        // selector
        pm.addEntry(new IntegerDataItem(
                this.openReader(), AlarmKind.MOD_POWER_MODULATION, this.count));

        // min
        pm.addEntry(new IntegerDataItem(
                this.openReader(), AlarmKind.MOD_POWER_MIN, this.count));

        // max
        pm.addEntry(new IntegerDataItem(
                this.openReader(), AlarmKind.MOD_POWER_MAX, this.count));
    }

    /**
     * @param out
     */
    public final void handleOutput(final Object[] out) {

        // extract selector value
        ProtocolMessage x = (ProtocolMessage) out[0];
        // The selector is the first part of out[0]'s data and is used only as the index in log
        // messages.
        int s = readSelector(x);

        processCapability(s, out);
    }

    private static int readSelector(final ProtocolMessage x) {
        MultiPartValue b = x.data;
        return b.getFirstPartValue();
    }

    /**
     * All three values are parsed, and their failures logged, before the NONE check, so even the
     * terminating row logs bad power values.
     */
    private void processCapability(final int s, final Object[] x) {
        // modulation
        pJ j = this.parseModulation(x[0], s);

        // min power
        BigDecimal min = this.parsePower(x[1], s, true);

        // max power
        BigDecimal max = this.parsePower(x[2], s, false);

        // no valid modulation: done
        if (j == pJ.NONE) {
            this.finish();
            return;
        }

        // The reply carries no capacity, so each row is stored with ModemCapacity.UNKNOWN.
        this.powerTable.addEntry(j, ModemCapacity.UNKNOWN, min, max);
    }

    /**
     * @param item
     * @param x
     * @param g <code>true</code> for the minimum power
     * @return
     */
    private BigDecimal parsePower(final Object item,
            final int x, final boolean g) {
        IntegerDataItem js = (IntegerDataItem) item;
        BigDecimal min = null;
        try {
            // parse decimal
            BigInteger bint = BigInteger.valueOf(js.value);
            // The raw integer is read in tenths: scale 1 turns 125 into 12.5.
            min = new BigDecimal(bint, 1);
        } catch (Exception ex) {
            // use default
            String field;
            // If parsing throws, TemperatureLimits supplies the default. The log shows that
            // default truncated by intValue.
            if (g) {
                min = TemperatureLimits.MIN_TEMP;
                field = " Minimum Power";
            } else {
                min = TemperatureLimits.MAX_TEMP;
                field = " Maximum Power";
            }
            this.logChange(
                    new StringBuffer()
                        .append("Modulation Power Capabilites ")
                        .append(x)
                        .append(field)
                        .toString(),
                        new StringBuffer()
                            .append("Unknown (")
                            .append(js.value)
                            .append(")")
                            .toString(),
                            new StringBuffer().append("")
                                .append(min.intValue()).toString());
        }
        return min;
    }

    private pJ parseModulation(final Object item, final int x) {
        IntegerDataItem js = (IntegerDataItem) item;
        pJ def;
        try {
            // An unknown code becomes NONE, which then ends the reading in processCapability.
            def = pJ.ofCode(js.value);
        } catch (Exception ex) {
            // use default
            def = pJ.NONE;

            this.logChange(
                    new StringBuffer()
                        .append("Modulation Power Capabilites ")
                        .append(x)
                        .append(" Modulation").toString(),
                        new StringBuffer()
                            .append("Unknown (")
                            .append(js.value)
                            .append(")").toString(),
                            new StringBuffer().append("")
                                .append(def.name).toString());
        }

        return def;
    }
}
