package unnamed;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * Accumulates HTML text in one buffer; callers must pair begin and end calls themselves, since no
 * nesting is checked.
 */
public class HtmlBuilder {

    private StringBuffer buffer = new StringBuffer();

    /**
     * Returns the HTML text in the buffer.
     */
    public final String getHtml() {
        return buffer.toString();
    }

    /**
     * Clears the buffer.
     */
    public final void clear() {
        // Empties the buffer in place so the same builder can be reused for a new document.
        buffer.delete(0, buffer.length());
    }

    /**
     * Appends the <html><body> tags.
     */
    public final void beginBody() {
        buffer.append("<html><body>");
    }

    /**
     * Appends the </body></html> tags.
     */
    public final void endBody() {
        buffer.append("</body></html>");
    }

    /**
     * Begins a <table> tag with standard parameters.
     */
    public final void beginDefaultTable() {
        // The parameter string is inserted verbatim into the tag, so it must already be valid
        // attribute text.
        beginTable("align =\"left\" cellpadding=\"0\" cellspacing=\"0\"");
    }
    
    /**
     * Begins a <table> tag with the specified parameters.
     */
    public final void beginTable(String params) {
        buffer.append("<table "+ params +">");
    }

    /**
     * Appends an </table> tag.
     */
    public final void endTable() {
        buffer.append("</table>");
    }

    /**
     * Adds a <tr> (table row) to the buffer, containing the specified cells.
     * @param cellValues The values to insert into each <td> (table cell).
     * All values must be NON-NULL; otherwise assertion exception will be thrown.
     */
    public final void addRow(String[] cellValues) {
        // Cell values are appended as they are, so each must already carry its own td markup, such
        // as the output of cell().
        buffer.append("<tr align=\"left\">");
        for (int i = 0; i < cellValues.length; i++) {
            // With assertions disabled a null element is appended as the text "null" rather than
            // rejected.
            assert(cellValues[i] != null);
            buffer.append(cellValues[i]);
        }
        buffer.append("</tr>");
    }

    /**
     * Adds an array of cell data to the buffer.
     * No tags will be added e.g. <td> or <tr>
     * @param cellValues The values to append to the buffer.
     * All values must be NON-NULL; otherwise an assertion exception will be thrown.
     */
    public final void addCells(String[] cellValues) {
        // Same null rule as addRow, but no tr wrapper is written, so the caller owns the row tags.
        for (int i = 0; i < cellValues.length; i++) {
            assert(cellValues[i] != null);
            buffer.append(cellValues[i]);
        }
    }

    /**
     * Returns an empty <td> tag with specified width.
     * @param width Spacer width in pixels.
     */
    public static String spacerCell(int width) {
        // The width is written in pixels with no unit; zero or negative values are emitted
        // unchanged.
        StringBuffer sb = new StringBuffer("<td align=\"left\" width=\"");
        sb.append(width);
        sb.append("\"></td>");
        return sb.toString();
    }

    /**
     * Returns an empty <td></td> tag.
     */
    public static String emptyCell() {
        return "<td></td>";
    }

    /**
     * Returns a <td></td> tag with the specified data, with default size.
     * @param value The data to put inside the tag (if NULL, handled gracefully).
     */
    public static String cell(String value) {
        // Size 3 is the default used by the single-value cell helpers; it is not bold and has no
        // width.
        return cell(value, false, 3);
    }
    
    /**
     * Returns a <td></td> tag with the specified data, with specified width.
     * @param value The data to put inside the tag (if NULL, handled gracefully).
     */
    public static String widthCell(String value, String width) {
        // NOTE: colspan defaults to "1" in cell()
        return cell(value, false, 3, width);
    }
    
    /**
     * Returns a <td></td> tag with the specified data, with specified size.
     * @param value The data to put inside the tag (if NULL, handled gracefully).
     * @param size The size of the text as specified in the HTML standard.
     */
    public static String sizedCell(String value, int size) {
        return cell(value, false, size);
    }
    
    /**
     * Returns a <td></td> tag with the specified data, with specified size/bold setting.
     * @param value The data to put inside the tag (if NULL, handled gracefully).
     * @param bold If set the text will be bold.
     * @param size The size of the text as specified in the HTML standard.
     */
    public static String cell(String value, boolean bold, int size) {
       return cell(value, bold, size, null);
    }

