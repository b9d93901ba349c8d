package unnamed;

/**
 * A node made of several components that names the place of its main one.
 */
public interface Resolvable {
    /**
     * The address of the main component among those the node holds.
     */
    Labeled getPrimaryAddress();
}
