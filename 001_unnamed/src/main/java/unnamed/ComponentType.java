/*
 * Fixed set of component kinds shown as icons, each with a name, a display label, a slot family, a
 * redundancy flag and an optional event OID range. Building a kind also records its event OID, if
 * one is given, in a shared set that isEventOid consults. Set membership decides whether a kind is
 * a main component or a fan type. setProtectedState rewrites the icons of the shared LINK_PLAIN
 * and DATA_TRIB constants, so the change shows wherever those constants are displayed.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;

import wmt.common.framework.EventOID;

public final class ComponentType extends IconType {

    /**
     * Must stay declared above every constant: their constructors add to it during class
     * initialisation, and a set declared later would still be null at that point.
     */
    private static final Set ALL_EVENT_OIDS = new HashSet();
    public static final ComponentType NCC = new ComponentType("NCC", "comp_ncc.png", "Node Controller Card", SlotType3.NCC, true, new EventRange("1.2", "1.2.999", "2.0", "2.999"), new EventOID("2.2.1"));
    public static final ComponentType RAC = new ComponentType("RAC", "comp_rac.png", "Radio Access Card", SlotType3.OPTION, false, new EventRange("1.3", "1.3.999", "2.3", "2.3.999"), new EventOID("2.3.1"));
    public static final ComponentType DAC = new ComponentType("DAC", "comp_dac.png", "Data Access Card", SlotType3.OPTION, false, new EventRange("1.4", "1.4.999", "2.4", "2.4.999"), new EventOID("2.4.1"));
    /**
     * DAC_ES, DAC_GE and DAC_155OM share the name DAC with DAC and are told apart by label and
     * event range.
     */
    public static final ComponentType DAC_ES = new ComponentType("DAC", "DAC ES", "comp_dac.png", "Ethernet Data Access Card", SlotType3.OPTION, false, new EventRange("1.7", "1.7.999", "2.7", "2.7.999"), new EventOID("2.7.1"));
    public static final ComponentType DAC_GE = new ComponentType("DAC", "DAC GE", "comp_dac.png", "Ethernet Data Access Card", SlotType3.OPTION, false, new EventRange("1.12", "1.12.999", "2.12", "2.12.999"), new EventOID("2.12.1"));
    public static final ComponentType DAC_155OM = new ComponentType("DAC", "DAC 155oM", "comp_dac.png", "SDH-Multiplex Data Access Card", SlotType3.OPTION, false, new EventRange("1.10", "1.10.999", "2.10", "2.10.999"), new EventOID("2.10.1"));
    public static final ComponentType ODU = new ComponentType("ODU", "comp_odu.png", "Outdoor Unit", SlotType3.OPTION_ODU, true, new EventRange("8", "8.999", "8", "8.999"), null);
    public static final ComponentType IDU = new ComponentType("IDU", "comp_idu.png", "IDU", null, false, null, null);
    public static final ComponentType NPC = new ComponentType("NPC", "comp_npc.png", "Node Protection Card", SlotType3.OPTION, false, new EventRange("1.6", "1.6.999", "2.6", "2.6.999"), new EventOID("2.6.1"));
    public static final ComponentType FAN = new ComponentType("FAN", "comp_fan.png", "Fan Card", SlotType3.FAN, false, new EventRange("1.9", "1.9.999", "2.9", "2.9.999"), new EventOID("2.9.1"));
    /**
     * Uses the same event range and OID as FAN and differs only in name.
     */
    public static final ComponentType FAN_2U = new ComponentType("2U FAN", "comp_fan.png", "Fan Card", SlotType3.FAN, false, new EventRange("1.9", "1.9.999", "2.9", "2.9.999"), new EventOID("2.9.1"));
    public static final ComponentType RING = new ComponentType("RING", "comp_ring.png", "Ring", null, false, null, null);
    public static final ComponentType LINK = new ComponentType("LINK", "comp_prot_link.png", "Protected Link", null, false, null, null);
    public static final ComponentType DUAL_LINK = new ComponentType("DUAL LINK", "comp_super_prot_link.png", "Dual Protected Link", null, false, null, null);
    /**
     * Same name, icon and description as RING; only identity tells the two apart, and of the two
     * only this one makes isDualLink true.
     */
    public static final ComponentType RING_ALT = new ComponentType("RING", "comp_ring.png", "Ring", null, false, null, null);
    public static final ComponentType LINK_PLAIN = new ComponentType("LINK", "comp_link.png", "Link", null, false, null, null);
    public static final ComponentType DATA_MUX = new ComponentType("DATA", "comp_dac.png", "Multiplexed Tributary", null, false, null, null);
    public static final ComponentType DATA_PROT_MUX = new ComponentType("DATA", "comp_prot_dac.png", "Protected Multiplexed Tributary", null, false, null, null);
    public static final ComponentType AUX = new ComponentType("AUX", "comp_aux.png", "Auxiliary Card", SlotType3.OPTION, false, new EventRange("1.5", "1.5.999", "2.5", "2.5.999"), new EventOID("2.5.1"));
    public static final ComponentType DATA_TRIB = new ComponentType("DATA", "comp_dac.png", "Tributary", null, false, null, null);
    public static final ComponentType DATA_PROT_TRIB = new ComponentType("DATA", "comp_prot_dac.png", "Protected Tributary", null, false, null, null);
    public static final ComponentType AUX_PLAIN = new ComponentType("AUX", "comp_aux.png", "Auxiliary", null, false, null, null);
    public static final ComponentType DATA_ETH = new ComponentType("DATA", "comp_dac.png", "Ethernet Tributary", null, false, null, null);

    static {
        new ComponentType("PATH", "comp_link.png", "Path", null, false, null, null);
    }
    public static final ComponentType TERMINAL = new ComponentType("TERMINAL", "comp_ncc.png", "Terminal", null, false, null, null);
    public static final ComponentType NONE = new ComponentType("NONE", "comp_unexpected.png", "None", null, false, null, null);
    /** The NMS of an ethernet terminal, in use or not (see NmsTerminalNode). */
    public static final ComponentType ACTIVE_NMS = new ComponentType("NMS", "comp_ncc.png", "NMS", null, false, null, null);
    public static final ComponentType INACTIVE_NMS = new ComponentType("NMS", "comp_unexpected.png", "Inactive NMS", null, false, null, null);
    /**
     * The kinds for which isMainComponent is true; MAIN_TYPES is built from this array in the
     * static block at the end of the class.
     */
    private static final ComponentType ALL_TYPES[]
            = {
                ODU, RAC, DAC, DAC_ES, DAC_GE, DAC_155OM, FAN, FAN_2U, NCC, NPC, AUX
            };
    private static final Set MAIN_TYPES;
    /**
     * isFanType is true for these three kinds, NPC included.
     */
    private static final Set FAN_TYPES = new HashSet(Arrays.asList(new ComponentType[] {
        FAN, FAN_2U, NPC
    }));
    public final String label;
    public final SlotType3 family;
    public final boolean redundant;
    private final EventRange eventRange;
    /**
     * Scaled copy of the icon, created on the first call to getIcon2 and reused afterwards.
     */
    private ImageIcon icon2;

    private ComponentType(String s, String s1, String s2, SlotType3 slottype3, boolean flag, EventRange eventrange, EventOID eventoid) {
        // Uses the name as the display label too.
        this(s, s, s1, s2, slottype3, flag, eventrange, eventoid);
    }

    private ComponentType(String s, String s1, String s2, String s3, SlotType3 slottype3, boolean flag, EventRange eventrange, EventOID eventoid) {
        // Passes the name, image file and description up; the label is kept here so that kinds
        // sharing a name can show different labels.
        super(s, s2, s3);
        label = s1;
        family = slottype3;
        redundant = flag;
        eventRange = eventrange;
        if (eventoid != null) {
            ALL_EVENT_OIDS.add(eventoid);
        }
    }

    /**
     * Builds a new array on each call and differs from ALL_TYPES by also listing IDU and
     * LINK_PLAIN, so appearing here does not make a kind a main component.
     */
    public final IconType[] getValues() {
        return new IconType[] {
            NCC, RAC, DAC, DAC_ES, DAC_GE, DAC_155OM, ODU, IDU, NPC, FAN, FAN_2U, LINK_PLAIN, AUX
        };
    }

    public final boolean isMainComponent() {
        // Reads MAIN_TYPES, which is filled only in the last static block, so the answer is
        // meaningful only once class initialisation has finished.
        return MAIN_TYPES.contains(this);
    }

    public final boolean isFanType() {
        return FAN_TYPES.contains(this);
    }

    public final EventRange getEventRange() {
        // Kinds built with a null range, such as IDU, RING or TERMINAL, throw
        // IllegalStateException here rather than returning null.
        if (eventRange == null) {
            throw new IllegalStateException((new StringBuffer()).append(super.name).append(" component does not have an event OID range!").toString());
        } else {
            return eventRange;
        }
    }

    public static void setProtectedState(boolean flag) {
        ComponentType componenttype;
        String s;
        String s1;
        // Both branches update the same two constants; only the icon file and description differ.
        if (flag) {
            LINK_PLAIN.setIcon("comp_prot_link.png", "Unit Protected Link");
            componenttype = DATA_TRIB;
            s = "comp_prot_dac.png";
            s1 = "Unit Protected Tributary";
        } else {
            LINK_PLAIN.setIcon("comp_link.png", "Link");
            componenttype = DATA_TRIB;
            s = "comp_dac.png";
            s1 = "Tributary";
        }
        componenttype.setIcon(s, s1);
    }

    public final ImageIcon getIcon2() {
        if (icon2 == null) {
            // Built at 0.7 of the current icon's size and cached in icon2 for every later call.
            icon2 = createIcon(0.7F);
        }
        return icon2;
    }

    public final ImageIcon createIcon(float f) {
        return IconLoader.scaleIcon(f, super.icon);
    }

    public static boolean isEventOid(EventOID eventoid) {
        // Checks the set filled by the constructors, so the result depends on EventOID equality.
        return ALL_EVENT_OIDS.contains(eventoid);
    }

    public final boolean isRing() {
        return this == RING || this == RING_ALT;
    }

    public final boolean isDualLink() {
        // Also true for RING_ALT, so that kind counts both as a ring and as a dual link.
        return this == DUAL_LINK || this == RING_ALT;
    }

    static {
        // Runs after every constant and ALL_TYPES have been initialised, so no null entry reaches
        // the set.
        MAIN_TYPES = new HashSet(Arrays.asList(ALL_TYPES));
    }
}
