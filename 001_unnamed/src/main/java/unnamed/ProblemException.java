/*
 * Exception that carries a TextBuffer of detail lines; both getDetails methods return that same
 * buffer, whatever template is passed.
 */
package unnamed;

public final class ProblemException extends ResolveException
{
    private TextBuffer details;

    public ProblemException(String message, TextBuffer details)
    {
        super(message);
        this.details = details;
    }

    public ProblemException(String message, String[] lines)
    {
        super(message);
        details = new TextBuffer();
        // Newlines go only between lines: {"a", "b"} gives "a\nb", and an empty array gives an
        // empty buffer.
        for (int i=0; i < lines.length; i++)
        {
        	if (i != 0)
        		details.appendNewline();
        	details.append2(new TextBuffer(lines[i]));
        }
    }

    public TextBuffer getDetails()
    {
        return getDetails(null);
    }

    public TextBuffer getDetails(String template)
    {
        return details;
    }
}
