/*
 * Builds an HTML page whose body holds a single cell showing a diagnostic icon loaded relative to
 * the given owner object.
 */
package unnamed;

public final class DiagReportBuilder
{
    public static String buildReport(Object owner)
    {
        HtmlBuilder builder = new HtmlBuilder();
        builder.beginBody();
        builder.addCells(new String[] {
            HtmlBuilder.iconImage(IconLoader.getIcon(owner, "prbs_system_diag.gif"))
        });
        builder.endBody();
        return builder.getHtml();
    }
}
