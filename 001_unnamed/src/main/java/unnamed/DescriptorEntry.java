/*
 * Pairs a device descriptor with a count and a timestamp and serves them through EntryView.
 * createView turns the entry into a display cell that shows either the descriptor's label or the
 * count formatted for the default locale. The copy constructors keep the same descriptor object.
 */
package unnamed;

import java.text.NumberFormat;

public final class DescriptorEntry implements EntryView {
    private long timestamp;
    public final DeviceDescriptor descriptor;
    public long count = 0;
    /**
     * Copies descriptor, timestamp and count unchanged.
     */
    public DescriptorEntry(final DescriptorEntry entry) {
        this(entry.descriptor, entry.timestamp, entry.count);
    }
    /**
     * A new entry starts at count zero, stamped with the current time.
     */
    public DescriptorEntry(final DeviceDescriptor type) {
        this(type, System.currentTimeMillis(), 0);
    }
    public DescriptorEntry(final DeviceDescriptor type,
                         final long current,
                         final long s) {
        this.descriptor = type;
        this.timestamp = current;
        this.count = s;
    }
    // same descriptor with a new timestamp and the given count
    public DescriptorEntry(final DescriptorEntry entry,
                         final long current) {
        // The second argument becomes the count, not the timestamp; the timestamp always comes
        // from the clock here, so the copied entry's time is dropped.
        this(entry.descriptor, System.currentTimeMillis(), current);
    }
    public final long getTimestamp() {
        return this.timestamp;
    }
    public final String getLabel() {
        return this.descriptor.label;
    }
    public final String getSummary() {
        return this.descriptor.summary;
    }
    public final long getCount() {
        return this.count;
    }
    public final boolean isMultiValued() {
        return this.descriptor.multiValued;
    }
    public final boolean isDeprecated() {
        return this.descriptor.deprecated;
    }
    public final Describable createView(final boolean abbrev) {
        return new CellCount() {
            private final String label;
            private final boolean showLabel;
            {
                if (DescriptorEntry.this != null) {
                    this.label = DescriptorEntry.this.getLabel();
                    // The summary is converted to HTML so it can serve as a tooltip.
                    this.tooltip =
                       StringUtils.toHtml(DescriptorEntry.this.getSummary());
                    this.count = DescriptorEntry.this.count;
                    // The cell's active flag takes the descriptor's deprecated flag.
                    this.active = DescriptorEntry.this.isDeprecated();
                } else {
                    this.label = "Unknown";
                    this.tooltip = "Desription can not be determined";
                    this.count = 0;
                    this.active = false;
                }
                // abbrev true makes toString return the label; false makes it return the count
                // instead.
                this.showLabel = abbrev;
            }
            public final String toString() {
                if (this.showLabel) {
                    return this.label;
                } else {
                    // The count is formatted with the default locale's number format, so 12345
                    // shows as "12,345" under an English locale.
                    return NumberFormat.getInstance().format(new Long(count).longValue());
                }
            }
        };
    }
}
