package unnamed;

/**
 * A single object of the terminal that a model reads: its name for messages, its object and its
 * instance.
 */
public final class AttributeDefinition
{
    public final String label;
    public final TaggedKey key;
    public final MultiPartValue instance;

    public AttributeDefinition(String label, TaggedKey key, MultiPartValue instance)
    {
        // Each argument is checked against null; instance is checked alone.
        Preconditions.checkNotNull(label, key);
        Preconditions.checkNotNull(instance);
        this.label = label;
        this.key = key;
        this.instance = instance;
    }
}
