/*
 * Index-based value source with nothing to index: getRange returns ComponentType.AUX_PLAIN, while
 * bind, getCount, getItem and getLabel assert false, so with assertions enabled any call to them
 * throws AssertionError. With assertions off they return 0 or null, and bind still delegates to
 * NodeBase.
 */
package unnamed;

public class NullVlanTable extends NodeBase implements IndexedValueSource {

    public NullVlanTable(String name, MonitorHost host, ComponentFactory3 factory, EventSource source) { 
        super(name, host, factory, source);
    }

    public final void bind(Labeled target, ConnectorPort binding) {
        assert false ;
        
        super.bind(target, binding);
    }

    public final ComponentType getRange() {
        return ComponentType.AUX_PLAIN ;
    }

    public final int getCount() {
        assert false ;
        
        return 0 ;
    }

    public final InterfaceId getItem(int row) {
        assert false ;
        return null ;
    }

    public final String getLabel(int row) {
        assert false ;
        return null ;
    }

}
