/*
 * Marker subtype of Describable2 that adds no members.
 */
package unnamed;

public interface TypedItem extends Describable2 {
}
