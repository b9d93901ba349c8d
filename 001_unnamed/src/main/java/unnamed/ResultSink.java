/*
 * A marker interface that adds nothing to TableView's contract.
 */
package unnamed;

public interface ResultSink extends TableView {
}
