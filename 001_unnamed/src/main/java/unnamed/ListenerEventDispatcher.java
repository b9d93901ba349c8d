/*
 * A typed broadcaster for SettingListener and ActionInfo. dispatchEvent casts both arguments and
 * calls onSettingChanged, so other types throw ClassCastException.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class ListenerEventDispatcher extends TypedEventBroadcaster
{

    public ListenerEventDispatcher()
    {
        super(SettingListener.class, ActionInfo.class);
    }

    public final void dispatchEvent(EventListener eventlistener, EventObject eventobject)
    {
        ((SettingListener)eventlistener).onSettingChanged((ActionInfo)eventobject);
    }
}
