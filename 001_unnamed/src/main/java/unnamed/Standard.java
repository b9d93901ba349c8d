/*
 * Keeps a fixed set of standards, each registered under a short code when built, and maps a code
 * back to its standard, with SNMP for unknown codes.
 */
package unnamed;

public final class Standard {
	/**
	 * Must stay declared before SNMP, because static fields initialise in order and the SNMP
	 * constructor registers into this registry.
	 */
	private static final StandardRegistry registry = new StandardRegistry();
	public static final Standard SNMP = new Standard("SNMP", "SNMP");
	private final String displayName;

	static {
		new Standard("Engineering", "ENGR");
	}

	public static Standard fromCode(String code) {
		Standard result = registry.lookup(code);
		if (result == null)
			return Standard.SNMP;
		return result;
	}

	private Standard(String displayName, String code) {
		this.displayName = displayName;
		registry.register(code, this);
	}

	public String toString() {
		return displayName;
	}
}
