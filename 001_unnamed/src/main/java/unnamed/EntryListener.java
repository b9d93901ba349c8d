/*
 * Marker interface that adds no members beyond those of Describable2.
 */
package unnamed;

public interface EntryListener extends Describable2 {
}
