package unnamed;

import wmt.common.framework.EventOID;

/**
 * Fills the component table with the NCC event definitions
 */
public final class EventCatalog2 extends RefreshablePanel {

	/**
	 * Table the definitions are written into; only the constructor fills it, once.
	 */
	private final ov table;


	public EventCatalog2(final String name, final ov table) {
		super(name);
		Preconditions.notNull(table);
		this.table = table;
		// Runs after the field is assigned, because addEvents writes through this.table and would
		// find it null if called earlier.
		addEvents();
	}

	/**
	 * The third argument is not the position in this sequence: the seventeenth entry added, +1.8V
	 * digital supply, carries 68. Entries must be found by that number or by identifier, not by
	 * index.
	 */
	private void addEvents() {
		// Clearing first means only these definitions remain, whatever the caller had already put
		// in the table.
		table.clear();
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2 }), "NCC", 0, Severity.GROUP, null));
		// The Hardware group and its component-failure subgroup come before their leaves. A new
		// leaf belongs after its group's existing children and before the next sibling group.
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1 }), "Hardware", 1, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 1 }), "Component failure", 2, Severity.GROUP, null));
		// The seven component-failure leaves take child numbers 1 to 7 in the last identifier
		// element and numbers 3 to 9 in the third argument, in step.
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 1, 1 }), "FPGA software load failure", 3, Severity.CRITICAL, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 1, 2 }), "RAM failure", 4, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 1, 3 }), "Flash card failure", 5, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 1, 4 }), "Fixed flash failure", 6, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 1, 5 }), "ADC failure", 7, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 1, 6 }), "RTC failure", 8, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 1, 7 }), "Clock generator failure", 9, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 2 }), "Power supply", 10, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 2, 1 }), "+5V digital supply", 11, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 2, 2 }), "-5V digital supply", 12, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 2, 3 }), "+3.3V digital supply", 13, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 2, 4 }), "+2.5V digital supply", 14, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 2, 5 }), "-48V supply", 15, Severity.ALARM, null));
		// Sixth power-supply leaf; its number 68 breaks the 11 to 15 run of its siblings.
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 2, 6 }), "+1.8V digital supply", 68, Severity.ALARM, null));
		// Sits at group depth beside Power supply but has no children and carries ALARM, not
		// GROUP.
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 3 }), "Temperature", 16, Severity.ALARM, null));
		// Takes child number 4 and the number 69; the next Hardware child, NCC TDM clock failure,
		// is child 7, so child numbers under Hardware are not contiguous.
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 4 }), "Expansion NCC comms failure", 69, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 1, 7 }), "NCC TDM clock failure", 19, Severity.ALARM, null));
		// The Software leaves differ in severity: one CRITICAL, two MAJOR, one ALARM.
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 2 }), "Software", 20, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 2, 1 }), "Configuration corrupt ", 21, Severity.CRITICAL, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 2, 2 }), "Configuration not supported", 22, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 2, 3 }), "Software / hardware incompatible", 23, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 2, 4 }), "Date and time not set", 24, Severity.ALARM, null));
		// Holds twelve slot groups, each with two MAJOR leaves, missing and incorrect, numbered 1
		// and 2 in the last identifier element.
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3 }), "Slot management", 25, Severity.GROUP, null));
		// For slots 1 to 4, the group takes 26 + 3 × (n − 1) and its two leaves take the next two
		// numbers; slot 4 gives 35, 36 and 37.
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 1 }), "Slot 1", 26, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 1, 1 }), "Slot 1 plug-in missing", 27, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 1, 2 }), "Slot 1 plug-in incorrect", 28, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 2 }), "Slot 2", 29, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 2, 1 }), "Slot 2 plug-in missing", 30, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 2, 2 }), "Slot 2 plug-in incorrect", 31, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 3 }), "Slot 3", 32, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 3, 1 }), "Slot 3 plug-in missing", 33, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 3, 2 }), "Slot 3 plug-in incorrect", 34, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 4 }), "Slot 4", 35, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 4, 1 }), "Slot 4 plug-in missing", 36, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 4, 2 }), "Slot 4 plug-in incorrect", 37, Severity.MAJOR, null));
		// From slot 5 the numbers jump from 37 to 44, because 38 to 43 are used by the Diagnostic
		// group and the four log events below. The group number becomes 44 + 3 × (n − 5); slot 12
		// gives 65.
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 5 }), "Slot 5", 44, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 5, 1 }), "Slot 5 plug-in missing", 45, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 5, 2 }), "Slot 5 plug-in incorrect", 46, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 6 }), "Slot 6", 47, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 6, 1 }), "Slot 6 plug-in missing", 48, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 6, 2 }), "Slot 6 plug-in incorrect", 49, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 7 }), "Slot 7", 50, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 7, 1 }), "Slot 7 plug-in missing", 51, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 7, 2 }), "Slot 7 plug-in incorrect", 52, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 8 }), "Slot 8", 53, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 8, 1 }), "Slot 8 plug-in missing", 54, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 8, 2 }), "Slot 8 plug-in incorrect", 55, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 9 }), "Slot 9", 56, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 9, 1 }), "Slot 9 plug-in missing", 57, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 9, 2 }), "Slot 9 plug-in incorrect", 58, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 10 }), "Slot 10", 59, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 10, 1 }), "Slot 10 plug-in missing", 60, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 10, 2 }), "Slot 10 plug-in incorrect", 61, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 11 }), "Slot 11", 62, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 11, 1 }), "Slot 11 plug-in missing", 63, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 11, 2 }), "Slot 11 plug-in incorrect", 64, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 12 }), "Slot 12", 65, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 12, 1 }), "Slot 12 plug-in missing", 66, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 3, 12, 2 }), "Slot 12 plug-in incorrect", 67, Severity.MAJOR, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 4 }), "Diagnostic", 38, Severity.GROUP, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 4, 1 }), "TDM clock locked to NCC", 39, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 1, 2, 4, 2 }), "Circuit loopback", 71, Severity.ALARM, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 2, 2, 1 }), "Event system restart", 40, Severity.EVENT, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 2, 2, 2 }), "Unsupported configuration", 41, Severity.EVENT, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 2, 2, 3 }), "Event log activity suspended", 42, Severity.EVENT, null));
		table.addComponent(new EventDescriptor(new EventOID(new int[] { 7, 3, 2, 2, 4 }), "Event log activity resumed", 43, Severity.EVENT, null));
	}
}
