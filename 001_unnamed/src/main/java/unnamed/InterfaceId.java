package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The terminal's IP interfaces: one row each in the IP interface table (rows 1 to 18), and the
 * interface of a static route. The code is the value of the interface table's type column and of a
 * route's interface; the older firmware numbered them from 1001 (legacy code). NONE is a route
 * without an interface and UNKNOWN an interface whose code could not be read.
 */
public final class InterfaceId extends CodedEnum {
    /**
     * This list must stay declared above the constants: static fields start in text order, and
     * each constructor adds to it.
     */
    private static final List rows = new ArrayList();

    /**
     * NONE and UNKNOWN have row 0, so they are never in rows: forRow, fromIndex and fromName
     * cannot return them.
     */
    public static final InterfaceId NONE = new InterfaceId("None", -2, 0, false);
    public static final InterfaceId UNKNOWN = new InterfaceId("Unknown", -1, 0, false);
    /**
     * Rows are added in the order built, so the list index is row - 1. A new row must be built in
     * its row order.
     */
    public static final InterfaceId ETHERNET = new InterfaceId("Ethernet", 1, 1, true);
    /** The maintenance V.24 port: always unrouted, with a fixed default address. */
    public static final InterfaceId INTERNAL = new InterfaceId("Maint V.24", 2, 2, false);
    public static final InterfaceId NCC_PORT_1 = new InterfaceId("NCC Port 1", 3, 3, false);
    public static final InterfaceId NCC_PORT_2 = new InterfaceId("NCC Port 2", 4, 4, false);
    public static final InterfaceId NCC_PORT_3 = new InterfaceId("NCC Port 3", 5, 5, false);
    public static final InterfaceId NCC_PORT_4 = new InterfaceId("NCC Port 4", 6, 6, false);
    public static final InterfaceId NCC_PORT_5 = new InterfaceId("NCC Port 5", 7, 7, false);
    public static final InterfaceId NCC_PORT_6 = new InterfaceId("NCC Port 6", 8, 8, false);

    static {
        // The NMS interfaces of the links in option slots 1 to 10 take rows 9 to 18.
        for (int slot = 1; slot <= 10; slot++)
            new InterfaceId("Link " + slot + " NMS", 8 + slot, 8 + slot, false);
    }

    /** Row in the IP interface table, 0 for NONE and UNKNOWN. */
    public final int rowNumber;
    private final boolean nextHop;

    private InterfaceId(String name, int code, int row, boolean nextHop) {
        super(name, code);
        this.rowNumber = row;
        this.nextHop = nextHop;
        if (row > 0)
            rows.add(this);
    }

    /** A route over this interface needs a next hop (a shared network, not a point-to-point link). */
    public final boolean requiresNextHop() {
        return nextHop;
    }

    public final int legacyCode() {
        // For example, row 3 (NCC Port 1) gives 1003. NONE and UNKNOWN give 1000.
        return 1000 + rowNumber;
    }

    public static InterfaceId fromCode(int code) {
        return (InterfaceId) forCode(InterfaceId.class, code);
    }

    public static InterfaceId fromLegacyCode(int code) {
        // 1000 maps to row 0 and throws, so NONE and UNKNOWN do not round-trip through their
        // legacy code.
        InterfaceId type = forRow(code - 1000);
        if (type == null)
            throw new IllegalArgumentException("Unknown legacy interface code " + code);
        return type;
    }

    /** The interface of a table row, or null for a row outside 1 to 18. */
    public static InterfaceId forRow(int row) {
        return row < 1 || row > rows.size() ? null : (InterfaceId) rows.get(row - 1);
    }

    public static InterfaceId fromIndex(int row) {
        InterfaceId type = forRow(row);
        if (type == null)
            throw new IllegalArgumentException("No interface in row " + row);
        return type;
    }

    /**
     * Only table rows match, so "None" and "Unknown" throw.
     */
    public static InterfaceId fromName(String name) {
        for (int i = 0; i < rows.size(); i++)
            if (((InterfaceId) rows.get(i)).name.equals(name))
                return (InterfaceId) rows.get(i);
        throw new IllegalArgumentException("Unknown interface " + name);
    }

    /** The interface of the NCC port with that port type code, 1 to 6. */
    public static InterfaceId forNccPort(int code) {
        if (code < 1 || code > 6)
            throw new IllegalArgumentException("Unknown NCC port " + code);
        // Port code 1 gives row 3 and code 6 gives row 8.
        return fromIndex(2 + code);
    }

    /** The NMS interface of the link in an option slot, e.g. slot 3 gives "Link 3 NMS". */
    public static InterfaceId forSlot(int slot) {
        // For example, slot 3 gives row 11. A slot outside 1 to 10 throws in fromIndex.
        return fromIndex(8 + slot);
    }

    /** The interfaces that share the terminal-wide OSPF and RIP settings: every row but INTERNAL. */
    public static InterfaceId[] all() {
        // This works on a copy, so removing INTERNAL leaves the rows list unchanged.
        List list = new ArrayList(rows);
        list.remove(INTERNAL);
        return (InterfaceId[]) list.toArray(new InterfaceId[list.size()]);
    }

    public static boolean isUnknown(InterfaceId type) {
        return type == UNKNOWN;
    }
}
