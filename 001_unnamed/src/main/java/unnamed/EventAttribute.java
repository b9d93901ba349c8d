package unnamed;

import javax.swing.Icon;

/**
 * A value shown for an event in the event browser (its state or its severity): a label and an
 * icon. Values order by declaration within their own kind.
 */
public abstract class EventAttribute implements Comparable {
    public final String label;
    private final String iconFile;
    private final int ordinal;

    protected EventAttribute(String label, String iconFile, int ordinal) {
        this.label = label;
        this.iconFile = iconFile;
        this.ordinal = ordinal;
    }

    public Icon getIcon() {
        return IconLoader.getIcon(this, iconFile);
    }

    /** Resolvable reference of the icon, for use as an HTML image source. */
    public String getIconName() {
        return IconLoader.getIcon(this, iconFile).getDescription();
    }

    public int compareTo(Object other) {
        // A value that is not an EventAttribute throws ClassCastException; values of different
        // kinds compare by ordinal alone.
        return ordinal - ((EventAttribute) other).ordinal;
    }
}
