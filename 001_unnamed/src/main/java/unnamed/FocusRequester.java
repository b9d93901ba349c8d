/*
 * Focus listener that passes focus gained by a TimerView straight on to that view's on/off button
 * group through a window focus request.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public final class FocusRequester extends FocusAdapter
{

    private final TimedControl.TimerView view;

    public final void focusGained(FocusEvent focusevent)
    {
        TimedControl.TimerView.getOnOffButton(view).requestFocusInWindow();
    }

    public FocusRequester(TimedControl.TimerView timerview)
    {
        view = timerview;
    }
}
