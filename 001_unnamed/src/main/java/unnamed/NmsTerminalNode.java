/*
 * Presents an NMS node under a terminal as a single-entry locator whose component type follows
 * isActive. When assertions are on, it restricts its children to RacOduConnection instances.
 */
package unnamed;

/**
 * An ethernet terminal NMS node.
 */
public class NmsTerminalNode extends NodeBase implements ComponentLocator {

    /**
     * Constructs an ethernet terminal NMS node.
     */
    public NmsTerminalNode(String name, MonitorHost host, ComponentFactory3 factory,
                    EventSource parent) {
        super(name, host, factory, parent);
    }

    public final void addChild(ConnectorPort event) {
        assert event instanceof RacOduConnection : event + " " + event.getClass();
        super.addChild(event);
    }

    public final void bind(Labeled source, ConnectorPort child) {
        assert child instanceof RacOduConnection : child + " " + child.getClass();
        super.bind(source, child);
    }

    public final ComponentType getRange() {
        return isActive() ? ComponentType.ACTIVE_NMS : ComponentType.INACTIVE_NMS;
    }

    /**
     * There is one entry only: getItem and getLabel ignore index once checkIndex has run,
     * returning the slot id from getStyle().number and the formatted title plus " NMS".
     */
    public final int getCount() {
        return 1;
    }

    public final InterfaceId getItem(int index) {
        checkIndex(index);
        return InterfaceId.forSlot(getStyle().number);
    }

    public final String getLabel(int index) {
        checkIndex(index);
        return CompositeNameSource.formatLabel(getTitle(), labelStyle) + " NMS";
    }
}
