package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A polled model that gives the readings of several sensors: the names of the sensors whose values
 * it reads (its attributes) are added when it is built.
 */
public abstract class PollingMonitor extends AbstractModelPanel
{
    private final List attributes = new ArrayList();

    public PollingMonitor(ModuleContext context)
    {
        super(context);
    }

    public final synchronized void addAttribute(String name)
    {
        Preconditions.checkNotNull(name);
        // Duplicate names are kept; hasAttribute answers the same either way.
        attributes.add(name);
    }

    /** True when the model reads the sensor of the name. */
    public final synchronized boolean hasAttribute(String name)
    {
        // A linear search, under the same lock as addAttribute.
        return attributes.contains(name);
    }
}
