/*
 * Event object carrying a TestResult and the array of affected field names, both exposed as public
 * final fields holding the references passed in.
 */
package unnamed;

import java.util.EventObject;

public final class ConfigChangeEvent
        extends EventObject {
    public final TestResult change;
    public final String[] fieldNames;

    public ConfigChangeEvent(Object source, String name, TestResult change, String[] fieldNames) {
        super(source);
        this.change = change;
        this.fieldNames = fieldNames;
    }
}
