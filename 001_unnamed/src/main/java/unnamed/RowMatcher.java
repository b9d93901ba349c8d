/*
 * Row predicate: matches decides whether a given PerformanceMetric row is accepted.
 */
package unnamed;

public interface RowMatcher {
    public abstract boolean matches(PerformanceMetric row);
}
