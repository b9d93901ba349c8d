/*
 * Reads band-spacing settings into a BandSpacingModel through the request and response hooks of
 * TerminalModule. One request reads the rounding flag, only when the model has settings enabled,
 * and handleInput stores it. Reset clears the model's spacings and, like init, queues BAND_INDEX
 * and SPACING_INDEX reads starting at index 0; each handleOutput row then adds one spacing under
 * its parsed key.
 */
package unnamed;

import java.math.BigDecimal;

public final class DecimalSetting extends TerminalModule {
    private final BandSpacingModel binding;

    public DecimalSetting(String s, MonitorHost host, Address address,
            BandSpacingModel bandSpacingModel) {
        super(s, host, address);
        Preconditions.checkNotNull(bandSpacingModel);
        binding = bandSpacingModel;
    }

    public final void buildRequest(Transaction transaction) {
        if (binding.isSettingsEnabled())
            transaction.addEntry(new IntegerDataItem(openReader(),
                    AlarmKind.ROUNDING_ENABLED));
    }

    public final void handleInput(Object values[]) {
        // An empty response leaves the model's rounding flag as it was.
        if (values.length > 0) {
            IntegerDataItem item = (IntegerDataItem) values[0];
            binding.setRoundingActive(CodecUtil
                    .toTruthValue(item.value));
        }
    }

    public final void buildResetRequest(Transaction transaction) {
        setMode(2);
        binding.clearSpacings();
        addDefaults(transaction);
    }

    public final void buildInitRequest(Transaction transaction) {
        addDefaults(transaction);
    }

    private void addDefaults(Transaction transaction) {
        transaction.addEntry(new IntegerDataItem(openReader(),
                AlarmKind.BAND_INDEX, 0));
        transaction.addEntry(new IntegerDataItem(openReader(),
                AlarmKind.SPACING_INDEX, 0));
    }

    public final void handleOutput(Object values[]) {
        yW priority;
        // The first row whose key cannot be parsed ends the sequence with finish instead of adding
        // a spacing.
        if ((priority = parsePriority((IntegerDataItem) values[0])) == null) {
            finish();
            return;
        } else {
            BigDecimal spacing = CodecUtil
                    .toDecimalValue((IntegerDataItem) values[1]);
            binding.addSpacing(priority, spacing);
            return;
        }
    }

    /**
     * Any exception from yW.fromValue becomes null, which handleOutput takes as the end of data.
     */
    private static yW parsePriority(IntegerDataItem item) {
        yW priority;
        try {
            priority = yW.fromValue(item.value);
        } catch (Exception exception) {
            priority = null;
        }
        return priority;
    }
}
