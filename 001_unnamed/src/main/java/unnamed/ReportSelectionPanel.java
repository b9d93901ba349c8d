/*
 * Lists the reports of a ReportTabSet model fetched under one configuration key and copies the
 * list selection into the model. onResponse loads the model and registers for its events. Every
 * event and cursor change then goes through showState, which derives the enabled state of the list
 * and both buttons, plus the status text, from the model's progress and error flags. Create Report
 * asks for a file, adds the filter's extension and hands the path to the model, keeping it for the
 * success message.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The reports of the terminal (a ReportTabSet): pick one, then Create Report... fetches it and
 * saves it to the file chosen; Cancel stops a report that is being fetched.
 */
public final class ReportSelectionPanel extends ViewPanel {
    /**
     * Requested through computeItems and used to find the model in onResponse.
     */
    private final ModelIdentifier reportsKey;
    private final JLabel listLabel;
    private final JList reportList = new JList();
    private final JButton createButton = new JButton("Create Report...");
    private final JButton cancelButton = new JButton("Cancel");
    private final JLabel statusLabel = new JLabel(" ");
    private ReportTabSet reports;
    /**
     * Path of the last report requested; shown once the model is neither busy nor in error.
     */
    private String savedTo;
    /**
     * Last value given to updateCursor. Together with the busy flag it gates the list and the
     * Create button.
     */
    private boolean enabled = false;

    public ReportSelectionPanel(ConfigKeys key, String label) {
        reportsKey = new ModelIdentifier(key, ProtectionLevel.TERMINAL);
        listLabel = new JLabel(label);
        buildLayout();
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { reportsKey };
    }

    public final void onResponse(ModelSet models) {
        reports = (ReportTabSet) models.findModel(reportsKey);
        // The list holds the model's report components themselves, drawn by ReportRenderer, and
        // starts on the model's current selection.
        reportList.setListData(reports.getComponents());
        reportList.setSelectedIndex(reports.getSelectedIndex());
        // From here on, model events reach handleEvent, which only recomputes showState.
        registerHandler(models);
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        showState();
    }

    public final void updateCursor(boolean on) {
        super.updateCursor(on);
        enabled = on;
        showState();
    }

    private void showState() {
        // Before onResponse, reports is null, so busy is false and Create and Cancel are both off.
        // The status text is then left unchanged.
        boolean busy = reports != null && reports.isInProgress();
        reportList.setEnabled(enabled && !busy);
        createButton.setEnabled(enabled && !busy && reports != null && reports.isSelectable());
        cancelButton.setEnabled(busy);
        if (reports == null) return;
        // The order sets precedence: in progress beats an error, and an error beats the saved-to
        // message. With none of these, the previous text stays.
        if (busy) {
            statusLabel.setForeground(listLabel.getForeground());
            statusLabel.setText("Creating the report...");
        } else if (reports.hasError()) {
            statusLabel.setForeground(Color.RED);
            statusLabel.setText(reports.getMessage());
        } else if (savedTo != null) {
            statusLabel.setForeground(listLabel.getForeground());
            statusLabel.setText("Report saved to " + savedTo);
        }
    }

    private void createReport() {
        // Reached only from Create, which showState enables only when reports is non-null and
        // selectable.
        DataFileFilter filter = reports.getFileFilter();
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Save Report");
        chooser.setFileFilter(filter);
        // Dismissing the dialog leaves savedTo and the model untouched.
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
        // The path is stored before createReport so the status can name it once the model is no
        // longer busy.
        File file = FileUtils.ensureExtension(chooser.getSelectedFile(), filter.extension);
        savedTo = file.getPath();
        reports.createReport(savedTo);
    }

    private void buildLayout() {
        reportList.setName("reportList");
        createButton.setName("createReportButton");
        statusLabel.setName("reportStatusLabel");
        reportList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        reportList.setCellRenderer(new ReportRenderer());
        reportList.addListSelectionListener(new Selection());
        listLabel.setLabelFor(reportList);
        listLabel.setDisplayedMnemonic('r');
        createButton.setMnemonic('c');
        cancelButton.setMnemonic('a');
        ActionListener actions = new Actions();
        createButton.addActionListener(actions);
        cancelButton.addActionListener(actions);
        JScrollPane scroll = new JScrollPane(reportList);
        scroll.getViewport().setPreferredSize(new Dimension(260, 120));
        setLayout(new FormLayout());
        add(listLabel, new GridConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 6, 12), 0, 0));
        add(scroll, new GridConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 12), 0, 0));
        add(createButton, new GridConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 6), 0, 0));
        add(cancelButton, new GridConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        add(statusLabel, new GridConstraints(0, 3, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));
        add(new SpacerPanel2(), new GridConstraints(10, 10, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    /** A report is shown by its own component (its label). */
    private static final class ReportRenderer implements ListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
            // Each list value must be a JComponent. The same component is returned with selection
            // colours applied, so the list paints each report's own component.
            JComponent c = (JComponent) value;
            c.setBackground(selected ? list.getSelectionBackground() : list.getBackground());
            c.setForeground(selected ? list.getSelectionForeground() : list.getForeground());
            return c;
        }
    }

    private final class Selection implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            // Selections made while a report is in progress, and the cleared selection of -1, are
            // not passed to the model.
            if (reports != null && reportList.getSelectedIndex() >= 0 && !reports.isInProgress())
                reports.setSelectedIndex(reportList.getSelectedIndex());
        }
    }

    private final class Actions implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Any source other than Create is handled as Cancel, the only other button this
            // listener is added to.
            if (e.getSource() == createButton) createReport();
            else reports.cancelReport();
        }
    }
}
