package unnamed;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class IconType implements TimelineSource {

    /**
     * Abstract type name
     */
    public final String name;

    /**
     * Default icon description
     */
    public String description;

    /**
     * Currently set icon
     */
    public ImageIcon icon;

    /**
     * This is a shared counter across all subclasses and is not synchronized, so ordinals reflect
     * global creation order.
     */
    private static int instanceCount = 0;
    /* Creation order of this instance */
    private final int ordinal = instanceCount++;

    /**
     * Constructs a new Icon type.
     *
     * @param asName name of icon type
     * @param asIconName icon file name
     * @param asDescription description
     */
    public IconType(String asName, String asIconName, String asDescription) {
        assert (asName != null);
        assert (asIconName != null);
        name = asName;
        description = asDescription;
        icon = IconLoader.getIcon(this, asIconName);
        // The icon is checked only when assertions are enabled, and setIcon does not check it at
        // all.
        assert (icon != null);
    }

    /**
     * Returns name.
     *
     * @return name
     */
    public final String getName() {
        return name;
    }

    /**
     * Returns description.
     *
     * @return description
     */
    public final String getLabel() {
        return description;
    }

    /**
     * Returns icon.
     *
     * @return icon
     */
    public final Icon getIcon() {
        return icon;
    }

    /**
     * Returns icon description.
     *
     * @return icon description
     */
    public final String getDescription() {
        // This is the icon's own description, which can differ from the description field returned
        // by getLabel.
        return icon.getDescription();
    }

    public final Dimension getMaxDimension() {
        double maxHeight = 0, maxWidth = 0;
        // This scans every value of the subclass, so it throws if any icon is null.
        IconType[] iconTypes = getValues();
        for (int i = 0; i < iconTypes.length; i++) {
            maxHeight = Math.max(maxHeight, iconTypes[i].getIcon().getIconHeight());
            maxWidth = Math.max(maxWidth, iconTypes[i].getIcon().getIconWidth());
        }
        return new Dimension((int) maxWidth, (int) maxHeight);
    }

    /**
     * Indicates count of constant values.
     *
     * @return value count
     */
    public final int count() {
        return getValues().length;
    }

    public String toString() {
        return name;
    }

    /**
     * Equality is identity, and hashCode is not overridden, which matches that.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return false;
    }

    public int compareTo(Object obj) {
        IconType thatSuit = (IconType) obj;
        // Ordering follows creation order. Subtraction cannot overflow while counts stay
        // non-negative int values.
        return this.ordinal - thatSuit.ordinal;
    }

    /**
     * Returns all suit objects of this type.
     *
     * @return array of objects
     */
    public abstract IconType[] getValues();

    public final void setIcon(String fileName, String description){
        icon = IconLoader.getIcon(this, fileName);
        this.description = description;
    }
}
