/*
 * Map key pairing a pJ value with a ModemCapacity, with value equality over both parts;
 * withoutOwner gives the same pJ paired with ModemCapacity.UNKNOWN for fallback lookups.
 */
package unnamed;

public final class CacheKey {
	private final pJ point;
	private final ModemCapacity owner;

	public CacheKey(pJ modemModulation, ModemCapacity modemCapacity) {
		this.point = modemModulation;
		this.owner = modemCapacity;
	}

	private CacheKey(pJ modemModulation) {
		this(modemModulation, ModemCapacity.UNKNOWN);
	}

	public final int hashCode() {
		// Joins both hashes as text, e.g. 7 and 3 become "7 3", so keys equal in both parts hash
		// alike.
		return new StringBuffer().append(this.point.hashCode()).append(" ").append(this.owner.hashCode()).toString()
				.hashCode();
	}

	public final boolean equals(Object keyObject) {
		CacheKey cacheKey = (CacheKey) keyObject;
		if (this.point.equals(cacheKey.point)) {
			if (this.owner.equals(cacheKey.owner)) {
				return true;
			}
		}
		return false;
	}

	public final CacheKey withoutOwner() {
		return new CacheKey(this.point);
	}
}
