/*
 * Fans one timer event out to several visitors, one visitor per TimerService. bindRoute maps a
 * label object to a TimerService. accept looks up the event's label, sends the routed service's
 * visitor a copy with the original seconds and onLabel, and sends every other registered visitor
 * an event with 0 seconds and offLabel. The constructor registers this instance with
 * mainBroadcaster under disabledID.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Multiplexer
	implements	FormEventListener,
				Visitor
{

	public Multiplexer( FormEventListener mainBroadcaster, TimerService disabledID )
	{
		// ------------
		mainBroadcaster.handle( this, disabledID );
	}
	
	// ------------
	public final void bindRoute( TimerService schedulerID, Object faceID )
	{
		// ------------
		objectRoutes.put( faceID, schedulerID );
	}
	
	// ------------
	public final void handle( Visitor targetDispatcher, TimerService schedulerID )
	{
		// ------------
		assert ( !routeTargets.containsKey( schedulerID ) && !routeTargets.containsValue( targetDispatcher ) ) : "The Multiplexer only supports 1-to-1 mapping, sorry.";
		
		// The one-to-one rule is checked only when assertions are on; otherwise a repeated
		// schedulerID replaces the earlier visitor.
		routeTargets.put( schedulerID, targetDispatcher );
	}
	
	// ------------
	public final void accept( ControlTimerState event )
	{
		// ------------
		final TimerService relevantID = (TimerService) objectRoutes.get( event.label );
		// An unbound label yields a null relevantID. No registered service equals null, so in that
		// case every visitor receives an off event.
		final ControlTimerState addressedEvent = new ControlTimerState( relevantID, event.seconds, ControlTimerState.onLabel );
		final Set availID = routeTargets.keySet();
		Iterator iter = availID.iterator();
		while ( iter.hasNext() )
		{
			// ------------
			final TimerService currID = (TimerService) iter.next();
			final Visitor v = (Visitor) routeTargets.get( currID );
			final ControlTimerState currEvent;
			if ( currID.equals( relevantID ) )
			{
				currEvent = addressedEvent;
			}
			else
			{
				currEvent = new ControlTimerState( currID, 0, ControlTimerState.offLabel );
			}
			
			v.accept( currEvent );
		}
	}
	
	// ------------
	private Map objectRoutes = new HashMap();
	
	// ------------
	private Map routeTargets = new HashMap();
}
