/*
 * Forwards every Swing change event to its ThresholdController through the static dispatchChange,
 * which reaches the controller's private onLimitChanged.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class LimitChangeListener implements ChangeListener
{

    LimitChangeListener(ThresholdController thresholdcontroller)
    {
        controller = thresholdcontroller;
    }

    public final void stateChanged(ChangeEvent changeevent)
    {
        ThresholdController.dispatchChange(controller, changeevent);
    }

    private final ThresholdController controller;
}
