/*
 * Builds EventOID values for each table row from dotted-string templates. The zero-based row index
 * becomes a one-based component inside the OID. The constructor passes its arguments to
 * EventTemplate and sets the size to 5.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Builds the event OIDs for each table index.
 */
public final class EventOidTable extends EventTemplate {

	public EventOidTable(String name, EventObjectSet set, ActivatableView view, ModuleContext context) {
		super(name, set, view, context);
		setSize(5);
	}

	/**
	 * The row number is index + 1; for example, index 0 gives "7.3.1.10.3.1.1.1.1".
	 */
	public final EventOID getTxStart(int index) {
		return new EventOID(new StringBuffer().append("7.3.1.10.3.1.1.").append(index + 1).append(".1").toString());
	}

	public final EventOID getTxEnd(int index) {
		return new EventOID(new StringBuffer().append("7.3.1.10.3.1.1.").append(index + 1).append(".2").toString());
	}

	public final EventOID getRxStart(int index) {
		return new EventOID(new StringBuffer().append("7.3.1.10.3.1.1.").append(index + 1).append(".3").toString());
	}

	public final EventOID getRxEnd(int index) {
		// Uses a different prefix from the Tx methods: index 2 gives "7.3.1.10.4.1.3.1".
		return new EventOID(new StringBuffer().append("7.3.1.10.4.1.").append(index + 1).append(".1").toString());
	}

	public final EventOID getTxAlarm(int index) {
		return new EventOID("7.3.1.10.4.2.1.2");
	}

	public final EventOID getRxAlarm(int index) {
		return null;
	}
}
