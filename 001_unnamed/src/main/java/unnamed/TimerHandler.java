package unnamed;

/**
 * Builds requests for an input and turns returned values into a timer state.
 */
public interface TimerHandler {
   void handle(Connection connection, PortContext input);

   ControlTimerState evaluate(Object[] values);
}
