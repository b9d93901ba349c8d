/*
 * Read-only view of a counted entry and its display cell.
 */
package unnamed;

public interface EntryView {
    public long getCount();
    public Describable createView(boolean abbreviate);
    public boolean isMultiValued();
    public long getTimestamp();
}
