/*
 * Declares a single operation that combines an array of sub-composables into one Composable
 * result.
 */
package unnamed;

public interface Composable {
    public abstract Composable combine(Composable[] subComposables);
}
