package unnamed;

/**
 * <p>Text buffer node created in the enabled mode.</p>
 */
public final class DefaultPortNode extends TextBuffer
{
    /**
     * Constructs a new instance of DefaultPortNode.
     */
    public DefaultPortNode()
    {
        super(true);
    }

    /**
     * Labelled variant of the no-argument constructor; it also passes true to TextBuffer.
     */
    public DefaultPortNode(String label)
    {
        super(true, label);
    }
}
