/*
 * Pairs a display name, returned by toString so lists show it, with tooltip text from
 * getDescription.
 */
package unnamed;

public final class TooltipItem implements TooltipProvider {

    private final String displayName;

    private final String tooltip;

    public TooltipItem(String item, String tooltip) {
        this.displayName = item;
        this.tooltip = tooltip;
    }

    public final String toString() {
        return displayName;
    }

    public final String getDescription() {
        return tooltip;
    }

}
