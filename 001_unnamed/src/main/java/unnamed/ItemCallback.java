package unnamed;

/**
 * Told when a list item is selected.
 */
public interface ItemCallback {
    /**
     * Called with the item that was just selected.
     */
    void onItemSelected(ListItem item);
}
