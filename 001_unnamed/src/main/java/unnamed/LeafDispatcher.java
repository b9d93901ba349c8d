/*
 * Returns a handler that casts the event to LogicalComponentVisitor and the target to
 * ComponentEventSink, then calls onStateChanged on the target.
 */
package unnamed;

/**
 * A leaf dispatcher.
 *
 */
public final class LeafDispatcher implements Dispatchable {
    public DetailsHandler dispatch(final ClickTarget target) {
        Preconditions.checkNotNull(target);

        return new DetailsHandler() {
            public void handle(AlarmDetailsVisitor r) {
                // A wrong type throws ClassCastException; inside a CompositeDispatcher, that
                // exception is printed and skipped.
                LogicalComponentVisitor event = (
                    LogicalComponentVisitor
                ) r;

                ((
                    ComponentEventSink
                ) target).onStateChanged(event);
            }
        };
    }
}
