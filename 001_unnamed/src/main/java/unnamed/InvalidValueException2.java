package unnamed;

/**
 * Exception indicating a failure to set the model value.
 *
 */
public final class InvalidValueException2 extends IllegalArgumentException
{
    /**
     * Default constructor.
     *
     */
    public InvalidValueException2()
    {
        // Extends IllegalArgumentException, so it is unchecked and callers may skip catching it.
        super();
    }

    /**
     * Creates a new exception with the specified error message.
     *
     * @param s @inheritDoc
     */
    public InvalidValueException2(String s)
    {
        super(s);
    }
}
