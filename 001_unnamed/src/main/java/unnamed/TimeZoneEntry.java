package unnamed;

import java.util.TimeZone;

public final class TimeZoneEntry {
    public String label;
    public String offset;

    /**
     * Build a timezoneEntry for list construction.
     *
     * @param label  Text of the Time Zone name
     * @param offset Text of the Time Zone offset
     */
    public TimeZoneEntry(final String label, final String offset) {
        this.label = label;
        this.offset = offset;
    }

    /**
     * Build a timezoneEntry for parsing
     *
     * @param input String to be parsed (label first, then offset)
     */
    public TimeZoneEntry(final String input) {
        // Without a '(' the index is -1 and substring throws StringIndexOutOfBoundsException.
        final int offsetIdx = input.indexOf('(');
        // Everything before the first '(' is the label, and the rest, '(' included, is the offset.
        label = input.substring(0, offsetIdx)
                     .trim();
        offset = input.substring(offsetIdx)
                      .trim();
    }

    /**
     * Build a timezoneEntry for parsing
     *
     * @param input      String to be parsed.
     * @param reverseMap true if the input has the offset first, then the
     *                   label; otherwise the whole input is taken as offset
     */
    public TimeZoneEntry(final String input, final boolean reverseMap) {
        if (reverseMap) {
            // Everything up to and including the first ')' is the offset; without one the whole
            // input becomes the label and the offset is empty.
            final int offset2 = input.indexOf(')');
            label = input.substring(offset2 + 1)
                         .trim();
            offset = input.substring(0, offset2 + 1)
                          .trim();
        } else {
            label = "";
            offset = input;
        }
    }

    /**
     * Get the string representation of a Time Zone Entry
     *
     * @return label string + offset string
     */
    public final String toString() {
        return label + " " + offset;
    }

    /**
     * Get the string representation of a Time Zone Entry, but reverse of the
     * native order (offset string + label string)
     *
     * @return offset string + label string
     */
    public final String getReversedLabel() {
        return offset + " " + label;
    }

    /**
     * Get the time zone represented by the id between the parentheses of the
     * offset string.
     *
     * @return TimeZone object based on the offset string.
     */
    public final TimeZone getTimeZone() {
        final int begIdx = offset.indexOf('(');
        final int endIdx = offset.indexOf(')');
        // The id is taken from between the first '(' and the first ')'.
        final String tzId = offset.substring(begIdx + 1, endIdx);

        // TimeZone.getTimeZone returns GMT for an id it does not know, not null.
        return TimeZone.getTimeZone(tzId);
    }
}
