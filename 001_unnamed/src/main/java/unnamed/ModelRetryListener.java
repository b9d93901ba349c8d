/*
 * Drives a ModelController through its ready2 flag. start sets the flag and clears the model, but
 * only when a callback is set. stop restarts the model, and reset clears it and marks it failed,
 * each only once the flag is set.
 */
package unnamed;

public final class ModelRetryListener implements RetryListener
{
    ModelRetryListener(final ModelController controller)
    {
        this.controller = controller;
    }

    public final void start()
    {
        final ModelController _controller = controller;

        if (!_controller.ready2)
        {
            if (_controller.callback != null)
            {
                // Nothing here sets the flag back to false.
                _controller.ready2 = true;
                _controller.clearModel();
            }
        }
    }

    public final void stop()
    {
        final ModelController _controller = controller;

        if (_controller.ready2)
            _controller.startModel();
    }

    public final void reset()
    {
        final ModelController _controller = controller;

        if (_controller.ready2)
        {
            _controller.clearModel();
            _controller.markFailed();
        }
    }

    private final ModelController controller;
}
