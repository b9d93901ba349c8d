/*
 * Marker interface that adds no members to TableView.
 */
package unnamed;

public interface RouteMarker extends TableView {
}
