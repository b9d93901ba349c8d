/*
 * Adds to ClickTarget a state-change callback that receives a LogicalComponentVisitor.
 */
package unnamed;

public interface ComponentEventSink extends ClickTarget {

    void onStateChanged(LogicalComponentVisitor handler);

}
