/*
 * Keeps the ordered list of TrapReceiver entries and reports edits to the ModelController base
 * through updateState. The index-based setters change a field only when the new value differs,
 * then call updateState(true). removeAt always calls updateState(true), add passes the caller's
 * confirmed flag, and clear does not call it. Entries are changed in place, so receivers returned
 * by get or toArray share their state with the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TrapTargetList extends ModelController {

    private List targets = new ArrayList();

    /**
     * @param ctx
     */
    public TrapTargetList(final ModuleContext ctx) {
        super(ctx);
    }

    /**
     * An invalid index throws from the list before updateState is reached.
     */
    public final void removeAt(final int ix) {
        this.targets.remove(ix);
        this.updateState(true);
    }

    public final TrapReceiver get(final int ix) {
        return (TrapReceiver) this.targets.get(ix);
    }

    public final void clear() {
        this.targets.clear();
    }

    /**
     * A null receiver is rejected before the list changes; confirmed goes straight to updateState.
     */
    public final void add(final TrapReceiver t, final boolean confirmed) {
        Preconditions.notNull(t);
        this.targets.add(t);
        this.updateState(confirmed);
    }

    public final int size() {
        return this.targets.size();
    }

    /**
     * @return
     */
    public final TrapReceiver[] toArray() {
        // The array is new, but its elements are the same receiver objects held by the list.
        final TrapReceiver[] targets = new TrapReceiver[this.targets.size()];
        for (int i = 0; i < this.targets.size(); i++) {
            targets[i] = (TrapReceiver) this.targets.get(i);
        }

        return targets;
    }

    /**
     * @return
     */
    public final int getMaxEntries() {
        return 5;
    }

    /**
     * @return
     */
    public final int getDefaultTimeout() {
        return 120;
    }

    /**
     * @param col
     * @param v
     */
    public final void setEnabledAt(final int col, final boolean v) {
        final TrapReceiver t = (TrapReceiver) this.targets.get(col);
        // An unchanged value leaves both the entry and the model state untouched.
        if (t.enabled != v) {
            t.enabled = v;

            this.updateState(true);
        }
    }

    /**
     * @param col
     * @param value
     */
    public final void setAddress(final int col, final IpAddress2 value) {
        final TrapReceiver t = (TrapReceiver) this.targets.get(col);
        if (!t.address.equals(value)) {
            t.setAddress(value);

            this.updateState(true);
        }
    }

    /**
     * @param col
     * @param value
     */
    public final void setPort(final int col, final int value) {
        final TrapReceiver t = (TrapReceiver) this.targets.get(col);
        if (t.port != value) {
            t.port = value;

            this.updateState(true);
        }
    }

    /**
     * @param col
     * @param value
     */
    public final void setRetries(final int col, final int value) {
        final TrapReceiver t = (TrapReceiver) this.targets.get(col);
        if (t.timeout != value) {
            t.timeout = value;

            this.updateState(true);
        }
    }

    /**
     * @param col
     * @param value
     */
    public final void setMode(final int col, final TrapMode value) {
        final TrapReceiver t = (TrapReceiver) this.targets.get(col);
        // The comparison uses the CodedEnum equality of the two modes; a change goes through
        // setMode, which rejects null.
        if (!t.mode.equals(value)) {
            t.setMode(value);

            this.updateState(true);
        }
    }
}
