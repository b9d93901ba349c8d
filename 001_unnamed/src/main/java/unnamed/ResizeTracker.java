package unnamed;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.Timer;

/**
 * Tracks and saves the resizing of a window
 */
public final class ResizeTracker
{
    private       Component target;                                          //the component (window) being resized
    private       WindowBoundsStore boundsProvider;                                        //the object used to save the bounds of the resized window
    /**
     * After a move or resize, saves the bounds once 500 ms later instead of on every event.
     */
    private final Timer             resizeTimer = new Timer(500, new ResizeTimerAction(this, null));    //the timer, used to delay this operation, so that the bounds are not saved too often
    private final ResizeComponentListener  componentListener = new ResizeComponentListener(this, null); //the listener used to detect changes in the bounds of the resized windows
    private       int               resizeCount = 0;

    /**
     * Constructs a new ResizeTracker object with the specified <code>Component</code> target and bounds store.
     */
    public ResizeTracker(final Component target, final WindowBoundsStore boundsProvider)
    {
        //check integrity
        Preconditions.checkNotNull(target, boundsProvider);

        //save values
        this.target         = target;
        this.boundsProvider = boundsProvider;

        //start listening for changes in the component dimension
        attachListener();
    }

    /**
     * Sets the bounds of the resized component target.
     */
    public final void applyBounds()
    {
        //retrieve value of component bounds
        final Rectangle bounds = boundsProvider.getBounds();

        //update value of component
        target.setBounds(bounds);
    }

    /**
     * Attaches the <code>ResizeComponentListener</code> to the component resized.
     */
    private void attachListener()
    {
        //register component listener
        target.addComponentListener(componentListener);
    }

    /**
     * Restarts the <code>Timer</code> used to detect when the resizing should be saved to the current component.
     */
    private void restartTimer()
    {
        /**
         * If the timer is running, we simply do nothing: after the timer expires, the current bounds are copied; if the
         * timer is stopped, it is restarted and at the end of the timer event the current bounds are copied to
         * the bounds store.
         */
        if(resizeTimer.isRunning())
        {
            return;
        }

        //restart timer
        resizeTimer.restart();
    }

    /**
     * Marker type taken by the constructors of the two inner classes.
     */
    public static final class ResizeAccessTag
    {
    }

    /**
     * Inner class. ActionListener for the resizeTimer. When fired, updates the rectangle
     * in the manager to have the same value with the component rectangle.
     */
    public static final class ResizeTimerAction implements ActionListener
    {
        private final ResizeTracker owner;

        private ResizeTimerAction(final ResizeTracker outter)
        {
            owner = outter;
        }

        public ResizeTimerAction(final ResizeTracker outter, final ResizeAccessTag tag)
        {
            this(outter);
        }

        public final void actionPerformed(final ActionEvent event)
        {
            //stop timer
            owner.resizeTimer.stop();

            //update value of <code>component</code>
            owner.boundsProvider.setBounds(owner.target.getBounds());

            // Counts saves only while assertions are on; 1200 saves at 500 ms each is ten minutes.
            assert owner.resizeCount++ < 1200: "Warning: More than ten minutes of constant resizing detected!";
        }
    }

    /**
     * Inner class. ComponentListener. Will restart the timer when the resizing of a
     * a component takes place so that the information in the window will be updated.
     */
    public static final class ResizeComponentListener implements ComponentListener
    {
        private final ResizeTracker owner;

        private ResizeComponentListener(final ResizeTracker outer)
        {
            owner = outer;
        }

        public ResizeComponentListener(final ResizeTracker outer, final ResizeAccessTag tag)
        {
            this(outer);
        }

        public final void componentHidden(final ComponentEvent event)
        {
            //we are currently ignoring this event for the moment
        }

        public final void componentMoved(final ComponentEvent event)
        {
            //restart timer
            owner.restartTimer();
        }

        public final void componentResized(final ComponentEvent event)
        {
            //restart timer
            owner.restartTimer();
        }

        public final void componentShown(final ComponentEvent event)
        {
            //we are currently ignoring this event for the moment!
        }
    }
}
