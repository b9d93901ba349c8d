package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * How a screen lets the user pick a module: which component types it can show. A device of
 * another type is passed over for the first fitting device below it.
 */
public final class ViewMode {
    /** Every device can be picked. */
    public static final ViewMode DEFAULT = new ViewMode("default", null);
    /**
     * Like DEFAULT, ITEM, PARTNERS and TREE accept every device type.
     */
    public static final ViewMode ITEM = new ViewMode("item", null);
    public static final ViewMode PARTNERS = new ViewMode("partners", null);
    public static final ViewMode TREE = new ViewMode("tree", null);
    /**
     * Only devices whose getRange is one of these types can be picked; the order in the list does
     * not matter.
     */
    public static final ViewMode CONFIGURATION = new ViewMode("configuration", new ComponentType[] {
        ComponentType.RAC, ComponentType.LINK_PLAIN, ComponentType.LINK, ComponentType.RING,
        ComponentType.DAC, ComponentType.DATA_TRIB, ComponentType.DATA_PROT_TRIB, ComponentType.DATA_MUX,
        ComponentType.DATA_PROT_MUX, ComponentType.DAC_155OM, ComponentType.AUX_PLAIN, ComponentType.DATA_ETH,
        ComponentType.DAC_ES, ComponentType.DAC_GE, ComponentType.AUX, ComponentType.NCC, ComponentType.NPC,
        ComponentType.FAN, ComponentType.FAN_2U });
    public static final ViewMode DIAGNOSTICS = new ViewMode("diagnostics", new ComponentType[] {
        ComponentType.RAC, ComponentType.LINK_PLAIN, ComponentType.DAC, ComponentType.DATA_TRIB,
        ComponentType.DAC_ES, ComponentType.DAC_GE, ComponentType.DAC_155OM, ComponentType.NCC,
        ComponentType.NPC, ComponentType.AUX, ComponentType.FAN, ComponentType.FAN_2U });
    public static final ViewMode HISTORY = new ViewMode("history", new ComponentType[] {
        ComponentType.LINK, ComponentType.RAC, ComponentType.LINK_PLAIN, ComponentType.DATA_ETH,
        ComponentType.DAC_ES, ComponentType.DAC_GE });
    public static final ViewMode CONTROLS = new ViewMode("controls", new ComponentType[] {
        ComponentType.RAC, ComponentType.LINK_PLAIN, ComponentType.LINK, ComponentType.RING,
        ComponentType.DUAL_LINK, ComponentType.RING_ALT, ComponentType.DAC, ComponentType.DATA_TRIB,
        ComponentType.DATA_PROT_TRIB, ComponentType.DATA_MUX, ComponentType.DAC_155OM,
        ComponentType.DATA_PROT_MUX, ComponentType.AUX_PLAIN, ComponentType.DATA_ETH, ComponentType.NPC,
        ComponentType.AUX, ComponentType.DAC_ES, ComponentType.DAC_GE });

    private final String name;
    private final List types;

    private ViewMode(String name, ComponentType[] types) {
        this.name = name;
        // Null means there is no type restriction.
        this.types = types == null ? null : Arrays.asList(types);
    }

    public final boolean isSelectable(Device device) {
        // A null type list accepts every device.
        return types == null || types.contains(device.getRange());
    }

    /** The first device below the given one, depth first, that can be picked; null if none. */
    public final Device findSelectable(Device device) {
        Device[] children = device.getState();
        for (int i = 0; i < children.length; i++) {
            // Pre-order search: a fitting child wins over anything below it, and an earlier
            // child's subtree is searched before a later child.
            Device found = isSelectable(children[i]) ? children[i] : findSelectable(children[i]);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public final boolean isValid(Device device) {
        // Same test as isSelectable.
        return isSelectable(device);
    }

    /** The device itself when it can be picked, else the first fitting device below it. */
    public final Device resolve(Device device) {
        // Still returns null when neither the device nor anything below it fits.
        return isSelectable(device) ? device : findSelectable(device);
    }

    public String toString() {
        return name;
    }
}
