/*
 * Handles a timer transaction with a port context, and evaluates raw values into a
 * ControlTimerState.
 */
package unnamed;

public interface TimerHandler {
   void handle(Transaction transaction, PortContext input);

   ControlTimerState evaluate(Object[] values);
}
