/*
 * Value key that pairs a non-null Dimension with a depth and compares by both.
 */
package unnamed;

import java.awt.Dimension;

public class SizeKey implements Keyed {
    public final Dimension size;
    public final int depth;

    public SizeKey(final Dimension size, final int depth) {
        // A null size is rejected at construction with NullPointerException.
        if (size == null)
            throw new NullPointerException();
        this.size = size;
        this.depth = depth;
    }

    /**
     * Two keys are equal when both the size and the depth match.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SizeKey))
            return false;
        final SizeKey sizeKey = (SizeKey) obj;
        if (this.depth != sizeKey.depth)
            return false;
        if (this.size != null ?
            !this.size.equals(sizeKey.size) : sizeKey.size != null)
            return false;
        return true;
    }

    public int hashCode() {
        // Size 10x20 with depth 3 gives 31 times the Dimension hash plus 3. Equal keys hash alike
        // because both fields take part in equals.
        return 31 * (size != null ? size.hashCode() : 0) + depth;
    }
}
