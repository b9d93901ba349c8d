package unnamed;

/**
 * Marks a model that a link's settings are applied to.
 */
public interface LinkTarget {
}
