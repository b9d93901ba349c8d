package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import wmt.common.framework.EventOID;

/**
 * Panel whose level is the highest severity reported for its event OIDs and
 * its connection source.
 */
public class ScreenLoader extends AbstractModelPanel implements Displayable2, EventHandler {

    /**
     * The level last reported by polling; displayLevel combines it with the source level.
     */
    private Severity currentLevel = Severity.NONE;
    private Severity displayLevel = Severity.NONE;

    /**
     * This variable provides the polling behavior for this panel.
     */
    private final PollingController helper;

    /** The patterns of the event OIDs whose levels are queried. */
    private final MultiPartValue[] oidPatterns;
    /** The connection source manager */
    private final ChannelSource sourceHandler;

    /**
     * Constructor that accepts a single EventOID instead of an array
     */
    public ScreenLoader(MonitorHost h, Address d, ChannelSource src, EventOID oid, ModuleContext cx) {
        this(h, d, src, new EventOID[] { oid }, cx);

        // Only the single-OID constructor registers a retry listener.
        addRetryListener(new ScreenListener(this, null)); // register the retry listener
    }

    /**
     * Constructor that accepts an array of EventOids
     */
    public ScreenLoader(MonitorHost h, Address d, ChannelSource src, EventOID[] oids, ModuleContext cx) {
        super(cx);

        this.sourceHandler = src;
        this.helper = new PollingController(this, this.connection, h, d);

        // validate event OIDs
        Preconditions.checkNotNull(oids, false);
        // Needs at least one OID, because handleArgs takes the maximum of a non-empty list.
        if (oids.length == 0) { throw new IllegalArgumentException("There must be atleast one event OID!"); }

        // build patterns for OIDs
        this.oidPatterns = toPatterns(oids);

        resetLevel();

        // listen to connection source
        if (this.sourceHandler != null) {
            addDependent(this.sourceHandler);
            // Without a source the level comes only from polling.
            addLink(this.sourceHandler);
        }
    }

    public final void onEvent(PropertyEvent e) {
        this.updateLevel();
    }

    public final Severity getTheme() {
        assert isSelectable();
        return this.displayLevel;
    }

    /**
     * Computes the max level across the value of this panel and connection
     * source.
     */
    private Severity computeLevel() {
        if (this.sourceHandler == null) return this.currentLevel;

        Severity srcLevel = ProblemType.maxSeverity(this.sourceHandler.getSlots(0));
        // Returns the higher of the two, keeping the panel's own level on a tie.
        if (this.currentLevel.compareTo(srcLevel) < 0) return srcLevel;
        return this.currentLevel;
    }

    private void updateLevel() {
        Severity newLevel = this.computeLevel();

        assert newLevel != null;
        // Identity comparison; listeners fire only on a real change.
        if (newLevel == this.displayLevel) return;

        this.displayLevel = newLevel;
        this.updateView();
    }

    public final void setRefreshInterval(int interval) {
        this.helper.setInterval(interval);
    }

    public final void onOpen() {
    }

    public final void setPersistent(boolean b) {
        this.helper.persistent = b;
    }

    public final void startPolling() {
        this.helper.start();
    }

    public final void stopPolling() {
        this.helper.stop();
    }

    /** Resets the current level to Severity.NONE. */
    private void resetLevel() {
        this.currentLevel = Severity.NONE;
        this.updateLevel();
    }

    public final void handleEvent(Transaction cmd) {
        assert this.oidPatterns.length > 0;
        for (int i = 0; i < this.oidPatterns.length; i++) {
            MultiPartValue o = this.oidPatterns[i];
            // One entry per pattern, in order; handleArgs reads the replies by the same index.
            cmd.addEntry(new IntegerDataItem(this.helper.getView(), AlarmKind.LEVEL, o));
        }
    }

    public final void handleArgs(Object[] rules) {
        List levels = new ArrayList();
        for (int i = 0; i < this.oidPatterns.length; i++) {
            // Expects at least one reply per pattern, each an IntegerDataItem, in request order.
            int value = ((IntegerDataItem) rules[i]).value;
            Severity lvl;
            try {
                lvl = Severity.fromValue(value);
            } catch (Exception e) {
                // An unknown value becomes INVALID instead of failing the whole update.
                lvl = Severity.INVALID;
            }
            levels.add(lvl);
        }

        this.currentLevel = maxLevel(levels);
        // Marks the panel updated before recomputing, so listeners see the new state.
        this.refreshView();
        this.updateLevel();
    }

    /**
     * Transforms the given event OIDs into multi-part values, each ending with a
     * zero byte.
     */
    private static MultiPartValue[] toPatterns(EventOID[] oids) {
        List result = new ArrayList();
        for (int i = 0; i < oids.length; i++) {
            EventOID oid = oids[i];

            List comps = new ArrayList();
            StringTokenizer tokenizer = new StringTokenizer(oid.getDotString(), ".");
            while (tokenizer.hasMoreTokens()) {
                String value = tokenizer.nextToken();
                // Each component must fit a signed byte; for example "1.3.200" throws
                // NumberFormatException.
                Byte comp = Byte.valueOf(value);
                comps.add(comp);
            }

            assert comps.size() > 0;

            // Terminating zero, so "1.3.6" becomes bytes 1,3,6,0.
            comps.add(new Byte((byte) 0));

            byte[] pattern = new byte[comps.size()];
            for (int j = 0; j < pattern.length; j++) {
                pattern[j] = ((Byte) comps.get(j)).byteValue();
            }

            result.add(new MultiPartValue(pattern));
        }

        MultiPartValue[] array = (MultiPartValue[]) result.toArray(new MultiPartValue[result.size()]);
        return array;
    }

    /** Computes the maximum level by simply sorting the levels. */
    private static Severity maxLevel(List list) {
        // Sorts the list in place using Severity's natural order; the last entry is the maximum.
        Collections.sort(list);
        return (Severity) list.get(list.size() - 1);
    }

    /** Sets the enabled status and level of the tab pane's panel. */
    public final void handle(AlarmDetailsVisitor d) {
        HelpFrame c = (HelpFrame) d;
        if (isSelectable()) c.setEnabled(true);
        // An inactive panel shows NONE whatever level it holds.
        c.setLevel(this.isReady() ? getTheme() : Severity.NONE);
    }

    public static void resetFrom(ScreenLoader loader) {
        loader.resetLevel();
    }
}
