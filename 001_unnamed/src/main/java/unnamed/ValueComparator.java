/*
 * Compares an index with the first part of a multi-part value and returns -1, 0 or 1.
 */
package unnamed;

public final class ValueComparator implements IndexResolver {
    public final int lookupIndex(MultiPartValue multiPartValue, int i) {
        int extractedVal = 0;
        try {
            extractedVal = multiPartValue.getFirstPartValue();
        } catch (IllegalArgumentException ignored) {
            // Falls back to 0 when the value cannot be read
        }

        // With a first part of 5, an index of 3 gives -1, 5 gives 0 and 7 gives 1.
        if (i < extractedVal)
            return -1;
        else if (i > extractedVal)
            return 1;
        else
            return 0;
    }

    public final MultiPartValue getHandle() {
        return new MultiPartValue(0);
    }
}
