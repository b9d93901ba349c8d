/*
 * Event broadcaster whose two Class arguments are loaded by name on first construction and cached
 * in static fields, with a missing class turned into NoClassDefFoundError. Dispatch ignores the
 * event and runs the listener as an ActionCallback.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class BP extends TypedEventBroadcaster {
    public BP() {
        super(callbackClass == null ? (callbackClass = classForName("Ca")) : callbackClass, listenerClass == null ? (listenerClass = classForName("hb")) : listenerClass);
    }

    public final void dispatchEvent(EventListener listener, EventObject event) {
        ((ActionCallback) listener).run();
    }

    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }

    public static Class callbackClass;
    public static Class listenerClass;
}
