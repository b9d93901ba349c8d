/*
 * Holds a selected index, a node card type and a separate enabled flag, and calls updateState only
 * when a value actually changes: changes to the index or type pass true, changes to the enabled
 * flag pass false.
 */
package unnamed;

public final class ConfigModel extends ModelController implements RouteListener, ProtectionListener {

    /**
     * Starts at -1 until setIndex is called with another value.
     */
    private int index = -1;
    private NodeCardType type = NodeCardType.NONE;
    private boolean enabled5 = false;

    public ConfigModel(ModuleContext modulecontext) {
        super(modulecontext);
        // Clears the inherited enabled field; setEnabled and isEnabled9 work on the separate
        // enabled5 flag instead.
        enabled = false;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int i) {
        if (index != i) {
            index = i;
            updateState(true);
        }
    }

    public final NodeCardType getType2() {
        return type;
    }

    public final void setType(NodeCardType nodecardtype) {
        if (nodecardtype == null) {
            throw new NullPointerException();
        }
        if (type != nodecardtype) {
            type = nodecardtype;
            updateState(true);
        }
    }

    public final boolean isEnabled9() {
        return enabled5;
    }

    public final void setEnabled(boolean flag) {
        if (enabled5 != flag) {
            enabled5 = flag;
            updateState(false);
        }
    }
}
