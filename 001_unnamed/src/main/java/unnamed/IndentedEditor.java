package unnamed;

/**
 * A text field for the tree table editor.  Its indent keeps it clear of the
 * tree row offset and node icon.
 */

public final class IndentedEditor extends LimitedTextField
{
    private int indent = 0;

    /**
     * The token argument is ignored; its type only marks which constructor is meant.
     */
    public IndentedEditor( AccessToken ignored) {}

    /*override*/ public void reshape( int x, int y, int width, int height )
    {
        // The field never starts left of the indent, and it is narrowed by the shift so its right
        // edge stays put. For example, x 0, indent 60 and width 200 give x 60 and width 140.
        int newX = Math.max( x, indent );
        int newWidth = width - ( ( newX - x ) );

        super.reshape( newX, y, newWidth, height );
    }

    static int setIndent( IndentedEditor editor, int indent )
    {
        // The indent takes effect at the next reshape, not straight away.
        return editor.indent = indent;
    }
}
