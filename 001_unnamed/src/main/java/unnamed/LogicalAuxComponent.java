/*
 * A LogicalComponent that declares AuxValueSource but refuses all three indexed queries. getCount,
 * getItem and getLabel each throw IllegalArgumentException, so callers must not treat it as a
 * value source. Construction just passes all five arguments to LogicalComponent.
 */
package unnamed;

public final class LogicalAuxComponent extends LogicalComponent
    implements AuxValueSource
{

    public LogicalAuxComponent(String name, MonitorHost monitorhost, PhysicalComponent physicalcomponent, ComponentFactory3 descriptor, EventSource eventsource)
    {
        super(name, monitorhost, physicalcomponent, descriptor, eventsource);
    }

    public final int getCount()
    {
        throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
    }

    public final InterfaceType getItem(int i)
    {
        throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
    }

    public final String getLabel(int i)
    {
        throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
    }
}
