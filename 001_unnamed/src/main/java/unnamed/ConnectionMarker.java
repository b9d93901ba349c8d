/*
 * Marker interface that adds no members to DataElement.
 */
package unnamed;

public interface ConnectionMarker extends DataElement {
}
