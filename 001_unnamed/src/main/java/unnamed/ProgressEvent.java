/*
 * Progress event carrying completed and total counts, a numeric type and optional messages. Type 2
 * or 3 counts as starting and 4 or 5 as finishing.
 */
package unnamed;

import java.util.Arrays;
import java.util.EventObject;

public class ProgressEvent extends EventObject implements Cloneable {
    public int completed = 0;

    public int type;

    public int totalToComplete = 0;

    public String[] messages = null;

    public ProgressEvent(Object source) {
        super(source);
    }

    /**
     * Active means starting or finishing; the assert accepts only types 0 and 1 otherwise, so any
     * other type fails when assertions are enabled.
     */
    public final boolean isActive() {
        boolean f = this.isStarting() || this.isFinishing();
        assert f || type == 0 || type == 1;
        return f;
    }

    public final boolean isStarting() {
        return type == 2 || type == 3;
    }

    public final boolean isFinishing() {
        return type == 5 || type == 4;
    }

    public final boolean hasMessages() {
        return messages != null && messages.length > 0;
    }

    /**
     * Copies the messages array so the clone's array can change alone; the strings themselves are
     * shared.
     */
    public Object clone() {
        ProgressEvent e = new ProgressEvent(this.getSource());
        e.completed = this.completed;
        e.type = this.type;
        e.totalToComplete = this.totalToComplete;

        if (this.messages != null) {
            e.messages = new String[this.messages.length];
            System.arraycopy(this.messages, 0, e.messages, 0, this.messages.length);
        }

        return e;
    }

    /**
     * Sources are compared by identity and messages element by element.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ProgressEvent))
            return false;

        ProgressEvent e = (ProgressEvent) obj;
        if (this.getSource() != e.getSource()) {
            return false;
        }
        if (this.completed != e.completed) {
            return false;
        }
        if (this.type != e.type) {
            return false;
        }
        if (this.totalToComplete != e.totalToComplete) {
            return false;
        }
        if (!Arrays.equals(this.messages, e.messages)) {
            return false;
        }

        return true;
    }

    /**
     * Hashes type, total and completed only, which equal events always share; type 2, total 10,
     * completed 3 give ((2*29)+10)*29+3 = 1975.
     */
    public int hashCode() {
        int hash = 0;
        hash = 29 * hash + this.type;
        hash = 29 * hash + this.totalToComplete;
        hash = 29 * hash + this.completed;

        return hash;
    }

    public String toString() {
        return "" + super.toString() + " [completed=" + this.completed + " totalToComplete=" + this.totalToComplete
                + " type=" + this.type + "]";
    }

}
