package unnamed;

/**
 * Marks a model that holds a pair of threshold limits.
 */
public interface ThresholdSource {
}
