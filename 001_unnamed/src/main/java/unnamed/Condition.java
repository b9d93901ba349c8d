package unnamed;

/**
 * The ODU's Tx band (ConfigKeys.RATE). An ODU whose version flags allow it has its band read and
 * written (OduBandCommand); an older one only reports its Tx band (OduTxBandHandler). The band
 * the user picks is pending until Send.
 */
public final class Condition extends ModelController implements RateSource {
    private final StatusCheck statusCheck;
    private final StatusFlags flags;
    /**
     * LOW until a band is read from the terminal.
     */
    private final ManagedEnumeration band = new ManagedEnumeration(new ModelResolver("ODU band", yW.class),
            "ODU band", AlarmKind.ODU_BAND, new MultiPartValue(0), yW.LOW);
    /**
     * False until setBand is first called.
     */
    private boolean tuned;

    public Condition(StatusCheck statusCheck, StatusFlags flags, ModuleContext context) {
        super(context);
        Preconditions.checkNotNull(statusCheck, flags);
        this.statusCheck = statusCheck;
        this.flags = flags;
        addDependent(statusCheck);
        addDependent(flags);
        addLink(statusCheck);
        addLink(flags);
        // A band picked in the view is a change to send; one read from the terminal is not.
        band.addListener(new ValueChangeListener() {
            public void onEvent(ValueChangeEvent event) {
                updateState(event.value);
            }
        });
    }

    /** Whether the ODU lets its band be set. */
    public boolean isMet() {
        return statusCheck.isEnabled() && flags.isActive();
    }

    /** True once the band has been read from the terminal. */
    public boolean isTuned() {
        return tuned;
    }

    public yW getBand() {
        return (yW) band.getValue();
    }

    /** The band as read from the terminal. */
    public void setBand(yW value) {
        band.setValue(value);
        // Committed, so a band read from the terminal is not pending.
        band.commit();
        tuned = true;
        notifyChanged();
    }

    public yW getTxBand() {
        return getBand();
    }

    public void setTxBand(yW value) {
        // Treated as a band read from the terminal, like setBand.
        setBand(value);
    }

    /** Picks the band to send; false when it is the band already set. */
    public boolean isSupported(yW value) {
        Preconditions.checkNotNull(value);
        // Compared by identity; the current band changes nothing and returns false.
        if (value == getBand()) {
            return false;
        }
        band.setValue(value);
        // Left pending until Send.
        updateState(true);
        return true;
    }

    /** The band value; its listeners hear every change. */
    public ValueProvider getRange() {
        return band;
    }
}
