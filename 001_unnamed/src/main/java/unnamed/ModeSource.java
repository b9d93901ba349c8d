package unnamed;

/**
 * The capabilities of the connected terminal as its identity objects report them (read by
 * TerminalModuleSetup): the terminal type (a Category), the name it gives itself, the kind of its
 * standard module and whether unit protection is available.
 */
public final class ModeSource extends ModelController implements Lifecycle {
    /**
     * These defaults hold until the terminal's identity has been read.
     */
    private Category mode = Category.INU;
    private PlugInType moduleType = PlugInType.UNKNOWN;
    private String typeName = "";
    private boolean available = false;

    public ModeSource(ModuleContext context) {
        super(context);
    }

    /** Registers the model as a user of itself, which loads it from the terminal. */
    public final void activate() {
        // The model is its own user; deactivate must undo this with unregister.
        register(this, null);
    }

    public final void deactivate() {
        unregister(this);
    }

    /** The terminal type, which gives the chassis locations. */
    public final Category getMode() {
        return mode;
    }

    public final void setCategory(Category category) {
        Preconditions.checkNotNull(category);
        // Categories are compared by identity, as are module types below.
        if (category != mode) {
            mode = category;
            // Each setter calls updateState only on a real change, so setting the value the model
            // already has tells no one.
            updateState(false);
        }
    }

    public final PlugInType getModuleType() {
        return moduleType;
    }

    public final void setModuleType(PlugInType type) {
        Preconditions.checkNotNull(type);
        if (type != moduleType) {
            moduleType = type;
            updateState(false);
        }
    }

    /** The product name the terminal reports, e.g. "Radio Terminal". */
    public final String getTypeName() {
        return typeName;
    }

    public final void setTypeName(String name) {
        Preconditions.checkNotNull(name);
        // Compared with equals; an empty name is a valid value and is the starting one.
        if (!name.equals(typeName)) {
            typeName = name;
            updateState(false);
        }
    }

    /** True when the terminal offers unit protection. */
    public final boolean isAvailable() {
        return available;
    }

    public final void setAvailable(boolean available) {
        if (available != this.available) {
            this.available = available;
            updateState(false);
        }
    }
}
