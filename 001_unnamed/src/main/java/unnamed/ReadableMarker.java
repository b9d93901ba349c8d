/*
 * A TableView subtype that declares no members of its own.
 */
package unnamed;

public interface ReadableMarker extends TableView {}
