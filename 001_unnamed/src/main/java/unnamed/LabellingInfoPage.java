/*
 * Produces an HTML page describing the parts held by an AbstractPartTable, in the order
 * sortedParts returns them, followed by a legend about label colours. buildHtml wraps everything
 * in one body through HtmlBuilder. Each part renders itself, a paragraph opener follows each part,
 * and the legend table closes the page. With no parts, it writes only a 12-point notice and no
 * legend.
 */
package unnamed;

public final class LabellingInfoPage extends BaseModelController implements TableListener2 {

    private AbstractPartTable partInfo;
    
    /**
     * Fails fast on a null table, then registers it through addDependent.
     */
    public LabellingInfoPage(ModuleContext context, AbstractPartTable partInfo) {
        super(context);
        Preconditions.checkNotNull(partInfo);
        this.partInfo = partInfo;
        addDependent(this.partInfo);
    }

    public final String buildHtml() {
        String htmlText;
        PartDescription partDescriptionArr[] = partInfo.sortedParts();
        HtmlBuilder htmlBuilder = new HtmlBuilder();
        htmlBuilder.beginBody();
        // An empty sortedParts array leads to a body holding only the notice paragraph.
        if (partDescriptionArr.length == 0) {
            htmlBuilder.addCells(new String[] { HtmlBuilder.beginParagraph(),
                    HtmlBuilder.fontText("No part information for the selected plug-in.",
                    false, false, 12), HtmlBuilder.endParagraph() });
        } else {
            for (int i = 0; i < partDescriptionArr.length; i++) {
                partDescriptionArr[i].renderTo(htmlBuilder);
                // Opens a paragraph after each rendered part so that consecutive parts are
                // separated.
                htmlBuilder.addCells(new String[] { HtmlBuilder.beginParagraph() });
            }

            writeLegend(htmlBuilder);
        }
        htmlBuilder.endBody();
        htmlText = htmlBuilder.getHtml();
        return htmlText;
    }

    /**
     * Adds a single two-cell row. The first cell holds an information icon loaded through
     * IconLoader. The second holds a nested table pairing a yellow and a white 24-pixel swatch
     * with text on which labels carry the part, revision and serial numbers.
     */
    private void writeLegend(HtmlBuilder htmlBuilder) {
        htmlBuilder.beginDefaultTable();
        htmlBuilder
                .addRow(new String[] {
                        (new StringBuffer("<td valign=\"top\">&nbsp;")).append(HtmlBuilder.iconImage(IconLoader.getIcon(this, "information24.gif")))
                                .append("</td>").toString(),
                        (new StringBuffer("<td><table width=\"100%\"><tr>")).append(HtmlBuilder.cell("&nbsp;Labelling Information ", true, 4, "30", 4))
                                .append("</tr>").append("<tr></tr>")
                                .append("<tr><td bgcolor=#ffff00 width=\"24\" height=\"24\" border=\"1\" cellpadding=\"0\" cellspacing=\"0\"></td><td>&nbsp;-&nbsp;</td> ")
                                .append(HtmlBuilder.sizedCell("Yellow labels are used to identify the authoritative part number,", 3)).append("</tr>")
                                .append("<tr><td></td><td></td> ").append(HtmlBuilder.sizedCell("revision number, and serial number on newer modules. ", 3))
                                .append("</tr>").append("<tr></tr>")
                                .append("<tr><td bgcolor=#ffffff width=\"24\" height=\"24\" border=\"1\" cellpadding=\"0\" cellspacing=\"0\"></td><td>&nbsp;-&nbsp;</td> ")
                                .append(HtmlBuilder.sizedCell("White labels are used to identify sub-assemblies, but were also used", 3))
                                .append("<tr><td></td><td></td>").append(HtmlBuilder.sizedCell("to identify the overall module on older revisions of products.", 3))
                                .append("</tr></table></td>").toString()
                });
        htmlBuilder.endTable();
    }

}
