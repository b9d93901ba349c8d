/*
 * Marker interface that extends Describable2 with no added members.
 */
package unnamed;

public interface SelectionView extends Describable2 {
}
