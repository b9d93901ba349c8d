package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the current screen, a back history capped at 10 entries and a forward list. It reports
 * the enabled state of buttons as flag events.
 */
public class ScreenNavigator

{
	// ATTRIBUTES
	
	private final TribListenerBinding screenEvents = new TribListenerBinding();
	private final ListenerEventDispatch dispatcher = new ListenerEventDispatch();
	
	/** the current screen */
	public ScreenIdentifier currentScreen = null;
	
	/** history of previous screens, keeps up to 10 screens */
	private final ArrayList backStack = new ArrayList();
	
	/** screens left by going back */
	private final ArrayList forwardStack = new ArrayList();

	/** type of the last reported progress */
	private int progressType;
	
	/** value of the last reported progress */
	private int progressValue = -1;
	
	/** flags, to enable functions, to make buttons pushable (class Boolean) */
	private final Map flags = new HashMap();
	
	private boolean paused = false;
	
	private boolean active = true;
	
	private boolean gated = true;
	
	
	// MEHTODS
	
	
	/**
	 * @return true, if the given screen is the current one
	 */
	public final boolean isCurrent(final ScreenIdentifier screen )
	{
		// The argument is checked for null, but currentScreen may still be null before the first
		// screen is set.
		Preconditions.checkNotNull(screen);
		
        return screen.equals(currentScreen);
	}
	
	
	/** set the current screen and push the current one on stack
	 * 
	 * @param screen
	 * @return true if screen was really changed
	 */
	public final boolean setCurrentScreen(final ScreenIdentifier screen,
										  final boolean pushBack)
	{
		Preconditions.checkNotNull(screen);

		// trying to push twice does nothing
		if(!isCurrent(screen))
		{
			// A new navigation pushes the old screen onto the back history and empties the forward
			// list, which also disables forward.
			if(pushBack)
			{
				// don't push on startup
				if(currentScreen != null)
				{
					pushBack(currentScreen);
					
					// clear forward stack
					while(forwardStack.size()>0) popForward();
				}
			}
			currentScreen = screen;
			return true;
		}
		return false;
	}

	
	/** get the back screen
	 */
	public final ScreenIdentifier back()
	{
		ScreenIdentifier screen = null;
		
		// The string is built and then discarded, so this has no effect.
		new StringBuffer()
			.append(".backScreen() current:")
			.append(currentScreen)
			.append(" back:")
			.append(backStack)
			.append(" forward:")
			.append(forwardStack)
			.toString();
		
		// Returns null when there is no history, and currentScreen is left unchanged. Callers must
		// set the returned screen themselves.
		if(backStack.size()>0)
		{
			if(currentScreen != null)
			{
				pushForward(currentScreen);
			}
			screen = popBack();
		}
		return screen;
	}

	
	/**
	 * Mirror of back(). Returns null when the forward list is empty.
	 */
	public final ScreenIdentifier forward()
	{
		ScreenIdentifier screen = null;
		
		new StringBuffer()
			.append(".forwardScreen() current:")
			.append(currentScreen)
			.append(" back:")
			.append(backStack)
			.append(" forward:")
			.append(forwardStack)
			.toString();

		if(forwardStack.size()>0)
		{
			if(currentScreen != null)
			{
				pushBack(currentScreen);
			}
			screen = popForward();
		}
		return screen;
	}
	

	private void pushBack(final ScreenIdentifier screen)
	{
        assert screen != null;
        
		final int oldSize = backStack.size();

		backStack.add(screen);
		trimBack();

		// Back is enabled only when the history goes from empty to non-empty, so the event fires
		// once.
		if(backStack.size() > 0 && oldSize == 0)
		{
			setFlag(NavigationState.backEnabled, true);
		}
	}
	

