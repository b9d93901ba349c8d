package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Sequence to collect modem capabilities.
 *
 */
public final class ModemCapabilityCommand extends TerminalModule
{
    /**
     * The address table to store capabilities in.
     *
     */
    private final AddressTable controller;

    /** The current capability. */
    private int capability;

    /** The maximum capability. */
    private int maxCapability;

    /**
     * Creates a new modem capability collection module on the specified
     * connector.
     *
     * @param newName         @inheritDoc
     * @param newConnector    @inheritDoc
     * @param newContext      @inheritDoc
     * @param newTable        @inheritDoc
     */
    public ModemCapabilityCommand(String newName, MonitorHost newConnector,
                                Address newContext,
                                AddressTable newTable)
    {
        super(newName, newConnector, newContext);

        Preconditions.checkNotNull(newTable);
        controller = newTable;
    }

    /**
     * Builds a message to retrieve the number of capabilities.
     *
     * @param transaction {@inheritDoc}
     */
    public final void buildRequest(Transaction transaction)
    {
        transaction.addEntry(
                new IntegerDataItem(openReader(),
                                 AlarmKind.INITIAL_FIELD, 0));
    }

    /**
     * Parses the capability count. If there are no capabilities, the stored
     * capabilities are cleared and the sequence finishes.
     *
     * @param answers {@inheritDoc}
     */
    public final void handleInput(Object[] answers)
    {
        // answers[0] holds the count requested in buildRequest.
        maxCapability  = ((IntegerDataItem) answers[0]).value;

        // no capabilities -> we are done
        if (maxCapability > 0) {
            return;
        }

        // No capabilities were reported, so stored entries are cleared before the sequence
        // finishes.
        controller.clearAll();

        finish();
    }

    /**
     * Prepares the collection and requests the first capability values.
     *
     * @param transaction {@inheritDoc}
     */
    public final void buildResetRequest(Transaction transaction)
    {
        // Set from the reported count. For example, 4 capabilities gives 5.
        timeout    = maxCapability + 1;
        setMode(2);
        // Collection starts from index 0. encodeCapabilities sends this index in all five fields.
        capability = 0;

        encodeCapabilities(transaction);
    }

    /**
     * Requests the values of the current capability.
     *
     * @param transaction {@inheritDoc}
     */
    public final void buildInitRequest(Transaction transaction)
    {
        encodeCapabilities(transaction);
    }

    /**
     * Adds the entries for the values of the current capability.
     *
     * @param transaction the transaction to fill
     */
    private void encodeCapabilities(Transaction transaction)
    {
        int value;

        value = capability;
        transaction.addEntry(
            new IntegerDataItem(openReader(), AlarmKind.FIELD_1, value));

        transaction.addEntry(
            new IntegerDataItem(openReader(), AlarmKind.FIELD_2, value));

        transaction.addEntry(
            new IntegerDataItem(openReader(), AlarmKind.FIELD_3, value));

        transaction.addEntry(
            new IntegerDataItem(openReader(), AlarmKind.FIELD_4, value));

        transaction.addEntry(
            new IntegerDataItem(openReader(), AlarmKind.FIELD_5, value));
    }

    /**
     * Does nothing.
     *
     * @param transaction {@inheritDoc}
     */
    public final void buildConnectRequest(Transaction transaction)
    {
    }

    /**
     * Fetches a capability.
     *
     * @param answers {@inheritDoc}
     */
    public final void handleOutput(Object[] answers)
    {
        // Both this cast and the IntegerDataItem cast below apply to answers[0], so that answer
        // must satisfy both.
        ProtocolMessage answer =
            (ProtocolMessage) answers[0];
        MultiPartValue data = answer.data;
        int capability;

        capability = data.getFirstPartValue();

        long scaledValue;

        // The raw value is read as unsigned and then scaled by three decimals. For example, 12345
        // becomes 12.345.
        scaledValue = CodecUtil.toUnsignedLong(((IntegerDataItem) answers[0]).value);

        BigDecimal value = new BigDecimal(
                BigInteger.valueOf(scaledValue), 3);

        IntegerDataItem measurement = ((IntegerDataItem) answers[1]);
        BandwidthModulationSetting modulation; 
        try {
            modulation = BandwidthModulationSetting.create(measurement.value, value);
        } catch (IllegalArgumentException ex) {
            addErrors(new String[] {"Software failure:",
                    "Modem capability " + capability +
                    " is using an unsupported " +
                    " modulation type (" + measurement.value + ").",
                    "Cannot interpret the settings."});
            // An unsupported modulation ends the whole sequence. The remaining capabilities are
            // not read.
            finish();
            return;
        }

        ModemCapacity capacity;
        IntegerDataItem unmodifiableModulation = (IntegerDataItem) answers[2];
        try {
            capacity = ModemCapacity.fromCode(unmodifiableModulation.value);
        } catch (IllegalArgumentException ex) {
            addErrors(new String[] {"Software failure:",
                    "Modem capability " + capability +
                    " is using an unsupported " +
                    " capacity type (" + unmodifiableModulation.value + ").",
                    "Cannot interpret the settings."});
            // An unsupported capacity code also ends the sequence.
            finish();
            return;
        }

        int initialBandwidth = ((IntegerDataItem) answers[3]).value;
        boolean umts = false;

        // Modulation type 0 ends collection without storing this capability.
        if (modulation.getModulationType() == 0) {
            finish();
            return;
        }

        // Stored values are cleared only when capability 1 arrives. Later capabilities are added
        // on top of it.
        if (capability == 1) {
            controller.clearAll();
        }

        umts = CodecUtil.toTruthValue(((IntegerDataItem) answers[4]).value);

        controller.setValue(capacity, modulation, initialBandwidth, umts);

        // This copies the index reported by the device into the field, so the next request asks
        // for that index.
        this.capability = capability;

        // Collection stops once the reported index reaches the count.
        if (isWithinLimit(capability)) {
            finish();
        }
    }

    /**
     * Indicates a truth value for capabilities. If the specified capability
     * is at or above the maximum capability, then no more capabilities need
     * to be collected.
     *
     * @param capability the capability to check
     *
     * @return true if capabilities are exhausted
     */
    private boolean isWithinLimit(int capability)
    {
        // At or above the maximum counts as exhausted. For example, with maxCapability 3, index 3
        // ends the sequence.
        if (capability >= maxCapability) {
            return true;
        }
        return false;
    }
}
