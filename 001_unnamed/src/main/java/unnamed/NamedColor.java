/*
 * Pairs a display name with a color and sorts instances by creation order, taken from a static
 * counter: the first instance built gets 0, the next gets 1.
 */
package unnamed;

import java.awt.Color;

public final class NamedColor
    implements Comparable
{

    public NamedColor(String name, Color color)
    {
        this.name = name;
        this.color = color;
        order = nextOrder++;
    }

    public final int compareTo(Object obj)
    {
        NamedColor other = (NamedColor)obj;
        return order - other.order;
    }

    public final String name;
    public final Color color;
    public final int order;
    private static int nextOrder = 0;

}
