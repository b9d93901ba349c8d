/*
 * Links TimedControls so that when a member reports a change while its timer is inactive, every
 * other member whose timer is also inactive is turned off. Members whose timer is still active
 * stay on. All members share one observer.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class ExclusiveGroup
{
	public final void add( TimedControl sended )
	{
		// ------------
		members.add( sended );
		sended.addObserver( changeListener );
	}
	
	// ------------
	private List members = new Vector();
	
	// ------------
	private Disposable changeListener = new Disposable()
	{
		public final void timedControlChanged( TimedControl gq )
		{
			// ------------
			final TimedControl changedSender = (TimedControl) gq;
			if ( !changedSender.isTimerActive() )
			{
				closeOthers( changedSender );
			}
		}
		
		// ------------
		private void closeOthers( TimedControl target )
		{
			// ------------
			final Iterator iter = members.iterator();
			while ( iter.hasNext() )
			{
				// ------------
				final TimedControl v = (TimedControl) iter.next();
				// Members are compared by identity, so the control that reported the change is
				// never turned off by its own event.
				if ( ( v != target ) && !v.isTimerActive() )
				{
					v.turnOff();
				}
			}
		}
	};
}
