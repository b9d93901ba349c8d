/*
 * IP address ConfigItem backed by a Pn of IpAddress2, exchanged as an OctetStringValue carrying
 * the address bytes under a fixed TaggedKey and options. decode commits the received address,
 * encode sends the visible address, and commit accepts the pending value as committed. It takes no
 * read-only constructor argument, so each instance starts writable until setReadOnly is called.
 */
package unnamed;

public class Pv implements ConfigItem
{

    public final void decode(final ProtocolMessage res)
            throws ResolveException
    {
        if (!assertionsDisabled && !res.type.equals(type))
            throw new AssertionError();
        try
        {
            // Committing replaces both layers; an IllegalArgumentException while building or
            // committing the address is handled below.
            value.commit(new IpAddress2(((OctetStringValue)res).bytes));
        }
        catch (final IllegalArgumentException e)
        {
            // refresh falls back to the default unless read-only, and the report shows Unknown
            // against the address now visible.
            value.refresh();

            final TextBuffer b = TextBuffer.describeChange(name, "Unknown", getAddress().toString());
            throw new ProblemException("Decode error", b);
        }
    }

    public final ProtocolMessage encode(final PortContext context)
    {
        final OctetStringValue item = new OctetStringValue(context, type, options);
        // The bytes come from getAddress, so a pending address is sent before it is committed.
        item.bytes = getAddress().getBytes();
        return item;
    }

    public Pv(final String name, final TaggedKey type, final MultiPartValue options, final IpAddress2 ipAddress)
    {
        this.name = name;
        this.type = type;
        this.options = options;
        // The IpAddress2 class is cached in ipAddressClass for the Pn type check; the given
        // address becomes the default.
        value = new Pn(this, Pv.ipAddressClass == null ? (Pv.ipAddressClass = IpAddress2.class) : Pv.ipAddressClass, ipAddress);
    }

    public final void addListener(final ValueChangeListener listener)
    {
        value.addListener(listener);
    }

    public final void removeListener(final ValueChangeListener listener)
    {
        value.removeListener(listener);
    }

    public final IpAddress2 getAddress()
    {
        return (IpAddress2)value.getValue();
    }

    public final void setAddress(final IpAddress2 address)
    {
        value.setValue(address);
    }

    public final void setReadOnly(final boolean readOnly)
    {
        value.readOnly = readOnly;
    }

    public final boolean isReadOnly()
    {
        return value.readOnly;
    }

    public final Object getValue()
    {
        return getAddress();
    }

    public final void setValue(final Object o)
    {
        setAddress((IpAddress2)o);
    }

    public final void commit()
    {
        value.accept();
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

    private final String name;
    private final Pn value;
    private final TaggedKey type;
    private final MultiPartValue options;

    public static Class ipAddressClass;

    public static final boolean assertionsDisabled = !(Pv.class$0 == null ? (Pv.class$0 = Pv.class) : Pv.class$0).desiredAssertionStatus();
    public static Class class$0;
}
