/*
 * Marker interface that extends Describable2 and adds no members of its own.
 */
package unnamed;

public interface ExtendedHandler extends Describable2 {
}
