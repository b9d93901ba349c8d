/*
 * Lets a plain JPanel stand wherever a ConnectionListener is expected; each of its five callbacks
 * has an empty body.
 */
package unnamed;

import javax.swing.JPanel;

// A panel that ignores all connection notifications.
public final class PlaceholderPanel extends JPanel implements ConnectionListener
{
    public final void onMessage(ActionVisitor visitor)
    {
    }

    public final void onResponse(ModelSet set)
    {
    }

    public final void onStart()
    {
    }

    public final void onStop()
    {
    }

    public final void onReset()
    {
    }
}
