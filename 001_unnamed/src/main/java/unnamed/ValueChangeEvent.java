/*
 * Change notice carrying a source and one boolean flag, with equality on both and a merge that ORs
 * the flags.
 */
package unnamed;

import java.util.EventObject;

public class ValueChangeEvent extends EventObject {

	public final boolean value;

    public ValueChangeEvent(Object obj, boolean flag)
    {
        super(obj);
        value = flag;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        ValueChangeEvent other = (ValueChangeEvent)obj;
        if (value != other.value)
            return false;
        return getSource() == null ? other.getSource() == null : getSource().equals(other.getSource());
    }

    public int hashCode()
    {
        int i = getSource() == null ? 0 : getSource().hashCode();
        i = 29 * i + (value ? 1 : 0);
        return i;
    }

    public final ValueChangeEvent merge(ValueChangeEvent other)
    {
        // Keeps this event's source; the result is true if either flag is true, e.g. false merged
        // with true gives true.
        return new ValueChangeEvent(getSource(), value | other.value);
    }
}
