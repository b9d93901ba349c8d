/*
 * Holds two length-limited strings and five note slots, each pairing a description with a label,
 * and every successful setter calls updateState(true). A note counts as enabled only while its
 * description is non-null. Reading or relabelling a disabled note throws IllegalStateException, so
 * its description must be set first, which in turn requires setDescriptionsEditable(true).
 */
package unnamed;

/**
 * Carries the site contact, site grid and note settings.
 */
public final class SiteSettings extends ModelController implements PropertyHolder, SelectableItem2 {
    private String contact = "0900 555-0199";
    private String siteGrid = "95 LAT 20 LONGD";
    private String[] noteDescriptions = new String[] { null, null, null, null, null };
    private String[] noteLabels = new String[] { "Note 1", "Note 2", "Note 3", "Note 4", "Note 5" };
    private boolean descriptionsEditable = false;

    public SiteSettings(ModuleContext ls) {
        super(ls);
    }

    public final String getLabel() { return contact; }
    public final void setLabel(String s) {
        // The limit is 64 characters, the value getUnit reports; a null argument fails with
        // NullPointerException before anything changes.
        if (s.length() > 64) throw new InvalidSettingException();
        contact = s;
        new StringBuffer().append("contact = ").append(contact).toString();
        updateState(true);
    }
    public final int getUnit() { return 64; }
 
    public final String getDescription() { return siteGrid; }
    public final void setDescription(String s) {
        // The limit is 40 characters, matching getSize.
        if (s.length() > 40) throw new InvalidSettingException();
        siteGrid = s;
        new StringBuffer().append("site grid = ").append(siteGrid).toString();
        updateState(true);
    }
    public final int getSize() { return 40; }

    // A note is enabled once it has a description
    public final boolean isEnabledAt(int index) {
        // The index must be 0 to 4; anything else throws ArrayIndexOutOfBoundsException.
        return noteDescriptions[index] != null;
    }

    public final String getValueAt(int index) {
        if (!isEnabledAt(index)) throw new IllegalStateException();
        return noteDescriptions[index];
    }

    public final String formatAt(int index) {
        if (!isEnabledAt(index)) throw new IllegalStateException();
        return noteLabels[index];
    }

    public final void setValueAt(int index, String label) {
        if (!isEnabledAt(index)) throw new IllegalStateException();
        // Labels may be up to 64 characters, unlike descriptions, which allow 32.
        if (label.length() > 64) throw new InvalidSettingException();
        noteLabels[index] = label;
        new StringBuffer().append("note #").append(index).append(" = ").append(noteLabels[index]).toString();
        updateState(true);
    }

    /**
     * Counts all five slots, enabled or not.
     */
    public final int getCount() { return noteLabels.length; }
    public final int getIndex() { return 64; }

    public final void setDescriptionsEditable(boolean editable) {
        descriptionsEditable = editable;
    }

    public final void setDescription(int index, String s) {
        if (!descriptionsEditable) throw new IllegalStateException("Note description is not editable.");
        // Null is accepted and disables the note again, so later getValueAt, formatAt and
        // setValueAt calls on that index throw.
        if (s != null && s.length() > 32) throw new InvalidSettingException();
        noteDescriptions[index] = s;
        updateState(true);
    }

    
}
