/*
 * Holds one device type: numeric code, display label, summary text, multi-valued and deprecated
 * flags, and the counter categories DescriptorIndex groups it under.
 */
package unnamed;

public final class DeviceDescriptor {
    public final int code;
    public final boolean deprecated;
    public final boolean multiValued;
    public final String summary;
    public final String label;
    public CounterType[] categories;
    public DeviceDescriptor(final int code,
                          final String name,
                          final String label,
                          final boolean isMulti,
                          final boolean isDeprecated,
                          final CounterType[] children) {
        this.code = code;
        // The parameter called name becomes label and the one called label becomes summary;
        // DescriptorEntry reads them back by field name.
        this.label = name;
        this.summary = label;
        this.multiValued = isMulti;
        this.deprecated = isDeprecated;
        this.categories = children;
    }
    public DeviceDescriptor(final int index,
                          final int code,
                          final String name,
                          final String label,
                          final boolean isMulti,
                          final boolean isDeprecated) {
        // The index argument is not stored; this form gives an empty category array, so the
        // descriptor joins no composite counter.
        this(code, name, label, isMulti, isDeprecated, new CounterType[0]);
    }
}
