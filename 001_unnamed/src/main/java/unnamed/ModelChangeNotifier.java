/*
 * Keeps a list of EventChangeListeners and one stored PropertyEvent. Either constructor builds the
 * stored event through initEvent, so fireLastEvent always has an event to deliver. fireEvent sends
 * any given event to every registered listener.
 */
package unnamed;

import javax.swing.event.EventListenerList;

public class ModelChangeNotifier
{
  private EventListenerList listenerList = new EventListenerList();
  private PropertyEvent lastEvent = null;

  public ModelChangeNotifier()
  {
    super();
    initEvent(this, "DefaultModelChangeEvent");
  }

  public ModelChangeNotifier(Object source, String anEventType)
  {
    initEvent(source, anEventType);
  }

  public final void initEvent(Object source, String anEventType)
  {
    lastEvent = new PropertyEvent(source, anEventType);
  }

  public final void addListener(EventChangeListener l)
  {
    Preconditions.checkNotNull(l);
    // Removing before adding keeps each listener registered at most once, so adding it twice still
    // gives one call per event and moves it to the end.
    listenerList.remove(EventChangeListener.class, l);
    listenerList.add(EventChangeListener.class, l);
  }
  
  public final void removeListener(EventChangeListener l)
  {
    Preconditions.checkNotNull(l);
    listenerList.remove(EventChangeListener.class, l);
  }
  
  public final void fireLastEvent()
  {
    assert lastEvent != null;
    
    fireEvent(lastEvent);
  }
  
  public final void fireEvent(PropertyEvent anEvent)
  {
    assert anEvent != null;
    
    Object[] entries = listenerList.getListenerList();
    // EventListenerList keeps class and listener pairs in one array, so the loop steps by two from
    // the last pair and calls listeners from the newest to the oldest.
    for (int i = entries.length - 2; i >= 0; i-=2)
    {
      if (entries[i] == EventChangeListener.class)
      {
        ((EventChangeListener) entries[i + 1]).eventOccurred(anEvent);
      }
    }
  }
  
}
