/*
 * Polls one integer attribute of the terminal through a PollingController. handleEvent adds the
 * query to each request and handleArgs takes the answer; only a changed value is stored and
 * reported to listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A polled integer of the terminal, such as the index of the last period a history table wrote;
 * its listeners hear each change.
 */
public final class IndexMonitor extends AbstractModelPanel implements IndexSource, EventHandler
{
    private final AttributeDefinition attribute;
    private final PollingController controller;
    private final List listeners = new ArrayList();
    /** -1 until the first answer. */
    private int value = -1;

    public IndexMonitor(ModuleContext context, MonitorHost host, Address place, AttributeDefinition attribute)
    {
        super(context);
        Preconditions.checkNotNull(attribute);
        this.attribute = attribute;
        // Polls at an interval of 10000 until setRefreshInterval changes it; polling runs only
        // between start and onStop.
        controller = new PollingController(this, connection, host, place);
        controller.setInterval(10000);
    }

    public final void setRefreshInterval(int interval)
    {
        controller.setInterval(interval);
    }

    public final void start()
    {
        controller.start();
    }

    public final void onStop()
    {
        controller.stop();
        super.onStop();
    }

    public final void handleEvent(Transaction request)
    {
        request.addEntry(new IntegerDataItem(controller.getView(), attribute.key, attribute.instance));
    }

    public final void handleArgs(Object[] args)
    {
        int index = ((IntegerDataItem) args[0]).value;
        List told;
        synchronized (this) {
            // For an unchanged value only the view is refreshed and no listener is told.
            if (index == value) {
                refreshView();
                return;
            }
            value = index;
            // Listeners are copied under the lock and told outside it, so a listener can call
            // readValue or addListener without the list changing during the loop.
            told = new ArrayList(listeners);
        }
        refreshView();
        for (int i = 0; i < told.size(); i++)
            ((ValueChangeListener) told.get(i)).onEvent(new ValueChangeEvent(this, true));
        updateView();
    }

    public final synchronized int readValue()
    {
        return value;
    }

    public final synchronized void addListener(ValueChangeListener listener)
    {
        listeners.add(listener);
    }
}
