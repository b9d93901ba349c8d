package unnamed;

/**
 * Explains the counter table of the Ethernet performance monitor.
 */
public final class InfoPanel extends MessagePanel
{
    public InfoPanel()
    {
        updateIcon(IconLoader.getIcon(this, "information24.gif"));
        // The text only explains the buttons; this panel changes no counters itself.
        setMessage("Start All counts the frames of each port and channel from now on; Stop All holds "
            + "the counts, Clear All counts from zero again. Counters shown in red are errors.");
    }
}
