/*
 * Shows a port's label and icon in the palette's bold font beside a line of its current link
 * state. setPort can swap the port after construction, while setStatus and clear change only the
 * state text.
 */
package unnamed;

import java.awt.FlowLayout;

import javax.swing.JLabel;

/**
 * The heading of an Ethernet port's history chart: the port, and its link state and speed now.
 */
public final class SummaryHeader extends GatedPanel
{
    private final JLabel portLabel = new JLabel();
    private final JLabel stateLabel = new JLabel();

    public SummaryHeader(Port port)
    {
        super(new FlowLayout(FlowLayout.LEFT, 6, 2));
        portLabel.setFont(PaletteManager.getBoldFont());
        stateLabel.setFont(PaletteManager.getDefaultFont());
        add(portLabel);
        add(stateLabel);
        setPort(port);
    }

    public final void setPort(Port port)
    {
        portLabel.setText(port.label);
        portLabel.setIcon(port.icon);
    }

    public final void setStatus(EthernetStatus status)
    {
        // A down link shows no speed; an up link at 100 reads "Link up, 100 Mbps".
        stateLabel.setText(!status.isLinkUp() ? "Link down"
            : "Link up, " + status.getPropertyEvents().speed + " Mbps");
    }

    public final void clear()
    {
        stateLabel.setText("");
    }
}
