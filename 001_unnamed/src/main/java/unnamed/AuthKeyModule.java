package unnamed;

/**
 * Module used to read authorization key info.
 */
public final class AuthKeyModule extends TerminalModule {
    /**
     * The Auth Key State.
     */
    private final AuthKeyState authKeyState;

    /**
     * Create a new <code>AuthKeyModule</code>.
     *
     * @param mibName   the MIB object name.
     * @param agent     the monitor host.
     * @param eth0Name  the address.
     * @param authState The Auth key state
     * @exception NullPointerException if <code>authState</code> is
     *                                 <code>null</code>.
     */
    public AuthKeyModule(final String mibName,
                         final MonitorHost agent,
                         final Address eth0Name,

                         final AuthKeyState authState) {
        super(mibName, agent, eth0Name);
        Preconditions.requireNonNull(authState);
        this.authKeyState = authState;
    }

    /**
     * Build the request to send to the agent.
     *
     * @param s the transaction to add the entries to.
     */
    public final void buildResetRequest(final Transaction s) {
        // Mode 0 is set before the entries are added to the transaction.
        setMode(0);
        // The two entries are read back in this order as data[0] and data[1] in handleOutput.
        s.addEntry(new IntegerDataItem(openReader(), AlarmKind.INTEGER_TYPE, 0));
        s.addEntry(new OctetStringValue(openReader(), AlarmKind.OCTET_STRING_TYPE, 0));

    }

    /**
     * This is called to handle the response to a read request.
     *
     * @param data the tag table.
     * @exception NullPointerException if <code>data</code> is <code>null</code>
     */
    public final void handleOutput(final Object[] data) {

        final boolean enabled = toFlag(data[0]);
        final String key = toText(data[1]);
        // The state is updated before finish() so that whatever finish() triggers sees the new
        // values.
        this.authKeyState.setEnabled(enabled);
        this.authKeyState.setKey(key);
        finish();
    }

    /**
     * Handle the output of an authorization key value.
     *
     * @param value The authorization key value.
     * @return the key text.
     */
    private static String toText(final Object value) {
        final OctetStringValue sv = (OctetStringValue) value;
        // Decoded with the platform default charset.
        final String keyable = new String(sv.bytes);
        return keyable;
    }

    /**
     * Handle the output of an enabled value.
     *
     * @param value The enabled value.
     * @return the flag, or <code>false</code> if it can't be decoded.
     */
    private static boolean toFlag(final Object value) {
        final IntegerDataItem iv = (IntegerDataItem) value;
        boolean keyable;
        try {
            // Any failure while decoding counts as disabled rather than propagating.
            keyable = CodecUtil.toTruthValue(iv.value);
        } catch (Exception  e) {
            keyable = false;
        }
        return keyable;
    }
}
