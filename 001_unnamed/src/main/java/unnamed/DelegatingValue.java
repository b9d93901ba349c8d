package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * a value that wraps
 * a delegate {@link ValueHolder} prepared
 * in {@link #prepare()}.
 */
public abstract class DelegatingValue implements

        ValueHolder, StateListener5 {

    /**
     * the delegate value.
     */
    private ValueHolder delegate;

    /**
     * the listeners.
     */
    private List listeners = new ArrayList();


    /**
     * ctor.
     */
    public DelegatingValue() {
        super();
    }


    /*****************************************************************
     * ValueHolder implementation
     ****************************************************************/

    public final void setLevel(final int newValue) {
        // A write must create the delegate first; prepare() is expected to call setDelegate.
        this.prepare();
        this.getDelegate().setLevel(newValue);
    }

    /**
     * Reads before any delegate exists return neutral values (0, empty label) instead of failing.
     */
    public final int getLevel() {
        if (!this.hasDelegate()) {
            return 0;
        }

        return this.getDelegate().getLevel();
    }

    public final void reset() {
        if (!this.hasDelegate()) {
            return ;
        }

        this.getDelegate().reset();
    }

    public final String getLabel() {
        if (!this.hasDelegate()) {
            return "";
        }

        return this.getDelegate().getLabel();
    }


    /*****************************************************************
     * Utility
     ****************************************************************/

    public final void setDelegate(final ValueHolder newDelegate) {
        // Registers this object with the new delegate so its state changes are relayed; a null
        // delegate throws here.
        this.delegate = newDelegate;
        this.delegate.onAdded(this);
    }

    /**
     * creates (if yet required) the internal
     * {@link #delegate value} of this value.
     */
    public abstract void prepare();

    /**
     * <code>true</code> iff <code>null != delegate</code>.
     *
     * @return the <code>hasDelegate</code>
     * property.
     */
    private boolean hasDelegate() {
        return (this.delegate != null);
    }

    /**
     * @return the delegate
     */
    private ValueHolder getDelegate() {
        // Used only after a hasDelegate() check or prepare(), so this throw signals a prepare()
        // that set no delegate.
        if (!this.hasDelegate()) {
            throw new IllegalStateException("Delegate not yet created");
        }

        return this.delegate;
    }


    /*****************************************************************
     * Listener stuff
     ****************************************************************/

    public final void onAdded(final StateListener5 l) {
        Preconditions.notNull(l);
        this.listeners.add(l);
    }

    public final void onRemoved(final StateListener5 l) {
        Preconditions.notNull(l);
        this.listeners.remove(l);
    }

    /**
     * @param ev a state change.
     */
    public final void onStateChanged(ConfigChangeEvent ev) {
        // wrap the source of the event
        ev = new ConfigChangeEvent(
            this,
            this.getLabel(), ev.change, ev.fieldNames);


        // dispatch
        for (int i = 0; i < this.listeners.size(); i++) {
            StateListener5 ss1 = (StateListener5) this.listeners.get(i);
            ss1.onStateChanged(ev);
        }
    }
}
