/*
 * Component whose tooltip is either the standard tooltip text or, when customTip is set, the
 * description an ItemInfo gives of a ChannelBinding stored through setTipData; subclasses supply a
 * tip key.
 */
package unnamed;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

public abstract class TipComponent extends ThemedComponent implements Accessible {
    public boolean highlighted = false;
    public boolean customTip = false;
    private ItemInfo tipSource = null;
    private ChannelBinding tipModel = null;

    public final void setTipData(ItemInfo source, ChannelBinding model) {
        tipSource = source;
        tipModel = model;
    }

    public String getToolTipText() {
        String text;
        if (customTip) {
            // setTipData must have been called before customTip is turned on.
            assert tipSource != null;
            assert tipModel != null;
            text = tipSource.describe(tipModel);
        } else {
            text = super.getToolTipText();
        }
        return text;
    }

    public abstract String getTipKey();

    // Accessible
    public AccessibleContext getAccessibleContext() {
        // Created on first use and then reused on later calls.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleJComponent() {
            };
        }
        return accessibleContext;
    }
}
