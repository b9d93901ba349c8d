package unnamed;

/**
 * Class EncodedValue represents a piece of data whose
 * underlying implementation is <CODE>byte[]</CODE>.
 *
 */
public class EncodedValue implements ConfigItem
{
    /**
     * Default public constructor.
     *
     * @param aName       the name of this value
     * @param aType    the type of encoding used for the data
     * @param anAgent the agent on which this value resides
     */
    public EncodedValue(final String aName,
                        final TaggedKey aType,
                        final MultiPartValue anAgent)
    {
        // Starts with an empty array, so getBytes never returns null here.
        this(aName, aType, anAgent, new byte[0]);
    }

    /**
     * Creates a new EncodedValue.
     *
     * @param aName       the name of this value
     * @param aType    the type of encoding used for the data
     * @param anAgent the agent on which this value resides
     * @param aValue  the init value for this value
     */
    public EncodedValue(final String aName,
                        final TaggedKey aType,
                        final MultiPartValue anAgent,
                        final byte[] aValue)
    {
        this.name = aName;
        this.type = aType;
        this.owner = anAgent;
        this.value = new Pn(this, byte[].class, aValue);
    }


    /**
     * @see unnamed.ConfigItem#decode(ProtocolMessage)
     */
    public final void decode(final ProtocolMessage aBinding) throws ResolveException
    {
        // With assertions off, a different type is not checked.
        assert aBinding.type.equals(this.type);
        try
        {
            // A null binding or null bytes goes to the catch, which refreshes the value and throws
            // ProblemException.
            this.value.commit(((OctetStringValue) aBinding).bytes);
        }
        catch (NullPointerException npe)
        {
        	this.value.refresh();
            // The hex text is built after refresh, so it shows the value after refresh, not the
            // bad input.
            TextBuffer desc = TextBuffer.describeChange(this.name, "Unknown", StringUtils.toHex(getBytes()));
            throw new ProblemException("Decode error", desc);
        }
    }

    /**
     * @see unnamed.ConfigItem#encode(PortContext)
     */
    public final ProtocolMessage encode(final PortContext anAgent)
    {
        OctetStringValue radix = new OctetStringValue(anAgent, this.type, this.owner);
        radix.bytes = getBytes();
        return radix;
    }

    /**
     * Sets the listener that listens for changes to the value
     * of this item.
     *
     * @param l the ChangeListener
     */
    public final void addListener(final ValueChangeListener l)
    {
        this.value.addListener(l);
    }

    /**
     * Removes the ChangeListener that listens for changes to
     * the value of this data.
     *
     * @param l the listener to remove
     */
    public final void removeListener(final ValueChangeListener l)
    {
        this.value.removeListener(l);
    }

    /**
     * Returns the bytes contained in this buffer.
     *
     * @return array of primitive bytes
     */
    public final byte[] getBytes()
    {
        return (byte[]) this.value.getValue();
    }

    /**
     * Sets the value from its string representation.
     *
     */
    public final void setString(final String someBytes)
    {
        this.value.setValue(someBytes);
    }

    /**
     * Sets the read-only flag of this data field.
     *
     * @param b if true, the value is read-only.
     */
    public final void setReadOnly(final boolean b)
    {
        this.value.readOnly = b;
    }

    /**
     * Returns true if the value is read-only.
     *
     * @return a boolean, true if the value is read-only
     */
    public final boolean isReadOnly()
    {
        return this.value.readOnly;
    }

    public final void commit()
    {
        this.value.accept();
    }

    public final Object getValue()
    {
        return this.getBytes();
    }

    public final void setValue(final Object o)
    {
        // Throws ClassCastException for anything that is not a String.
        this.setString((String) o);
    }

    public String toString()
    {
        return this.name + "[" + owner + "]=" + value.getValue();
    }

    private final Pn value;
    private final String name;
    private final TaggedKey type;
    private final MultiPartValue owner;
}
