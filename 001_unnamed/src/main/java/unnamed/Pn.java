/*
 * Holds one typed setting value in three layers: a default, a committed value and a pending value.
 * getValue shows the pending value, or the default when nothing is pending. setValue and refresh
 * change only the pending value, commit sets both, and accept promotes pending to committed
 * without notifying. Each change that alters what is visible tells every registered
 * ValueChangeListener, passing whether pending now differs from committed.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Pn {
	private final Object owner;
	public Object defaultValue;
	private final Class valueType;
	private Object committedValue;
	private Object pendingValue;
	public boolean readOnly;
	private final Set listeners = new HashSet();

    public Pn(Object source, Class valueClass, Object defaultValue)
    {
        this.defaultValue = defaultValue;
        owner = source;
        valueType = valueClass;
        checkType(defaultValue);
    }

    public final Object getValue()
    {
        // A null pending value means nothing was set or decoded yet, so the default shows through.
        if (pendingValue == null)
            return defaultValue;
        return pendingValue;
    }

    public final void setValue(Object value)
    {
        checkType(value);
        if (!assertionsDisabled && readOnly)
            throw new AssertionError();
        // Setting an equal value does nothing and sends no event; the event flag is isModified,
        // which is true while pending differs from committed.
        if (!value.equals(pendingValue))
        {
            pendingValue = value;
            notifyListeners(isModified());
        }
    }

    public final void commit(Object value)
    {
        checkType(value);
        // Skipped only when both layers already equal the value; listeners get false because
        // nothing is left pending.
        if (!value.equals(committedValue) || !value.equals(pendingValue))
        {
            committedValue = value;
            pendingValue = value;
            notifyListeners(false);
        }
    }

    private void notifyListeners(boolean modified)
    {
        // Every event carries the owner passed to the constructor as its source; listeners sit in
        // a HashSet, so a listener added twice is called once and call order is not fixed.
        ValueChangeEvent event = new ValueChangeEvent(owner, modified);
        for (Iterator it = listeners.iterator(); it.hasNext();)
        {
            ((ValueChangeListener)it.next()).onEvent(event);
        }
    }

    public final void addListener(ValueChangeListener listener)
    {
        listeners.add(listener);
    }

    public final void removeListener(ValueChangeListener listener)
    {
        listeners.remove(listener);
    }

    public final boolean isModified()
    {
        return (committedValue == null && pendingValue != null) || !committedValue.equals(pendingValue);
    }

    private void checkType(Object value)
    {
        // Null is rejected before the type test; a value of the wrong class raises
        // IllegalArgumentException, which the decode methods of Pu and Pv catch.
        Preconditions.checkNotNull(value);
        if (!valueType.isInstance(value))
            throw new IllegalArgumentException("Incorrect type. Expected: " + valueType.getName() + ", but was: "
                    + value.getClass().getName());
    }

    public final void setDefault(Object defaultValue)
    {
        if (this.defaultValue.equals(defaultValue))
        {
            return;
        }
        else
        {
            this.defaultValue = defaultValue;
            // Only when nothing is pending does the new default become visible, so only then are
            // listeners told, with flag true.
            if (pendingValue == null)
                notifyListeners(true);
            return;
        }
    }

    public final void refresh()
    {
        // A read-only value keeps whatever is pending.
        if (!readOnly)
            setValue(defaultValue);
    }

    public final void accept()
    {
        // With nothing pending, this is an assertion failure when assertions are on and does
        // nothing otherwise.
        if (pendingValue == null)
        {
            if (!assertionsDisabled)
                throw new AssertionError();
        }
        else
        {
            committedValue = pendingValue;
        }
    }

    public static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    public static final boolean assertionsDisabled = !(Pn.class$0 == null ? (Pn.class$0 = Pn.class) : Pn.class$0).desiredAssertionStatus();
    public static Class class$0;

}
