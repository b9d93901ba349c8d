/*
 * Collects AlarmCondition callbacks in insertion order and answers whether all of them are active;
 * ListenerRegistry keeps one such group per key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CallbackGroup {
    private final List callbacks = new ArrayList();

    private CallbackGroup() {
    }

    /**
     * An empty group returns true, because the loop body never runs.
     */
    public final boolean allSucceed() {
        boolean result = true;
        // stops at the first callback that does not succeed
        for (int i = 0; i < callbacks.size() && result; i++) {
            boolean previous = result;
            boolean succeeded = ((AlarmCondition) callbacks
                    .get(i)).isActive();
            result = previous & succeeded;
        }

        return result;
    }

    public final void add(AlarmCondition callback) {
        callbacks.add(callback);
    }

    public CallbackGroup(CallbackGroupToken token) {
        this();
    }

}
