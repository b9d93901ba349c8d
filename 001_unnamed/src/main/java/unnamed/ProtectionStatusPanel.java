/*
 * Shows the protection state of a DualPanelView as an icon on a JLabel. The constructor loads one
 * icon for each of the four PRIMARY/SECONDARY pairs. refresh reads the primary and secondary
 * states and picks the icon keyed by that pair, falling back to a default icon for any other pair.
 * Callers place getComponent's label in a layout and must call refresh for the icon to change.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Panel that displays the current protection status of units on the dual panel
 * display.
 */
public final class ProtectionStatusPanel implements Partner
{
    public ProtectionStatusPanel(DualPanelView panel)
    {
        this.statusSource = panel;
        // This runs after the field initializers, so icons and defaultIcon already exist here.
        this.loadIcons();
    }

    public final JComponent getComponent()
    {
        return label;
    }

    public final void refresh()
    {
        final ProtectionLocking secondary = this.statusSource.getSecondaryType();
        final ProtectionLocking primary = this.statusSource.getPrimaryType();

        // Primary is passed as tx and secondary as rx. For example, PRIMARY then SECONDARY selects
        // unit_protection_ps.
        this.label.setIcon(this.iconFor(primary, secondary));
    }

    private Icon iconFor(ProtectionLocking tx, ProtectionLocking rx)
    {
        Icon ret = (Icon)icons.get(iconKey(tx, rx));

        if(ret == null)
		{
			ret = defaultIcon;
		}

        return ret;
    }

    private void loadIcons()
    {
        icons.put(iconKey(ProtectionLocking.PRIMARY, ProtectionLocking.PRIMARY), IconLoader.getIcon(this, "unit_protection_pp.png"));
        icons.put(iconKey(ProtectionLocking.PRIMARY, ProtectionLocking.SECONDARY), IconLoader.getIcon(this, "unit_protection_ps.png"));
        icons.put(iconKey(ProtectionLocking.SECONDARY, ProtectionLocking.PRIMARY), IconLoader.getIcon(this, "unit_protection_sp.png"));
        icons.put(iconKey(ProtectionLocking.SECONDARY, ProtectionLocking.SECONDARY), IconLoader.getIcon(this, "unit_protection_ss.png"));
    }

    private static Object iconKey(ProtectionLocking tx, ProtectionLocking rx)
    {
        // Joins the two values' string forms, so an equal pair always yields an equal HashMap key.
        return "Tx" + tx + "Rx" + rx;
    }

    private final DualPanelView statusSource;

    private final JLabel label = new JLabel();

    private final Map icons = new HashMap();

    private final Icon defaultIcon = IconLoader.getIcon(this, "unit_protection_none.png");
}
