/*
 * Marker interface that adds no members to the selection listener it extends.
 */
package unnamed;

public interface SupportHandle extends SelectionListener2 {
  // marker
}
