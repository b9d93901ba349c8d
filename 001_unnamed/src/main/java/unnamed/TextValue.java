/*
 * Immutable non-null string that serves as both its label and its text; two instances are equal
 * exactly when their strings are equal.
 */
package unnamed;

public final class TextValue implements Labeled {

    private final String value;

    public TextValue(String value) {
        // Rejecting null here lets equals and hashCode use the value without checks.
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.value = value;
            return;
        }
    }

    public final String getLabel() {
        return value;
    }

    public final String toString() {
        return value;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof TextValue)){
            return false;
        }

        TextValue TextValue = (TextValue) object;
        {
            if (!value.equals(TextValue.value)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return value.hashCode();
    }
}
