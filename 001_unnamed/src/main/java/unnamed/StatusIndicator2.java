/*
 * Fixed set of display indicators, each built from a StatusIndicator source by copying its name,
 * description and icon. Every construction registers the source in a static map, so forSource
 * translates any registered source to its indicator and throws IllegalArgumentException otherwise.
 * The is... predicates classify indicators by identity, and the groups overlap: ACTIVE and RUNNING
 * count as active and busy, OFFLINE and CONNECTED as operational and busy, FAULT as failing and
 * busy.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

public final class StatusIndicator2 implements PathLabel {
	/**
	 * Must stay declared above the constants: static initializers run in text order and each
	 * constructor writes into this map.
	 */
	private static final Map sourceMap = new HashMap();
	public static final StatusIndicator2 READY = new StatusIndicator2(BA.CHECKING);
	public static final StatusIndicator2 ACTIVE = new StatusIndicator2(BA.OK);
	public static final StatusIndicator2 ERROR = new StatusIndicator2(BA.MISSING);
	public static final StatusIndicator2 WARNING = new StatusIndicator2(BA.MISMATCH);
	public static final StatusIndicator2 STOPPED;
	public static final StatusIndicator2 DISABLED;
	public static final StatusIndicator2 IDLE;
	public static final StatusIndicator2 CONNECTED;
	public static final StatusIndicator2 OFFLINE;
	public static final StatusIndicator2 FAULT;
	public static final StatusIndicator2 RUNNING;
	/**
	 * UNKNOWN satisfies none of the is... predicates.
	 */
	public static final StatusIndicator2 UNKNOWN;
	public final String name;
	public final String description;
	/**
	 * Fetched once at construction, so a source returning a different icon later is not reflected.
	 */
	private Icon icon;


	static {
		// Registered in the source map only; no constant refers to it.
		new StatusIndicator2(BA.INVALID_SETTINGS);
		STOPPED = new StatusIndicator2(BA.INCOMPATIBLE_HW_SW);
		DISABLED = new StatusIndicator2(BA.UNEXPECTED);
		IDLE = new StatusIndicator2(BA.INCOMPATIBLE);
		CONNECTED = new StatusIndicator2(OduStatus.waiting);
		OFFLINE = new StatusIndicator2(OduStatus.checking);
		FAULT = new StatusIndicator2(OduStatus.missing);
		RUNNING = new StatusIndicator2(OduStatus.ready);
		UNKNOWN = new StatusIndicator2(UnknownProbeStatus.INSTANCE);
	}

	private StatusIndicator2(StatusIndicator status) {
		Preconditions.checkNotNull(status);
		this.name = status.getName();
		this.description = status.getDescription();
		this.icon = status.getIcon();
		register(status, this);
	}

	public final String getDescription() {
		return this.description;
	}

	public final Icon getIcon() {
		return this.icon;
	}

	/**
	 * Lookup relies on the source's own equals and hashCode as map keys.
	 */
	public static final StatusIndicator2 forSource(StatusIndicator source) {
		StatusIndicator2 indicator;
		if ((indicator = (StatusIndicator2) sourceMap.get(source)) == null) {
			throw new IllegalArgumentException(
					new StringBuffer().append("Unknown status source: ").append(source).append("!").toString());
		}
		return indicator;
	}

	private static void register(StatusIndicator source, StatusIndicator2 indicator) {
		Preconditions.checkNotNull(source, indicator);
		sourceMap.put(source, indicator);
	}

	public final boolean isOperational() {
		if (this == READY) {
			return true;
		}
		if (this == OFFLINE) {
			return true;
		}
		if (this == CONNECTED) {
			return true;
		}
		return false;
	}

	public final boolean isActive() {
		if (this == ACTIVE) {
			return true;
		}
		if (this == RUNNING) {
			return true;
		}
		return false;
	}

	public final boolean isFailing() {
		if (this == ERROR) {
			return true;
		}
		if (this == WARNING) {
			return true;
		}
		if (this == FAULT) {
			return true;
		}
		if (this == DISABLED) {
			return true;
		}
		return false;
	}

	public final boolean isBusy() {
		if (this == ACTIVE) {
			return true;
		}
		if (this == RUNNING) {
			return true;
		}
		if (this == FAULT) {
			return true;
		}
		if (this == OFFLINE) {
			return true;
		}
		if (this == CONNECTED) {
			return true;
		}
		return false;
	}

	public final boolean isStopped() {
		if (this == IDLE) {
			return true;
		}
		if (this == STOPPED) {
			return true;
		}
		return false;
	}

	/**
	 * Example: name "OK" with description "Ready" prints as "OK (Ready)".
	 */
	public final String toString() {
		return new StringBuffer().append(this.name).append(" (").append(this.description).append(")").toString();
	}

}
