package unnamed;

/**
 * A counter table cell: the count, its tooltip, and whether a count above zero is an error to
 * show in red.
 */
public abstract class CellCount implements Describable
{
    public String tooltip;
    /**
     * A long, so counts past the int range still fit.
     */
    public long count;
    public boolean active;
}
