/*
 * Declares no members of its own beyond those of TableView.
 */
package unnamed;

public interface ModelObserver extends TableView {
}
