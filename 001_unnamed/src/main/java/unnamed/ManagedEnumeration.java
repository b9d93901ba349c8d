package unnamed;

/**
 * A terminal setting whose value is one constant of a CodedEnum type, sent and read as its code.
 */
public class ManagedEnumeration implements ConfigItem {
    private final ModelResolver resolver;
    private final String name;
    private final TaggedKey type;
    private final MultiPartValue index;
    private final Pn value;

    /**
     * Starts from the first constant of the type until the terminal's value is read.
     */
    public ManagedEnumeration(ModelResolver resolver, String name, TaggedKey type, MultiPartValue index) {
        // The constants come from resolver.type, not from the type key; a CodedEnum type without
        // constants fails here with an index error.
        this(resolver, name, type, index, CodedEnum.valuesOf(resolver.type)[0]);
    }

    public ManagedEnumeration(ModelResolver resolver, String name, TaggedKey type, MultiPartValue index,
            CodedEnum initial) {
        Preconditions.checkNotNull(resolver, type);
        this.resolver = resolver;
        this.name = name;
        this.type = type;
        this.index = index;
        value = new Pn(this, resolver.type, initial);
    }

    public final void decode(ProtocolMessage message) throws ResolveException {
        assert message.type.equals(type);
        // The raw code is kept so the error can name it, since an unknown code produces no
        // constant.
        final int code = ((IntegerDataItem) message).value;
        try {
            value.commit(resolver.decode((IntegerDataItem) message));
        } catch (InvalidValueException e) {
            // On an unknown code the current value stays and is marked changed again, as
            // setDirty(true) does. The error then shows it as the new value beside the unknown
            // code.
            value.refresh();
            throw new ProblemException("Decode error",
                TextBuffer.describeChange(name, "Unknown (" + code + ")", getValue().toString()));
        }
    }

    public final ProtocolMessage encode(PortContext context) {
        final IntegerDataItem item = new IntegerDataItem(context, type, index);
        // The value must be a CodedEnum of this type; only its code goes to the terminal.
        item.value = ((CodedEnum) getValue()).code;
        return item;
    }

    public final void addListener(ValueChangeListener listener) {
        value.addListener(listener);
    }

    public final void removeListener(ValueChangeListener listener) {
        value.removeListener(listener);
    }

    public final Object getValue() {
        return value.getValue();
    }

    public final void setValue(Object newValue) {
        value.setValue(newValue);
    }

    /**
     * A dirty value is shown as changed until it is committed; a clean one takes the pending value
     * as committed.
     */
    public final void setDirty(boolean dirty) {
        if (dirty) {
            value.refresh();
        } else {
            value.accept();
        }
    }

    public final void setReadOnly(boolean readOnly) {
        value.readOnly = readOnly;
    }

    public final boolean isReadOnly() {
        return value.readOnly;
    }

    public final void commit() {
        value.accept();
    }

    public String toString() {
        return name + "[" + index + "]=" + value.getValue();
    }
}
