/*
 * A Describable2 subtype that declares no members of its own.
 */
package unnamed;

public interface ResultMarker extends Describable2 {}
