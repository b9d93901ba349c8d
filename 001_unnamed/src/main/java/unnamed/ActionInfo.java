/*
 * An EventObject that carries an optional value along with its source; the one-argument
 * constructor leaves value null.
 */
package unnamed;

import java.util.EventObject;

public class ActionInfo extends EventObject {

    public Object value;

    public ActionInfo(Object obj) {
        super(obj);
        value = null;
    }

    public ActionInfo(Object obj, Object obj1) {
        super(obj);
        value = null;
        value = obj1;
    }
}
