/*
 * Receives the model's answer to a start request and then completes, fails or retries the start on
 * its ModelController. ModelController.onStateChanged calls handle once and then drops the
 * handler.
 */
package unnamed;

public final class StartHandler implements Callback
{
    StartHandler(final ModelController controller)
    {
        this.controller = controller;
    }

    private void startNow(final String[] messages)
    {
        final ModelController _controller = controller;

        boolean pending = false;

        // A WARNING with messages raises the pending flag and records the warnings; SUCCESS, or a
        // WARNING without messages, clears the flag through setFlags(false, false).
        if (messages != null)
        {
            pending = true;

            _controller.setFlags(true, pending);
            _controller.appendWarnings(messages);
        }
        else
        {
            _controller.setFlags(false, pending);
        }

        // Sets the same state as the controller's direct begin path, with the onStarted hook added
        // before finish.
        _controller.started = true;
        _controller.running = true;

        _controller.notifyEvent(null, null);
        _controller.onStarted();
        _controller.finish();
    }

    private void continueWith(final String[] messages)
    {
        controller.running = false;
        controller.reportFailure(messages);
        controller.started = false;
    }

    private void completeWith(final String[] messages)
    {
        final ModelController _controller = controller;

        // NOT_RESPONDING keeps the warnings, starts the retry listener registered in the
        // controller's constructor and reports to the manager, leaving started and running
        // untouched.
        _controller.appendWarnings(messages);
        _controller.modelListener.start();
        _controller.reportFailureToManager();
    }

    public final void handle(final TestResult result, final String[] messages)
    {
        if (result == TestResult.SUCCESS)
        {
            startNow(null);
        }
        else if (result == TestResult.WARNING)
        {
            startNow(messages);
        }
        else if (result == TestResult.FAILURE)
        {
            continueWith(messages);
        }
        else if (result == TestResult.NOT_RESPONDING)
        {
            completeWith(messages);
        }
        else
        {
            assert false;
        }
    }

    private final ModelController controller;
}
