/*
 * Compares the second part of a multi-part value with n, and builds a two-part handle {0,
 * threshold} from the stored threshold.
 */
package unnamed;

public final class ThresholdComparator implements IndexResolver {

    // ================================================================ BEGIN: Instance Data Members

    private final int threshold;

    // ================================================================ BEGIN: Constructor

    public ThresholdComparator(final int threshold) {
        this.threshold = threshold;
    }

    // ======================================================== BEGIN: Public Instance Methods

    public final int lookupIndex(final MultiPartValue parts, int n) {
        int varParts = 0;
        // A single-part value counts as 0; otherwise part 1 must be a VarIntInstance.
        if (parts.getLength() != 1) {
            varParts = ((VarIntInstance)parts.getPart(1)).value;
        }
        // Example: a part value of 3 gives 1 with n 5, 0 with n 3 and -1 with n 2.
        if (varParts < n) {
            return 1;
        } else if (varParts == n) {
            return 0;
        }
        return -1;
    }

    public final MultiPartValue getHandle() {
        final int[] keys = new int[]{0, threshold};
        return new MultiPartValue(keys);
    }
}
