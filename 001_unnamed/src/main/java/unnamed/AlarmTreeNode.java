/*
 * Wraps an EventEntry as a Swing tree node and builds its display text from it: leaves add the
 * severity, and inner nodes show only the name.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

public class AlarmTreeNode extends DefaultMutableTreeNode {
    public final EventEntry alarm;
    public String label = null;

    public AlarmTreeNode(EventEntry eventEntry) {
        // The entry is required because every label and type name dereferences it.
        Preconditions.checkNotNull(eventEntry);
        alarm = eventEntry;
    }

    public final boolean isAlarmActive() {
        return alarm.isFlagged();
    }

    /**
     * A non-null label takes precedence; otherwise a leaf named Fan whose severity prints as X
     * reads "Fan (X)".
     */
    public final String getLabel() {
        if (label == null) return buildLabel();
        else return label;
    }

    public final String getTypeName() {
        if (isLeaf()) return new StringBuffer().append(alarm.getSeverityLevel().toString()).append(" alarm").toString();
        else return "Alarm";
    }

    private String buildLabel() {
        EventEntry evententry = alarm;
        if (isLeaf())
            return new StringBuffer().append(evententry.getName()).append(" (").append(evententry.getSeverityLevel().toString()).append(")").toString();
        else return evententry.getName();
    }

    public String toString() {
        return new StringBuffer().append("AlarmTreeNode[").append(alarm).append("]").toString();
    }
}
