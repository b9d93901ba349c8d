package unnamed;

/**
 * The protection mode of a protected unit pair as the terminal reports it: the Tx side, the Rx
 * online side and the Rx source side, and how the protected link is drawn (line spacing,
 * thickness, offset; highlighted while the Rx source is locked). A subclass reads the values
 * while the unit is protected ({@link #active}); the setters mark {@link #dirty} on a change.
 */
public abstract class StyledElement extends AbstractModelPanel {
    private final UnitStatus status;
    /** True while the unit is protected, the only time the mode is read. */
    public boolean active;
    /** Set when a setter changed a value since the subclass last cleared it. */
    public boolean dirty;
    /**
     * These values hold until the subclass first reads the mode.
     */
    private ProtectionLocking primaryType = ProtectionLocking.OFF_AUTO;
    private ProtectionLocking secondaryType = ProtectionLocking.OFF_AUTO;
    private ProtectionLocking tertiaryType = ProtectionLocking.PRIMARY_AND_SECONDARY;
    private boolean highlighted;
    private int spacing;
    private int thickness;
    private int offset;

    public StyledElement(ModuleContext context, UnitStatus status) {
        super(context);
        Preconditions.checkNotNull(status);
        this.status = status;
        addDependent(status);
        addLink(status);
    }

    /** Reads the mode again (or, for an unprotected unit, reports it unknown). */
    public abstract void resetState();

    public abstract void handleClose();

    public abstract void onVisibilityChanged(boolean visible);

    public void start() {
        // Links are made before the protected state is read.
        linkAll();
        // Read only at start, so a later change of protection does not update active.
        active = status.isProtected();
        // Called after active is set, so the subclass sees whether to read the mode.
        resetState();
    }

    public void onStop() {
        // The subclass closes before the base stops.
        handleClose();
        super.onStop();
    }

    /** Tells the listeners the mode changed. */
    public final void fireChanged() {
        updateView();
    }

    /** The mode is current: the first time, the model is loaded. */
    public final void updateState() {
        refreshView();
    }

    public final ProtectionLocking getPrimaryType() {
        return primaryType;
    }

    public final ProtectionLocking getSecondaryType() {
        return secondaryType;
    }

    public final ProtectionLocking getTertiaryType() {
        return tertiaryType;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    public final int getSpacing() {
        return spacing;
    }

    public final int getThickness() {
        return thickness;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setPrimaryType(ProtectionLocking type) {
        // |= keeps dirty set until the subclass clears it; setting the same value does not clear
        // it.
        dirty |= type != primaryType;
        primaryType = type;
    }

    public final void setSecondaryType(ProtectionLocking type) {
        dirty |= type != secondaryType;
        secondaryType = type;
    }

    public final void setTertiaryType(ProtectionLocking type) {
        dirty |= type != tertiaryType;
        tertiaryType = type;
    }

    public final void setHighlighted(boolean on) {
        dirty |= on != highlighted;
        highlighted = on;
    }

    public final void setSpacing(int value) {
        dirty |= value != spacing;
        spacing = value;
    }

    public final void setThickness(int value) {
        dirty |= value != thickness;
        thickness = value;
    }

    public final void setOffset(int value) {
        dirty |= value != offset;
        offset = value;
    }
}
