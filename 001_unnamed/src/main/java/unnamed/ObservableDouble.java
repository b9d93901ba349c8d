/*
 * Holds a double and tells registered ValueChangeListeners when setValue changes it. Each change
 * builds one ValueChangeEvent and passes it to every listener in the order they were added.
 * getValue returns a Number snapshot of the value at call time. setValue(Object) unboxes a Double
 * and goes through the same change check.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ObservableDouble implements ValueProvider
{
    private List listeners = new ArrayList();

    /**
     * The value held.
     */
    public double value;

    public final void setValue(double value)
    {
        // Setting an equal value notifies nobody. NaN never equals itself, so setting NaN notifies
        // every time. Writing the public field directly skips notification.
        if(value != this.value)
        {
            this.value = value;
            notifyListeners();
        }
    }

    /**
     * Notifies the listeners.
     */
    private void notifyListeners()
    {
        ValueChangeEvent valueChange = new ValueChangeEvent(this, true);
        Iterator iter = listeners.iterator();

        while(iter.hasNext())
        {
            ValueChangeListener listener = (ValueChangeListener)iter.next();
            listener.onEvent(valueChange);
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

    public final Object getValue()
    {
        // Boxing here makes the returned Number keep this value even if setValue runs later.
        final Double boxed = new Double(this.value);

        return new Number()
        {
            public final double doubleValue()
            {
                return boxed.doubleValue();
            }

            public final float floatValue()
            {
                return boxed.floatValue();
            }

            public final int intValue()
            {
                return boxed.intValue();
            }

            public final long longValue()
            {
                return boxed.longValue();
            }

            public final byte byteValue()
            {
                return super.byteValue();
            }

            public final String toString()
            {
                // Formats through float with a default DecimalFormat, so the text has only float
                // precision.
                return new DecimalFormat().format(this.floatValue());
            }
        };
    }

    public final void setValue(Object value)
    {
        // Anything other than a Double throws ClassCastException, and null throws
        // NullPointerException.
        setValue(((Double)value).doubleValue());
    }
}
