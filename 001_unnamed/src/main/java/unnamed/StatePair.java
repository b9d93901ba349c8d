/*
 * Mutable pair of VersionNumber values, both starting as VersionNumber.EMPTY, compared by value on
 * both fields.
 */
package unnamed;

public final class StatePair {
	public VersionNumber primary = VersionNumber.EMPTY;
	public VersionNumber secondary = VersionNumber.EMPTY;

	public final void setSecondary(VersionNumber versionNumber) {
		Preconditions.checkNotNull(versionNumber);
		this.secondary = versionNumber;
	}

	public final void setPrimary(VersionNumber versionNumber) {
		Preconditions.checkNotNull(versionNumber);
		this.primary = versionNumber;
	}

	public final boolean equals(Object statePairObject) {
		if (this == statePairObject) {
			return true;
		}
		if (statePairObject == null) {
			return false;
		}
		// Because the class is final, this class check matches an instanceof test.
		if (this.getClass() != statePairObject.getClass()) {
			return false;
		}
		final StatePair statePair = (StatePair) statePairObject;
		if (!this.secondary.equals(statePair.secondary)) {
			return false;
		}
		if (!this.primary.equals(statePair.primary)) {
			return false;
		}
		return true;
	}

	/**
	 * Order-sensitive: primary is weighted by 29, so swapping the two values usually changes the
	 * hash. Both fields are public and mutable, so a pair must not change while it is a hash key.
	 */
	public final int hashCode() {
		int result;
		result = 29 * this.primary.hashCode() + this.secondary.hashCode();
		return result;
	}
}
