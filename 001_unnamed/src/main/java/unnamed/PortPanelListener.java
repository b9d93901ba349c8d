package unnamed;

/**
 * Combines the table-view and lifecycle contracts and adds nothing.
 */
public interface PortPanelListener extends TableView, Lifecycle {
}
