/*
 * Boolean ConfigItem backed by a Pn of Boolean, exchanged with the device as an IntegerDataItem
 * under a fixed TaggedKey and options. The signed flag picks the CodecUtil mapping used in both
 * directions: toAvailableValue and booleanToInt when set, toTruthValue and booleanToTruthInt
 * otherwise. decode commits the received state, encode sends the current visible state, and commit
 * accepts the pending value as committed.
 */
package unnamed;

public class Pu implements ConfigItem, Activatable
{

    public final void decode(final ProtocolMessage result)
            throws ResolveException
    {
        // The message must carry this item's key; this check throws only when assertions are
        // enabled.
        if (!assertionsDisabled && !result.type.equals(type))
            throw new AssertionError();
        try
        {
            // commit sets both layers, so a decoded value replaces any pending edit and listeners
            // see flag false.
            if (signed)
                value.commit(
        				Boolean.valueOf(CodecUtil.toAvailableValue(((IntegerDataItem)result).value))
                );
            else
                value.commit(
                		Boolean.valueOf(CodecUtil.toTruthValue(((IntegerDataItem)result).value))
                );
        }
        catch (final IllegalArgumentException e)
        {
            // On a rejected value the pending layer goes back to the default unless read-only, and
            // the report shows the raw integer as the unknown old state against the value now
            // shown.
            value.refresh();
            final TextBuffer b = TextBuffer.describeChange(name, "Unknown (" + ((IntegerDataItem)result).value + ")",
                    displayString());
            throw new ProblemException("Decode error : " + name, b);
        }
    }

    public final ProtocolMessage encode(final PortContext context)
    {
        // A new message is built on each call from the visible value, so pending edits are
        // included.
        final IntegerDataItem item = new IntegerDataItem(context, type, options);
        if (signed)
            item.value = CodecUtil.booleanToInt(isActive());
        else
            item.value = CodecUtil.booleanToTruthInt(isActive());
        return item;
    }

    public Pu(final String name, final TaggedKey type)
    {
        // Chained constructors default to MultiPartValue(0) options, initial value false, writable
        // and not signed.
        this(name, type, new MultiPartValue(0));
    }

    public Pu(final String name, final TaggedKey type, final MultiPartValue options)
    {
        this(name, type, options, false);
    }

    public Pu(final String name, final TaggedKey type, final MultiPartValue options, final boolean value)
    {
        this(name, type, options, value, false, false);
    }

    public Pu(final String name, final TaggedKey type, final MultiPartValue options, final boolean value, final boolean readOnly, final boolean signed)
    {
        // The Boolean class is loaded once by name and cached in booleanClass; the initial value
        // becomes the Pn default, not a committed value.
        this.value = new Pn(this, (Pu.booleanClass == null ? (Pu.booleanClass = classForName("java.lang.Boolean")) : Pu.booleanClass), java.lang.Boolean.valueOf(value));
        this.name = name;
        this.type = type;
        this.options = options;
        this.signed = signed;
        setReadOnly(readOnly);
    }

    public final void addListener(final ValueChangeListener listener)
    {
        value.addListener(listener);
    }

    public final void removeListener(final ValueChangeListener listener)
    {
        value.removeListener(listener);
    }

    public final boolean isActive()
    {
        return ((java.lang.Boolean)value.getValue()).booleanValue();
    }

    public final void setValue(boolean enable)
    {
        value.setValue(java.lang.Boolean.valueOf(enable));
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

    public final String displayString()
    {
        // Supplies the new-state text in decode error reports.
        if (isActive())
            return "True";
        else
            return "False";
    }

    public final Object getValue()
    {
        return Boolean.valueOf(isActive());
    }

    public final void setValue(final Object o)
    {
        // Non-Boolean input throws ClassCastException here before the Pn type check is reached.
        setValue(((java.lang.Boolean)o).booleanValue());
    }

    public String toString()
    {
        final StringBuffer sb = new StringBuffer();
        sb.append(name).append("[").append(options).append("]=").append(value.getValue());
        return sb.toString();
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

    private boolean signed;
    private final Pn value;
    private final TaggedKey type;
    private final MultiPartValue options;
    public final String name;

    public static final boolean assertionsDisabled = !(Pu.class$0 == null ? (Pu.class$0 = Pu.class) : Pu.class$0).desiredAssertionStatus();
    public static Class class$0;
    public static Class booleanClass;

}
