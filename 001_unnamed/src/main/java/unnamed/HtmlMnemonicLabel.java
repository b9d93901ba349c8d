/*
 * Swing label that decorates HTML text. When the text is wrapped in html tags, it underlines the
 * displayed mnemonic character and, while disabled, colors the text with the Metal disabled color.
 * setText, setEnabled and setDisplayedMnemonic each update the label's own state first and then
 * rebuild the shown text from the stored undecorated text. Because of this, decorations never pile
 * up across repeated calls.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class HtmlMnemonicLabel extends JLabel {

    /**
     * Text exactly as the caller gave it. The shown text is always derived from this value again
     * rather than from the already decorated text.
     */
    private String rawText;

    public final void setText(final String text) {
        rawText = text;
        super.setText(text);
        refreshDisplay();
    }

    public final void setEnabled(final boolean b) {
        super.setEnabled(b);
        refreshDisplay();
    }

    public final void setDisplayedMnemonic(final int key) {
        super.setDisplayedMnemonic(key);
        refreshDisplay();
    }

    private void refreshDisplay() {
        String html = rawText;
        // The test is exact and case-sensitive. Plain text, or HTML without both tags at the very
        // ends, is shown unchanged.
        if(html.startsWith("<html>") && html.endsWith("</html>")) {
            // The underline goes in first so that the color div added next wraps the underlined
            // markup as well.
            html = underlineMnemonic(html);
            html = applyDisabledColor(html);
        }
        super.setText(html);
    }

    private String underlineMnemonic(String html) {
        // Underline the first occurrence of the mnemonic outside of any tag.
        final int keystroke = getDisplayedMnemonic();
        // Both sides are lower-cased, so the match ignores case while the original character keeps
        // its case. For example, mnemonic 'F' on "<html>File</html>" skips the "html" tag and
        // matches index 6, giving "<html><u>F</u>ile</html>".
        int index = indexOfMnemonic(html.toLowerCase(), Character.toLowerCase((char) keystroke));
        if(index >= 0) {
            html = html.substring(0, index)
                + "<u>" + html.charAt(index) + "</u>"
                + html.substring(1 + index);
        }
        return html;
    }

    private String applyDisabledColor(String html) {
        if(isEnabled()) {
            return html;
        }

        // Wrap the html in a <div> with the proper disabled color specified.
        ColorUIResource disabledColor = MetalLookAndFeel.getControlDisabled();
        // The color is written as a CSS hex value inside a style attribute, e.g. RGB (153,153,153)
        // becomes "color: #999999".
        return wrapInDiv(html, "color: " + toHexColor(disabledColor));
    }

    private String toHexColor(Color color) {
        return "#"
            + padHex(color.getRed(), 2)
            + padHex(color.getGreen(), 2)
            + padHex(color.getBlue(), 2);
    }

    /**
     * Pads on the left with zeros up to the given width, e.g. 5 becomes "05". Longer values are
     * returned unshortened.
     */
    private static String padHex(int number, int digits) {
        String hex = Integer.toHexString(number);
        while(hex.length() < digits) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * Puts the div just inside the opening tag and closes it just before the closing tag, so the
     * outer html tags stay at both ends.
     */
    private static String wrapInDiv(String html, String styles) {
        // Assumes the html is wrapped in an <html> tag already at the 0 and length indices.
        return html.substring(0, "<html>".length())
            + "<div style=\"" + styles + "\">"
            + html.substring("<html>".length(), html.length() - "</html>".length())
            + "</div>"
            + html.substring(html.length() - "</html>".length());
    }

    /**
     * Scans left to right and ignores every character from '<' up to the next '>'. It returns the
     * first match found outside a tag, or -1 if there is none.
     */
    private static int indexOfMnemonic(String text, char c) {
        final String htmlTagStart = "<";
        final String htmlTagEnd = ">";
        boolean inTag = false;
        for(int i = 0; i < text.length(); i++) {
            char current = text.charAt(i);
            if(inTag) {
                if(current == htmlTagEnd.charAt(0)) {
                    inTag = false;
                }
            } else {
                if(c == current) {
                    return i;
                } else if(current == htmlTagStart.charAt(0)) {
                    inTag = true;
                }
            }
        }
        return -1;
    }

}
