/*
 * Compact label panel that shows an optional icon, a custom name and a display name. The custom
 * name label reports a preferred width capped by maxWidth, and the display name gets a leading
 * dash whenever a custom name is shown beside it. setCustomName and clearCustomName control that
 * label's visibility, and both, like setDisplayName, rebuild the display name text. setEmphasized
 * switches the fonts of the two name labels.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;

public final class NamedItemPanel extends GatedPanel
{
    private final JLabel iconLabel = new JLabel();
    /**
     * Public cap on the custom name label's preferred width; starts at Integer.MAX_VALUE, which
     * leaves the width unchanged.
     */
    public int maxWidth;
    private final JLabel customNameLabel = new JLabel() {

        // Width is capped at the panel's maximum width
        public final Dimension getPreferredSize()
        {
            Dimension dimension = super.getPreferredSize();
            // Example: a preferred width of 250 with maxWidth 180 yields 180; the preferred height
            // is kept.
            return new Dimension(Math.min(getMaxWidth(NamedItemPanel.this), dimension.width), dimension.height);
        }

    };
    private JLabel nameLabel;
    private String name;

    public NamedItemPanel()
    {
        super(new FormLayout());
        maxWidth = 0x7fffffff;
        nameLabel = new JLabel();
        iconLabel.setName("iconLabel");
        iconLabel.setOpaque(false);
        // The icon label stays hidden until setIcon receives a non-null icon, and setting null
        // hides it again.
        iconLabel.setVisible(false);
        customNameLabel.setName("customNameLabel");
        customNameLabel.setOpaque(false);
        nameLabel.setName("nameLabel");
        nameLabel.setOpaque(false);
        setOpaque(false);
        add(iconLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 1, new Insets(0, 0, 0, 6), 0, 0));
        add(customNameLabel, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 1, new Insets(0, 0, 0, 3), 0, 0));
        add(nameLabel, new GridConstraints(2, 0, 1, 1, 0.0D, 0.0D, 17, 1, new Insets(0, 0, 0, 0), 0, 0));
        add(new SpacerPanel2(), LayoutConstraints.weighted(3, 0, 1.0D, 0.0D));
        // Applies the non-emphasized fonts at construction.
        setEmphasized(false);
    }

    public NamedItemPanel(String customName, String displayName)
    {
        // The no-argument constructor runs first so labels and layout exist before any name is
        // set.
        this();
        setCustomName(customName);
        setDisplayName(displayName);
    }

    public final void setIcon(Icon icon)
    {
        iconLabel.setVisible(icon != null);
        iconLabel.setIcon(icon);
    }

    public final void setCustomName(String customName)
    {
        customNameLabel.setVisible(true);
        // An empty custom name shows as Unnamed; null is passed through, leaving the label without
        // text, which makes refreshNameLabel drop the dash.
        customNameLabel.setText(customName != null && customName.length() == 0 ? "Unnamed" : customName);
        refreshNameLabel();
    }

    public final void setDisplayName(String name)
    {
        this.name = name;
        refreshNameLabel();
    }

    private void refreshNameLabel()
    {
        // Example: custom name Unnamed shown and display name Port 1 gives "- Port 1"; after
        // clearCustomName the same name shows as "Port 1".
        if(customNameLabel.getText() != null && customNameLabel.isVisible())
            nameLabel.setText((new StringBuffer()).append("- ").append(name).toString());
        else
            nameLabel.setText(name);
    }

    public final void clearCustomName()
    {
        // Hiding the label is what drops the dash prefix; its text is kept while hidden.
        customNameLabel.setVisible(false);
        refreshNameLabel();
    }

    public final void setEmphasized(boolean emphasized)
    {
        JLabel jlabel;
        Font font;
        // Both branches change both labels: emphasis gives the name label the plain font and the
        // custom name the bold plain font, otherwise the default font and a variant derived from
        // it.
        if(emphasized)
        {
            nameLabel.setFont(PaletteManager.getPlainFont());
            jlabel = customNameLabel;
            font = PaletteManager.getBoldPlainFont();
        } else
        {
            nameLabel.setFont(PaletteManager.getDefaultFont());
            jlabel = customNameLabel;
            font = PaletteManager.getDefaultFont().deriveFont(1);
        }
        jlabel.setFont(font);
    }

    /**
     * Static accessor the anonymous label uses to read maxWidth.
     */
    public static int getMaxWidth(NamedItemPanel panel)
    {
        return panel.maxWidth;
    }

}
