package unnamed;

import java.awt.Color;

/**
 * One part of a module as the terminal labels it: the location, the kind of label ("Yellow" for
 * the authoritative label of newer modules, "White" for sub-assemblies and older modules), part
 * number, revision, serial number and the module's numeric id.
 */
public final class PartDescription {
    public final Address2 location;
    public final String label;
    public final String partNumber;
    public final String revision;
    public final String serialNumber;
    public final long id;

    public PartDescription(Address2 location, String label, String partNumber, String revision,
            String serialNumber, long id) {
        // Every string must be non-null; id is a primitive and needs no check.
        Preconditions.checkNotNull(location, label, partNumber, revision, serialNumber);
        this.location = location;
        this.label = label;
        this.partNumber = partNumber;
        this.revision = revision;
        this.serialNumber = serialNumber;
        this.id = id;
    }

    /** True for the yellow (authoritative) label. */
    public final boolean isYellowLabel() {
        // Surrounding blanks and case are ignored, so " YELLOW " counts; any other text, "White"
        // included, gives the white table.
        return label.trim().equalsIgnoreCase("yellow");
    }

    /** Writes a table: the location as its title, then one row per value on the label's colour. */
    public final void renderTo(HtmlBuilder html) {
        Color colour = isYellowLabel() ? Color.YELLOW : Color.WHITE;
        html.beginDefaultTable();
        // The title row gets no colour of its own; only the value rows below take the label's
        // colour.
        html.addRow(new String[] { HtmlBuilder.cell(location.name, true, 4, null, 2) });
        addRow(html, colour, "Part Number:", partNumber);
        addRow(html, colour, "Revision:", revision);
        addRow(html, colour, "Serial Number:", serialNumber);
        addRow(html, colour, "Id:", Long.toString(id));
        html.endTable();
    }

    private static void addRow(HtmlBuilder html, Color colour, String caption, String value) {
        html.beginRow(colour);
        // Every caption cell gets the same width, "120", so the values sit in one column across
        // the four rows.
        html.addCells(new String[] { HtmlBuilder.widthCell(caption, "120"), HtmlBuilder.cell(value) });
        html.endRow();
    }
}
