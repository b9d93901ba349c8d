/*
 * Receives the model's answer to a stop request. Success stops the controller: the pending flag is
 * cleared, the onStopped hook runs and event type 0 is fired without messages. FAILURE and
 * NOT_RESPONDING only fire event type 2 with the messages.
 */
package unnamed;

import java.util.Arrays;

public final class StopHandler implements Callback
{
    StopHandler(final ModelController controller)
    {
        this.controller = controller;
    }

    private void failWith(final String[] messages)
    {
        controller.fireEvent(2, messages);
    }

    private void stopNow()
    {
        final ModelController _controller = controller;

        _controller.setFlags(false, false);
        _controller.notifyEvent(null, null);
        _controller.onStopped();
        _controller.fireEvent(0, null);
    }

    public final void handle(final TestResult result, final String[] messages)
    {
        if (result == TestResult.SUCCESS)
        {
            stopNow();
        }
        else if (result == TestResult.WARNING)
        {
            // A WARNING is not expected here; with assertions off it is handled like SUCCESS.
            assert false : Arrays.asList(messages);

            stopNow();
        }
        else if (result == TestResult.FAILURE
            ||   result == TestResult.NOT_RESPONDING)
        {
            failWith(messages);
        }
        else
        {
            assert false;
        }
    }

    private final ModelController controller;
}
