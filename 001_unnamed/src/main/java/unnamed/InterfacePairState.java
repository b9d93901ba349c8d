/*
 * Keeps a cached copy of the state of two linked interface objects and signals each change. An
 * event whose source is the primary or the secondary object makes the code re-read that object.
 * Each field that differs is updated and fires its own notifyChanged, so one primary event can
 * notify up to three times. The primary's level and mode are refreshed only while it is enabled,
 * so they keep their last values once it is disabled. getRange and setRange bypass the cache and
 * read or write the primary object directly.
 */
package unnamed;

public final class InterfacePairState extends BaseModelController implements EntryListener {
    private final ConfigModel primaryInterface;
    private final SettingValue secondaryInterface;
    private NodeCardType primaryMode = NodeCardType.NONE;
    private int primaryLevel = 0;
    private NodeCardType secondaryMode = NodeCardType.NONE;
    private int secondaryLevel = 0;
    private boolean primaryEnabled;

    public InterfacePairState(ConfigModel primaryInterface, SettingValue secondaryInterface, ModuleContext context) {
        super(context);
        Preconditions.checkNotNull(primaryInterface, secondaryInterface);
        this.primaryInterface = primaryInterface;
        this.secondaryInterface = secondaryInterface;
        addDependent(this.primaryInterface);
        addLink((Describable2) this.primaryInterface);
        addDependent(this.secondaryInterface);
        addLink((Describable2) this.secondaryInterface);
        // Both objects are read once here, so the getters are valid before any event arrives;
        // these reads can already call notifyChanged.
        syncFromSecondary();
        syncFromPrimary();
    }

    public final void onEvent(PropertyEvent event) {
        Object source;
        if ((source = event.getSource()) == this.primaryInterface) {
            syncFromPrimary();
        } else if (source == this.secondaryInterface) {
            syncFromSecondary();
        }
    }

    private void syncFromPrimary() {
        boolean enabled;
        int level;
        NodeCardType type;
        // primaryEnabled starts false, so an enabled primary notifies on the first sync and only
        // then has its level and mode read.
        if ((enabled = this.primaryInterface.isEnabled9()) != this.primaryEnabled) {
            this.primaryEnabled = enabled;
            notifyChanged();
        }
        if (this.primaryEnabled && ((level = this.primaryInterface.getIndex()) != this.primaryLevel)) {
            this.primaryLevel = level;
            notifyChanged();
        }
        if (this.primaryEnabled && ((type = this.primaryInterface.getType2()) != this.primaryMode)) {
            this.primaryMode = type;
            notifyChanged();
        }
    }

    private void syncFromSecondary() {
        NodeCardType state;
        if ((state = this.secondaryInterface.getState()) != this.secondaryMode) {
            this.secondaryMode = state;
            notifyChanged();
        }
        int level;
        if ((level = this.secondaryInterface.getLevel()) != this.secondaryLevel) {
            this.secondaryLevel = level;
            notifyChanged();
        }
    }

    public final NodeCardType getSecondaryMode() {
        return this.secondaryMode;
    }

    public final int getSecondaryLevel() {
        return this.secondaryLevel;
    }

    public final ProtectionState getRange() {
        return this.primaryInterface.getIndex() == 0
                ? ProtectionState.NORMAL
                : new ProtectionState(this.primaryInterface.getType2(), true);
    }

    /**
     * Only an active range may name a mode: active with NONE, or inactive with any other mode, is
     * rejected. For example, active with mode X sets index -1 and type X, and getRange then
     * returns a new active state with X.
     */
    public final void setRange(ProtectionState range) {
        if (range == null) {
            throw new NullPointerException();
        }
        if (range.active) {
            if (range.mode == NodeCardType.NONE) {
                throw new IllegalArgumentException();
            }
            this.primaryInterface.setIndex(-1);
            this.primaryInterface.setType(range.mode);
        } else {
            if (range.mode != NodeCardType.NONE) {
                throw new IllegalArgumentException();
            }
            this.primaryInterface.setIndex(0);
            this.primaryInterface.setType(NodeCardType.NONE);
        }
    }

    public final boolean isPrimaryEnabled() {
        return this.primaryEnabled;
    }
}
