/*
 * Event carrying an index and names; the constructor stores oldValue as index and newValue as
 * names, not the name argument.
 */
package unnamed;

import java.util.EventObject;

public final class ChangeEvent2 extends EventObject {
    public int        index;
    public String[]   names;

    public ChangeEvent2(Object source, String name, int oldValue, String[] newValue) {
        super(source);
        this.index = oldValue;
        this.names = newValue;
    }
}
