package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The circuit ports of an auxiliary module: its aux ports, numbered from 1, as auxiliary circuit
 * ends (the NMS side of an auxiliary circuit to a radio link's auxiliary channel).
 */
public final class AuxPortSource extends BaseModelController implements TableSource {
    private final AuxPortModel ports;

    public AuxPortSource(ModuleContext context, AuxPortModel ports) {
        super(context);
        Preconditions.checkNotNull(ports);
        this.ports = ports;
        addDependent(this.ports);
        addLink(this.ports);
    }

    /** For example "2 Auxiliary Ports". */
    public final String getTitle() {
        // Reads "Unknown Auxiliary Ports" until the port model is selectable.
        return (isSelectable() ? String.valueOf(ports.getPortCount()) : "Unknown") + " Auxiliary Ports";
    }

    public final CapacitySetting getDescriptor() {
        return CapacitySetting.auxiliary;
    }

    public final ConnectionType[] getState() {
        return new ConnectionType[] {ConnectionType.AUXILIARY};
    }

    /** The port count for the auxiliary base type; zero until read or for any other type. */
    public final int indexOfField(ConnectionType type) {
        Preconditions.checkNotNull(type);
        // Any type whose base type is AUXILIARY counts. Until the ports are read, every type gives
        // zero.
        return isSelectable() && type.getBaseType() == ConnectionType.AUXILIARY ? ports.getPortCount() : 0;
    }

    public final String getFieldValue(ConnectionType type, int row) {
        Preconditions.checkNotNull(type);
        // Valid rows run from 1 to the count. With 2 ports, row 3 and row 0 both give an unknown
        // label, and before reading every row does.
        return row > 0 && row <= indexOfField(type) ? "Port " + row : "Unknown Port " + row;
    }

    public final ProtectionType[] getEntries() {
        return new ProtectionType[0];
    }

    public final Set getItems() {
        // A fresh empty set on every call.
        return new HashSet();
    }

    public final void onEvent(PropertyEvent event) {
        notifyChanged();
    }
}
