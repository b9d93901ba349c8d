package unnamed;

/**
 * Marker interface for list views.
 */
public interface ListMarker extends TableView {}