    /**
     * Passes colspan 1, so every cell built through the shorter overloads spans a single column.
     */
    public static String cell(String value, boolean bold, int size, String width) {
        return cell(value, bold, size, width, 1);
    }
        
    /**
     * Returns a <td></td> tag with the specified data, with specified size/bold/width/colspan setting.
     * @param value   The data to put inside the tag (if NULL, handled gracefully).
     * @param bold    If set the text will be bold.
     * @param size    The size of the text as specified in the HTML standard.
     * @param width   The width of the column, or null for none.
     * @param colspan The number of columns to merge (ie the width in columns of this cell).
     */
    public static String cell(String value, boolean bold, int size, String width, int colspan) {
        // A null value yields an empty string, not an empty cell, so a row built from it has one
        // cell fewer.
        if (value == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // Add <td>
        sb.append("<td");
        // Add colspan
        sb.append(" colspan=\"");
        sb.append(colspan);
        sb.append("\"");
        // Add optional width
        if (width != null) {
           sb.append(" width=\"");
           sb.append(width);
           sb.append("\"");
        }
        // nowrap keeps the cell text on one line, so long values widen the column instead of
        // wrapping.
        sb.append(" nowrap=\"nowrap\" valign=\"middle\">");
        // Add <font>
        sb.append("<font face=\"sans-serif\" size=\"");
        sb.append(size);
        sb.append("\">");
        // Bold tags sit inside the font tag, so size still applies to the bold text.
        if (bold) {
            sb.append("<b>");
            sb.append(value);
            sb.append("</b>");
        } 
        else {
            sb.append(value);
        }
        sb.append("</font></td>");
        return sb.toString();
    }
 
    /**
     * Returns a <p> tag.
     */
    public static String beginParagraph() {
        return "<p>";
    }
    
    /**
     * Returns a </p> tag.
     */
    public static String endParagraph() {
        return "</p>";
    }
    
    /**
     * Returns input String embedded in a <font> tag with the specified parameters.
     * @param size print size - current specification defines this between 1 and 7
     */
    public static String fontText(String value, boolean bold, boolean underline, int size) {
        // Null gives an empty string instead of an empty font element.
        if (value == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer("<font face=\"sans-serif\" size=\"");
        sb.append(size);
        sb.append("\">");
        // Tags open bold then underline and close in reverse order, keeping the nesting well
        // formed.
        if (bold) {
            sb.append("<b>");
        }
        if (underline) {
            sb.append("<u>");
        }
        sb.append(value);
        if (underline) {
            sb.append("</u>");
        }
        if (bold) {
            sb.append("</b>");
        }
        sb.append("</font>");
        return sb.toString();
    }
    
    /**
     * Returns an <img> tag from the supplied ImageIcon.
     * The image description is used as the image source.
     */
    public static String iconImage(ImageIcon source) {
        // The icon description, not its image data, becomes the src, so the description must be a
        // resolvable reference.
        return image(source.getDescription());
    }
    
    /**
     * Returns an <img> tag from the supplied image reference.
     */
    public static String image(String sourceDesc) {
        // sourceDesc is not escaped; a double quote in it would end the src attribute.
        StringBuffer sb = new StringBuffer("<img src=\"");
        sb.append(sourceDesc);
        sb.append("\" align=\"bottom\">");
        return sb.toString();
    }
      
    /**
     * Returns a <br> tag.
     */
    public static String lineBreak() {
        return "<br>";
    }

    /**
     * Appends a <tr> tag with default settings.
     */
    public final void beginRow() {
        beginRow(null);
    }
    
    /**
     * Appends a <tr> tag with the specified background color.
     * @param bgColor the source colour, or null for default
     */
    public final void beginRow(Color bgColor) {
        // Masking with 0xFFFFFF drops alpha; the value is padded to six hex digits, e.g. blue
        // 0x0000FF gives "0000ff".
        if (bgColor != null) {
            buffer.append("<tr bgcolor=\"#"+
                          String.format("%06x", bgColor.getRGB()&0xFFFFFF)+ "\">");
        }
        else {
           buffer.append("<tr>");
        }
    }

    /**
     * Appends an </tr> tag.
     */
    public final void endRow() {
        buffer.append("</tr>");
    }
    
}
