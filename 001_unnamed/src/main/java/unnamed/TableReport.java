/*
 * Writes the table given to setTable into a CSV file through Kf. The rows are the title, one row
 * per entry of the attribute map (when a provider is set), an empty row, the column names, then
 * the cell text of every row. The button's listener asks for a file in a save dialog, exports to
 * it, and shows an IOException's message in an error dialog. setTable must be called before an
 * export, because export reads the table's columns and rows directly.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Exports a table of a screen to a CSV file: a title line, the attributes that describe where the
 * values come from, then the table's header and rows.
 */
public final class TableReport
{
    /** The button that asks for the file and exports. */
    public final JButton control = new JButton("Export...");
    /**
     * May stay null; then no attribute rows are written and the empty row follows the title
     * directly.
     */
    public AttributeMapProvider attributeProvider;
    private JTable table;
    private String title;

    public TableReport()
    {
        control.setMnemonic('E');
        control.setToolTipText("Save the table to a CSV file.");
        // One listener is added per instance, so each click runs at most one dialog and one
        // export.
        control.addActionListener(new ExportAction());
    }

    public final void setTable(JTable table, String title)
    {
        this.table = table;
        this.title = title;
    }

    /** The terminal, its site and address and the module the values come from. */
    public static void putDeviceAttributes(Map attributes, Device module, SiteInfo site, ComponentModelManager terminal)
    {
        // The four keys are fixed; Map.put replaces any values already stored under them. The
        // order of the attribute rows follows the iteration order of the map the caller supplies.
        attributes.put("Terminal", site.getName2());
        attributes.put("Site", site.getSite());
        attributes.put("Address", terminal.getMonitor().getText());
        attributes.put("Module", module.getTitle());
    }

    public final void export(File file) throws IOException
    {
        Kf csv = new Kf();
        csv.addRow(new Object[] { title });
        if (attributeProvider != null)
            for (Iterator it = attributeProvider.getAttributes().entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                csv.addRow(new Object[] { e.getKey(), e.getValue() });
            }
        csv.addEmptyRow();
        // The header's length sets the width of every data row below.
        Object[] header = new Object[table.getColumnCount()];
        for (int c = 0; c < header.length; c++)
            header[c] = table.getColumnName(c);
        csv.addRow(header);
        for (int r = 0; r < table.getRowCount(); r++) {
            Object[] row = new Object[header.length];
            for (int c = 0; c < row.length; c++)
                row[c] = String.valueOf(table.getValueAt(r, c));
            csv.addRow(row);
        }
        // An IOException from the write reaches the caller; the button's action turns it into a
        // dialog.
        csv.export(file);
    }

    private final class ExportAction implements ActionListener
    {
        public final void actionPerformed(ActionEvent event)
        {
            JFileChooser chooser = new JFileChooser();
            // A cancelled or failed dialog returns before anything is written.
            if (chooser.showSaveDialog(control) != JFileChooser.APPROVE_OPTION)
                return;
            try {
                export(chooser.getSelectedFile());
            } catch (IOException e) {
                JOptionPane.showMessageDialog(control, e.getMessage(), "Export failed", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
