package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Provides a panel, consisting of a small icon with a plain label (e.g. <i>Refer to </i>), a link that fires an
 * action, and a plain suffix label.
 *
 */
public class LinkPanel extends JPanel {

    public static final Color LINK_COLOR = Color.BLUE.darker().darker();

    private final JLabel iconLabel = new JLabel();
    private final JLabel linkLabel = new JLabel();
    private final JLabel suffixLabel = new JLabel();

    static {
        // The result is discarded, so this has no effect on LINK_COLOR.
        LINK_COLOR.brighter().brighter().brighter();
    }

    /**
     * Constructs the panel. Clicking the link fires the action named by <i>linkTarget</i>. The texts of the
     * <i>prefix</i>, link and <i>suffix</i> labels are set in the setTextWithLink method.<br>
     *
     */
    public LinkPanel(Icon linkIcon, String linkTarget) {

        super(new FormLayout());

        iconLabel.setIcon(linkIcon);

        // Uses plain blue, not LINK_COLOR.
        linkLabel.setForeground(Color.BLUE);
        linkLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        linkLabel.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent mouseEvent) {
                // Any click on the link label fires the action, with this listener as the source.
                ActionManager.getInstance().fireAction(linkTarget, null, this);
            }
        });

        iconLabel.setFont(PaletteManager.getDefaultFont());
        linkLabel.setFont(PaletteManager.getDefaultFont());
        suffixLabel.setFont(PaletteManager.getDefaultFont());

        add(iconLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(linkLabel, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(suffixLabel, new GridConstraints(2, 0, 1, 1, 1.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Parses and sets the text for this component. This component is basically made up of 3 parts (1) the plain unhyperlinked
     * text prefix, (2) the hyperlink text and (3) remaining text suffix. The method parses the <i>text</i> parameter to calculate
     * each part based on the index of the <i>link</i> param
     */
    public final void setTextWithLink(String text, String link) {

        // The link must occur in the text; only the first occurrence is used.
        assert text.indexOf(link) >= 0;

        // For text "Refer to Help now" and link "Help": start 9, end 13, prefix "Refer to ",
        // suffix " now".
        int startIndex = text.indexOf(link);
        int endIndex = startIndex + link.length();

        String prefix = text.substring(0, startIndex);
        String usualLabelPart = text.substring(startIndex, endIndex);
        // When the link ends the text, the suffix is empty and its label gets hidden.
        String suffix = text.length() > endIndex ? text.substring(endIndex) : "";

        iconLabel.setText(prefix);
        // The link text goes into HTML unescaped, so markup characters in it are rendered as
        // markup.
        linkLabel.setText("<html><u>" + usualLabelPart + "</u></html>");
        suffixLabel.setText(suffix);

        // Empty parts are hidden so they take no room in the layout.
        hideIfEmpty(iconLabel);
        hideIfEmpty(linkLabel);
        hideIfEmpty(suffixLabel);
    }

    /* Hides any of the hyperlink parts when the string text is empty */
    private final static void hideIfEmpty(JLabel label) {
        label.setVisible(label.getText().length() > 0);
    }
}
