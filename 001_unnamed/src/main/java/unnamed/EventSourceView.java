package unnamed;

/**
 * The tributaries of a multiplexer plug-in (ConfigKeys.COMBINER): the tributary type shared by
 * all of them, and for each of the 84 rows its name, commissioned state and mapping. Read and
 * written by TributaryConfigurator; an E1 plug-in uses the first 63 rows, a DS1 one all 84. A
 * change made through a setter marks the model modified.
 */
public final class EventSourceView extends ModelController implements Described, ConfigStore {
    /**
     * All 84 rows always exist. An E1 plug-in uses only the first 63.
     */
    private static final int ROWS = 84;
    private static final CapacitySetting[] TYPES = {CapacitySetting.e1, CapacitySetting.ds1};

    private TributaryInfo[] rows = new TributaryInfo[ROWS];
    private CapacitySetting type = CapacitySetting.e1;

    public EventSourceView(ModuleContext context) {
        super(context);
        for (int i = 0; i < ROWS; i++) {
            rows[i] = new TributaryInfo();
            // Tributary numbers start at 1: row 0 is tributary 1.
            rows[i].number = i + 1;
        }
    }

    /** The rows as last read from the terminal. */
    public void setTributaries(TributaryInfo[] tributaries) {
        Preconditions.checkNotNull(tributaries);
        // The array is kept as given, not copied. Its length bounds every index below, and
        // getEntries returns this same array.
        rows = tributaries;
        // Values read from the terminal only notify. The user setters below call updateState(true)
        // instead.
        notifyChanged();
    }

    /** All rows, for writing to the terminal. */
    public TributaryInfo[] getEntries() {
        return rows;
    }

    /** The type the terminal reported. */
    public void setTributaryType(CapacitySetting type) {
        Preconditions.checkNotNull(type);
        this.type = type;
        notifyChanged();
    }

    /** The type every row is written with. */
    public CapacitySetting getDefaultType() {
        return type;
    }

    /** Number of tributaries in use for the type. */
    public int getCount() {
        // 84 for DS1 and 63 for any other type.
        return type == CapacitySetting.ds1 ? ROWS : 63;
    }

    public String getNameAt(int index) {
        return rows[index].name;
    }

    public int getTypeAt(int index) {
        // Every row reports the shared type's code, so index is not used.
        return type.code;
    }

    public CapacitySetting[] getCapacityTypes() {
        // A copy, so that callers cannot change TYPES.
        return (CapacitySetting[]) TYPES.clone();
    }

    public int getSelectedIndex() {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) return i;
        }
        // Gives -1 for a type not in TYPES, which setSelected accepts.
        return -1;
    }

    public CapacitySetting getSelected() {
        return type;
    }

    public void setSelected(CapacitySetting type) {
        Preconditions.checkNotNull(type);
        // Setting the current value again leaves the model unmodified. The same holds for each
        // setter below.
        if (type != this.type) {
            this.type = type;
            updateState(true);
        }
    }

    public CapacitySetting getDefault() {
        return CapacitySetting.e1;
    }

    /** Throws IllegalArgumentException for an invalid name. */
    public void setName(int index, String name) {
        // A null name throws NullPointerException here.
        if (!name.equals(rows[index].name)) {
            rows[index].setName(name);
            updateState(true);
        }
    }

    public boolean isEnabled(int index) {
        return rows[index].commissioned;
    }

    public void setEnabled(int index, boolean enabled) {
        if (enabled != rows[index].commissioned) {
            rows[index].commissioned = enabled;
            updateState(true);
        }
    }

    public FacingMode getEntry(int index) {
        return rows[index].facing;
    }

    public void setEntry(int index, FacingMode mapping) {
        Preconditions.checkNotNull(mapping);
        if (mapping != rows[index].facing) {
            rows[index].facing = mapping;
            updateState(true);
        }
    }
}
