package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to changes of a spinner and keeps its tooltip up to date.
 * @see {@link ChangeListener}
 */
public final class RangeChangeListener
	implements ChangeListener
{
	/**
	 * Spinner to look for.
	 */
	private final RangeSpinner spinner;
	
	/**
	 * Creates a listener with a spinner that will be updated on the event.
	 * @param spinner Owner spinner.
	 */
	RangeChangeListener(RangeSpinner spinner)
	{
		// Holds the spinner so one listener can serve it for its whole life.
		this.spinner = spinner;
	}

	/**
	 * Updates the spinner's tooltip when its state changes.
	 */
	public final void stateChanged(ChangeEvent event)
	{
		// Runs on every spinner change, so the tooltip follows the model.
		RangeSpinner.updateToolTipOf(spinner);
	}
}
