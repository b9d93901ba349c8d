/*
 * Fills an event log with a fixed catalogue of terminal event descriptors when the panel is
 * constructed. The constructor stores the log and then calls registerEvents, which empties the log
 * and adds one header descriptor followed by a run of informational descriptors. Each descriptor
 * pairs an EventOID, a display text, a numeric index and a Severity. The log reference is the only
 * state, and it is set before registration because registerEvents uses it.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Registers the terminal's event descriptors.
 */
public final class EventCatalog3 extends RefreshablePanel {

	/**
	 * The log that receives the descriptors; it is assigned only after the constructor's null
	 * check, so registerEvents never sees a null value here.
	 */
	private ov eventLog = null;

	/**
	 * The superclass constructor runs first, then a null eventlog raises NullPointerException
	 * before anything is registered. Otherwise the descriptors are added immediately, so the log
	 * is already filled when the constructor returns.
	 */
	public EventCatalog3(String s, ov eventlog) {
		super(s);
		if (eventlog == null) {
			throw new NullPointerException();
		} else {
			eventLog = eventlog;
			registerEvents();
			return;
		}
	}

	/**
	 * Adds 30 descriptors in a fixed order: one header at index 0, then 29 informational events at
	 * indexes 1 to 29.
	 */
	private void registerEvents() {
		// Clearing first removes anything the log already holds, so afterwards it contains exactly
		// the descriptors added below, in this order.
		eventLog.clear();
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 1, 1}), "Terminal", 0,
				Severity.HEADER, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 1 }), "Event system restart", 1,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 2 }), "User logged on", 2, Severity.INFO,
				null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 3 }), "User logged off", 3, Severity.INFO,
				null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 4 }), "Unsuccessful access attempt", 4,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 5 }), "Terminal accessed by Acme key", 5,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 6 }), "Software reset", 6, Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 7}), "Software file received", 7, Severity.INFO,
				null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 8 }), "Software changed", 8, Severity.INFO,
				null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 9}), "Configuration auto reverted", 9,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 10}), "Configuration user reverted", 10,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 11}), "Configuration changed", 11,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 12}), "Watch dog expired", 12, Severity.INFO,
				null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 13}), "Power on", 13, Severity.INFO,
				null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 14}), "POST failed", 14, Severity.INFO,
				null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 15}), "Generic Trap", 15,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 16}), "Date / time changed", 16,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 17}), "Low memory", 17, Severity.INFO,
				null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 18}), "Event Action created", 18,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 19}),
				"Event Action accepted", 19, Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 20}),
				"User authentication successful", 20, Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 21}), "User authentication failed", 21,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 22}), "User password admin reset", 22,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 23}),
				"User authentication enabled", 23, Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 24}),
				"User authentication disabled", 24, Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 25}), "Prot partner sw version mismatch",
				25, Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 26}), "Protection switch", 26, Severity.INFO,
				null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 27}), "Protection switch failure", 27,
				Severity.INFO, null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 28}), "Licence entered", 28, Severity.INFO,
				null));
		eventLog.addComponent(
				new EventDescriptor(new EventOID(new int[] { 7, 4, 2, 29}), "Incorrect licence entered", 29,
				Severity.INFO, null));
	}
}
