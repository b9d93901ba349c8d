package unnamed;

/**
 * Told how far a transfer (download, restore) has got, and of a message that ends it.
 */
public interface ProgressListener {
    /**
     * Called as the transfer advances, with how far it has got.
     */
    void onPercent(int progress);

    void onMessage(String message);
}