	private void trimBack()
	{
        // Drops only the oldest entry. This keeps the limit at 10 because every push adds exactly
        // one screen.
        if(backStack.size()>10)
        {
        	backStack.remove(0);
        }
    }

	
	/** remove the last element from the stack and return it
	 * 
	 * @return last element of stack
	 */
	private ScreenIdentifier popBack()
	{
		final ScreenIdentifier screen;
		
		screen =
			(ScreenIdentifier)backStack.remove(backStack.size()-1);

		backStack.trimToSize();
		// Back is disabled when the last history entry is taken.
		if(backStack.size() <= 0) setFlag(NavigationState.backEnabled, false);
		
		return screen;
	}

	
	private void pushForward(final ScreenIdentifier screen)
	{
		assert screen != null;
		
		final int oldSize = forwardStack.size();

		if(forwardStack.add(screen) && oldSize == 0)
		{
			setFlag(NavigationState.forwardEnabled, true);
		}
	}
	

	/** remove the last element from the stack and return it
	 * 
	 * @return last element of stack
	 */
	private ScreenIdentifier popForward()
	{
		final ScreenIdentifier screen;
		
		screen =
			(ScreenIdentifier)forwardStack.remove(forwardStack.size()-1);

		forwardStack.trimToSize();
		if(forwardStack.size() <= 0) setFlag(NavigationState.forwardEnabled, false);
		
		return screen;
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	// State Management
	///////////////////////////////////////////////////////////////////////////
	
	public final void pause()
	{
		paused = true;
		updateFlags();
	}


	/** resume from pause state */
	public final void resume()
	{
		paused = false;
		active = true;
		updateFlags();
	}

	
	public final void setActive(final boolean b)
	{
		active = b;
		updateFlags();
	}
	
	
	public final void setGated(final boolean b)
	{
		gated = b;
		updateFlags();
	}

	
	/**
	 * Send shows changes waiting (commitReady) only while the view is gated, whatever the value of b.
	 */
	public final void updateEnabled(final boolean b)
	{
		setFlag(NavigationState.commitReady, (b && gated));
	}

	
	/** update the important flags and enable/disable the buttons
	 */
	private void updateFlags()
	{
		setFlag(NavigationState.stopEnabled, paused);
		// Commit needs the view to be not paused, active and gated at the same time.
		setFlag(NavigationState.commitEnabled, (!paused && active && gated));
		setFlag(NavigationState.refreshEnabled, (!paused && active));
	}


	/** set an action flag
	 * 
	 * @param flag the flag constant
	 * @param b new value
	 */
	public final void setFlag(final NavigationState flag, final boolean b)
	{
		// Events fire only on a real change. The first setting of any flag always fires.
		boolean different = false;
		
		final Boolean value;
		
		if(flags.containsKey(flag))
		{
			value = (Boolean)flags.get(flag);
			different = (value.booleanValue() != b);
		}else{
			different = true;
		}
		
		if(different)
		{
			flags.put(flag, b);
			notifyFlag(flag, b);
		}
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	// State Listener
	///////////////////////////////////////////////////////////////////////////
	
	public final synchronized void addListener(final PortEventListener l)
	{
		dispatcher.addListener(l);
	}
	
	
	private synchronized void notifyFlag(
            final NavigationState flag, final boolean b)
	{
		final GuiStateEvent event = new GuiStateEvent(this, flag, b);
		dispatcher.fireEvent(event);
	}
	
	
	
	///////////////////////////////////////////////////////////////////////////
	// GUI Integration
	///////////////////////////////////////////////////////////////////////////

	
	public final synchronized void updateProgress2(
			final int type, final int value)
	{
		new StringBuffer()
			.append(".updateProgress() type:")
			.append(progressType)
			.append("->")
			.append(type)
			.append(" value:")
			.append(progressValue)
			.append("->")
			.append(value)
			.toString();
		// Listeners are notified before the stored type and value are updated.
		fireProgress(type, value);

		progressType = type;
		progressValue = value;
	}

	
	
	public final synchronized void addProgressListener2(final PairListener l)
	{
		screenEvents.addListener(l);
	}

	
	private void fireProgress(final int type, final int value)
	{
		final ProgressEvent2 evt;
		
		evt = new ProgressEvent2(this, type, value);
	
		screenEvents.fireEvent(evt);
	}

}
