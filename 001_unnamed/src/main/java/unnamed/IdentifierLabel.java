/*
 * Builds a small panel that shows an icon and, unless the owner asks for fixed size, a text label
 * holding the identifier. update recolors the panel from a severity and sets the severity
 * description as the tooltip on the panel and on both labels. The constructor sets the text and
 * icon before layout, and only the constructor calls layoutComponents, so owner.fixedSize is read
 * once and later changes to it do not change the layout.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class IdentifierLabel
{
    public JPanel panel;
    /**
     * White at alpha 230, so the text label is slightly translucent.
     */
    private static Color backgroundColor = new Color(255, 255, 255, 230);
    private static final Dimension largeSize = new Dimension(38, 38);
    private static final Dimension smallSize = new Dimension(17, 17);
    private final JLabel iconLabel;
    private final JLabel textLabel;
    private final SizeOptions owner;

    public IdentifierLabel(final SizeOptions owner, String id, Icon icon)
    {
        panel = new JPanel(new FormLayout()) {

            public final void setToolTipText(String txt)
            {
                super.setToolTipText(txt);
                // Report where a null tooltip was set.
                if(txt == null)
                    (new Exception()).printStackTrace();
            }
        }
;
        iconLabel = new JLabel();
        textLabel = new JLabel();
        this.owner = owner;
        setIdentifierText(id);
        iconLabel.setIcon(icon);
        layoutComponents();
    }

    private void layoutComponents()
    {
        panel.add(iconLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 0, new Insets(0, 0, 0, 0), 0, 0));
        // In fixed-size mode the text label is never added, so only the icon shows, at 17 by 17.
        if(owner.fixedSize)
        {
            panel.setPreferredSize(smallSize);
        } else
        {
            panel.setPreferredSize(largeSize);
            panel.add(textLabel, new GridConstraints(0, 1, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 0, 0, 0), 0, 0));
        }
        panel.setName("identifierLabel");
    }

    private void setIdentifierText(String text)
    {
        textLabel.setText(text);
        applyFont(text);
        textLabel.setOpaque(true);
        textLabel.setBackground(backgroundColor);
        // Zero is SwingConstants.CENTER, which centers the text.
        textLabel.setHorizontalAlignment(0);
    }

    private void applyFont(String text)
    {
        // Texts of seven or more characters get the caption font and shorter ones the small font;
        // for example "ABCDEFG" gets the caption font. A null text throws here.
        Font font = text.length() >= 7 ? PaletteManager.getCaptionFont() : PaletteManager.getSmallFont();
        textLabel.setFont(font);
    }

    public final void update(Severity severity)
    {
        Preconditions.checkNotNull(severity);
        applyColor(severity.color);
        setTooltip(severity.getDescription());
    }

    private void applyColor(Color color)
    {
        panel.setBackground(color);
        // The top border only matters when the text label is on the panel, so it is skipped in
        // fixed-size mode.
        if(!owner.fixedSize)
            textLabel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, color.darker()));
    }

    private void setTooltip(String tooltip)
    {
        // The same tooltip goes on all three components so it appears wherever the pointer rests.
        textLabel.setToolTipText(tooltip);
        iconLabel.setToolTipText(tooltip);
        panel.setToolTipText(tooltip);
    }


}
