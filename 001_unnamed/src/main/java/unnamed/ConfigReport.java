/*
 * Turns the two change lists of a history period into report cells: a count cell for configuration
 * changes, one for software changes, then one cell per configuration change, then one per software
 * change.
 */
package unnamed;

import java.util.List;

/**
 * The configuration and software changes of a history period.
 */
public final class ConfigReport extends ReportTable
{
    public final ReportRow.Cell[] describeValue(Composable value)
    {
        PathListPair changes = (PathListPair) value;
        List config = changes.getPrimaryItems();
        List software = changes.getSecondaryItems();
        // Two count cells plus one per entry: 3 configuration and 1 software change give 6 cells,
        // the counts at 0 and 1, configuration at 2 to 4, software at 5.
        ReportRow.Cell[] cells = new ReportRow.Cell[config.size() + software.size() + 2];
        int n = 0;
        cells[n++] = new ReportRow.Cell("Configuration changes", String.valueOf(config.size()));
        cells[n++] = new ReportRow.Cell("Software changes", String.valueOf(software.size()));
        for (int i = 0; i < config.size(); i++)
            cells[n++] = line((ReportEntry) config.get(i));
        for (int i = 0; i < software.size(); i++)
            cells[n++] = line((ReportEntry) software.get(i));
        return cells;
    }

    private static ReportRow.Cell line(ReportEntry e)
    {
        // The entry's time, formatted in its own zone, is the cell label and its title the value.
        return new ReportRow.Cell(DateFormatter.format(e.date.date, "dd-MMM-yy HH:mm:ss", e.date.zone, false), e.title);
    }
}
