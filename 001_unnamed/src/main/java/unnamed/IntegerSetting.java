/*
 * Keeps one integer setting in a Pn holder that tracks the value, the default, the read-only flag
 * and listeners. decode takes the terminal's value only when it lies within [min, max], and encode
 * sends the current value. setValue applies the same range check to local edits.
 */
package unnamed;

/**
 * An integer setting of the terminal, kept within [min, max], sent and read as an integer of the
 * object's size. The default is shown until the terminal's value has been read.
 */
public class IntegerSetting implements ConfigItem
{
    private final Pn value;
    private final String name;
    private final TaggedKey type;
    private final MultiPartValue index;
    private final int min;
    private final int max;

    public IntegerSetting(String name, TaggedKey type, MultiPartValue index)
    {
        this(name, type, index, 0);
    }

    public IntegerSetting(String name, TaggedKey type, MultiPartValue index, int initial)
    {
        // Without explicit bounds the range is the full int range, so only the six-argument
        // constructor limits values.
        this(name, type, index, initial, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public IntegerSetting(String name, TaggedKey type, MultiPartValue index, int initial, int min, int max)
    {
        this.name = name;
        this.type = type;
        this.index = index;
        this.min = min;
        this.max = max;
        value = new Pn(this, Integer.class, new Integer(initial));
    }

    public final void decode(ProtocolMessage message) throws ResolveException
    {
        assert message.type.equals(type);
        int received = ((IntegerDataItem) message).value;
        if (received < min || received > max)
        {
            // For an out-of-range value the holder is refreshed rather than committed. The error
            // names the received value and the kept one: with range 1-10, receiving 12 reports
            // "Unknown (12)" next to the current value.
            value.refresh();
            throw new ProblemException("Decode error",
                TextBuffer.describeChange(name, "Unknown (" + received + ")", Integer.toString(getIntValue())));
        }
        // A value in range is passed to the holder with commit, whereas local edits go through
        // setValue.
        value.commit(new Integer(received));
    }

    public final ProtocolMessage encode(PortContext context)
    {
        IntegerDataItem item = new IntegerDataItem(context, type, index);
        item.value = getIntValue();
        return item;
    }

    public final void addListener(ValueChangeListener listener)
    {
        value.addListener(listener);
    }

    public final void removeListener(ValueChangeListener listener)
    {
        value.removeListener(listener);
    }

    public final Object getValue()
    {
        return value.getValue();
    }

    public final int getIntValue()
    {
        return ((Integer) value.getValue()).intValue();
    }

    public final void setValue(int newValue) throws IllegalArgumentException
    {
        // Both bounds are inclusive: with range 0-100, setValue(150) throws "Expected range: 0-100
        // got: 150".
        if (newValue < min || newValue > max)
            throw new IllegalArgumentException("Expected range: " + min + "-" + max + " got: " + newValue);
        value.setValue(new Integer(newValue));
    }

    public final void setIntValue(int newValue)
    {
        setValue(newValue);
    }

    public final int getDefaultValue()
    {
        return ((Integer) value.defaultValue).intValue();
    }

    public final void setDefaultValue(int newDefault)
    {
        value.setDefault(new Integer(newDefault));
    }

    public final void setValue(Object o)
    {
        // Anything other than an Integer fails the cast with a ClassCastException.
        setValue(((Integer) o).intValue());
    }

    public final void setReadOnly(boolean readOnly)
    {
        value.readOnly = readOnly;
    }

    public final boolean isReadOnly()
    {
        return value.readOnly;
    }

    public final void commit()
    {
        value.accept();
    }

    public String toString()
    {
        return name + "[" + index + "]=" + value.getValue();
    }
}
