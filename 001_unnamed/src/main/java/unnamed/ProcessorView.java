package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tributaries of a DAC plug-in (ConfigKeys.PROCESSOR_VIEW, SPLITTER). Their type is the
 * plug-in's mode (ModePanel); their number and the encodings and impedances they allow come from
 * the capacity tables (TributaryManager) for that type and the mux mode (ModelHolder). DS1
 * tributaries also have a line length (0 to 655 feet). TributaryState reads and writes the rows.
 */
public final class ProcessorView extends ModelController implements EthernetCapacityModel {
    /**
     * The two types a tributary can have. getCapacityTypes hands out a copy, so callers cannot
     * change this array.
     */
    private static final CapacitySetting[] TYPES = {CapacitySetting.e1, CapacitySetting.ds1};
    /**
     * Line length in feet, with both ends allowed: 0 to 655.
     */
    private static final long MAX_LINE_LENGTH = 655;

    private final ModePanel mode;
    private final ModelHolder muxMode;
    private final TributaryManager capacities;
    private final List rows = new ArrayList(); // TributaryConfig by id - 1

    public ProcessorView(ModuleContext context, ModePanel mode, ModelHolder muxMode, TributaryManager capacities) {
        super(context);
        Preconditions.checkNotNull(mode, muxMode, capacities);
        this.mode = mode;
        this.muxMode = muxMode;
        this.capacities = capacities;
        addDependent(mode);
        addDependent(muxMode);
        addDependent(capacities);
        addLink(mode);
        addLink(muxMode);
        addLink(capacities);
    }

    private CapacityKey key() {
        CapacitySetting unit = mode.getMode();
        MuxMode lhs = muxMode.getItems();
        // The key is rebuilt on every call from the current mode and mux mode, so each answer
        // follows the latest values.
        return new CapacityKey(unit, capacities.findUnit(unit, lhs), lhs);
    }

    public int getTributaryCount() {
        CapacityKey key = key();
        // Without a capacity entry for this combination, there are no tributaries.
        return capacities.hasCapacity(key) ? capacities.getTributaryCount(key) : 0;
    }

    /** The row at the index (from 0); a tributary not read yet has the default settings. */
    public TributaryConfig getTributary(int index) {
        // Grows the list up to index, each row getting id = position + 1; for example,
        // getTributary(2) on an empty list adds ids 1, 2 and 3.
        while (rows.size() <= index) {
            TributaryConfig row = new TributaryConfig();
            row.id = rows.size() + 1;
            // The defaults are fixed when the row is created; a later mode change leaves them as
            // they are.
            row.setEncoding(getDefaultEncoding());
            row.setImpedance(getDefaultImpedance());
            rows.add(row);
        }
        return (TributaryConfig) rows.get(index);
    }

    /** Takes a row as read from the terminal. */
    public void updateTributary(TributaryConfig tributary) {
        // Makes sure position id - 1 exists before set. An id below 1 throws
        // IndexOutOfBoundsException.
        getTributary(tributary.id - 1);
        rows.set(tributary.id - 1, tributary);
        notifyChanged();
    }

    /** Drops edits not yet sent; the rows are read again. */
    public void clearChanges() {
        clearPending();
    }

    public boolean supportsEncoding() {
        return capacities.getTributaries(key()).length > 0;
    }

    public boolean isSupportedEncoding(EncodingType encoding) {
        return Arrays.asList(capacities.getTributaries(key())).contains(encoding);
    }

    public EncodingType getDefaultEncoding() {
        EncodingType[] encodings = capacities.getTributaries(key());
        // AMI when the tables list no encodings for the key.
        return encodings.length > 0 ? encodings[0] : EncodingType.AMI;
    }

    public boolean supportsImpedance() {
        return capacities.getPorts(key()).length > 0;
    }

    public boolean isSupportedImpedance(ImpedanceType impedance) {
        return Arrays.asList(capacities.getPorts(key())).contains(impedance);
    }

    public ImpedanceType getDefaultImpedance() {
        ImpedanceType[] impedances = capacities.getPorts(key());
        // OHM_75 when the tables list no impedances for the key.
        return impedances.length > 0 ? impedances[0] : ImpedanceType.OHM_75;
    }

    public boolean supportsLineLength() {
        // Only DS1 tributaries have a line length.
        return mode.getMode() == CapacitySetting.ds1;
    }

    public boolean isSupportedLineLength(long feet) {
        return feet >= 0 && feet <= MAX_LINE_LENGTH;
    }

    public long getDefaultLineLength() {
        return 0;
    }

    public int getCount() {
        return getTributaryCount();
    }

    public String getNameAt(int index) {
        return getTributary(index).name;
    }

    public int getTypeAt(int index) {
        // The same type for every index: the plug-in's mode.
        return mode.getMode().code;
    }

    /** The number of tributaries, as the tributary lists read it. */
    public int getSelectedIndex() {
        return getTributaryCount();
    }

    public CapacitySetting[] getCapacityTypes() {
        return (CapacitySetting[]) TYPES.clone();
    }

    public CapacitySetting getSelected() {
        return mode.getMode();
    }

    public void setSelected(CapacitySetting type) {
        mode.setMode(type);
    }

    public CapacitySetting getDefault() {
        return CapacitySetting.e1;
    }
}
