/*
 * Shows a module's link history in two parts. On top is the table of quarter-hour or daily
 * periods. Below it are the reports for the periods selected in that table, in a vertical split.
 * Models come from onResponse. handleEvent answers data model changes: it redraws the table in
 * full, or for a pure selection change only the reports. The radio buttons set the period length
 * and redraw through showData. The whole panel stays inactive until updateCursor(true).
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;

/**
 * The link history of a radio module or link (DiagHistory): the detailed history table of the
 * quarter-hour or daily periods, and below it the reports (G.826, G.821, RSL, events,
 * configuration) of the periods selected in the table. A double click on a row shows its report.
 */
public final class LinkHistoryPanel extends ViewPanel
{
    private static final ModelIdentifier dataKey = new ModelIdentifier(ConfigKeys.DATA_MODEL, ProtectionLevel.LOCAL_ONLY);
    private static final ModelIdentifier redundancyKey = new ModelIdentifier(ConfigKeys.REDUNDANCY, ProtectionLevel.TERMINAL);

    private DataModel dataModel;
    private RedundancyPanel redundancy;
    /**
     * False from each onResponse until showData has run on a loaded model; while false, even a
     * selection-only event redraws the table.
     */
    private boolean shown = false;
    private final JLabel rangeLabel = new JLabel();
    private final JLabel resetLabel = new JLabel();
    private final JRadioButton quarterHourButton = new JRadioButton("15 minute");
    private final JRadioButton dailyButton = new JRadioButton("daily");
    private final ReportPanel reportPanel = new ReportPanel();
    /**
     * The detail panel gets the row-selection hook and the range label, which this panel places in
     * the header.
     */
    private final DetailedHistoryPanel detailPanel = new DetailedHistoryPanel(new RowSelection(), rangeLabel);
    private final ValidityGroup validity = new ValidityGroup();

    public LinkHistoryPanel()
    {
        ButtonGroup periods = new ButtonGroup();
        periods.add(quarterHourButton);
        periods.add(dailyButton);
        // Quarter-hour periods are the default; the ButtonGroup keeps exactly one of the two
        // selected.
        quarterHourButton.setSelected(true);
        MnemonicAllocator mnemonics = new MnemonicAllocator();
        mnemonics.allocateRadioButton(quarterHourButton, '1');
        mnemonics.allocateRadioButton(dailyButton, 'D');
        ActionListener choice = new PeriodChoice();
        quarterHourButton.addActionListener(choice);
        dailyButton.addActionListener(choice);
        rangeLabel.setFont(PaletteManager.getDefaultFont());
        resetLabel.setFont(PaletteManager.getDefaultFont());

        GatedPanel header = new GatedPanel(new FormLayout());
        header.add(new JLabel("Link History: "), cell(0, 0, 0));
        header.add(quarterHourButton, cell(1, 0, 0));
        header.add(dailyButton, cell(2, 0, 0));
        header.add(resetLabel, new GridConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
            GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        // The range label fills the second header row across all four header columns.
        header.add(rangeLabel, new GridConstraints(0, 1, 4, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(4, 0, 4, 0), 0, 0));

        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, detailPanel, reportPanel);
        // Extra height is split evenly between the history table and the reports.
        split.setResizeWeight(0.5);
        split.setOneTouchExpandable(true);
        validity.addComponent(header);
        validity.addComponent(quarterHourButton);
        validity.addComponent(dailyButton);
        validity.addComponent(detailPanel);
        validity.addComponent(reportPanel);
        setLayout(new BorderLayout());
        add(header, BorderLayout.NORTH);
        add(split, BorderLayout.CENTER);
        // Starts locked and inactive until the owner enables the panel.
        updateCursor(false);
    }

    private static GridConstraints cell(int x, int y, double weightx)
    {
        return new GridConstraints(x, y, 1, 1, weightx, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 6), 0, 0);
    }

    public final ModelIdentifier[] computeItems()
    {
        return new ModelIdentifier[] { dataKey, redundancyKey };
    }

    public final void onResponse(ModelSet models)
    {
        registerHandler(models);
        dataModel = (DataModel) models.findModel(dataKey);
        redundancy = (RedundancyPanel) models.findModel(redundancyKey);
        // Both models must be present; a missing one fails here, not later in showData.
        Preconditions.checkNotNull(dataModel, redundancy);
        // Forces a full redraw on the next event, because the new models have not been shown yet.
        shown = false;
    }

    public final void onReset2()
    {
        showData();
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event)
    {
        if (source != dataModel)
            return;
        // Selection-only means one changed property named "selection"; a null event counts as a
        // full change. For example, clicking a row after the table is shown updates just the
        // reports, while new history data redraws the table as well.
        boolean selectionOnly = event != null && event.size() == 1 && "selection".equals(event.getName(0));
        if (!shown || !selectionOnly)
            showData();
        // The reports always follow the selected range, whichever kind of change this was.
        reportPanel.updateReports(dataModel.getSelectedRange());
    }

    public final void updateCursor(boolean enabled)
    {
        super.updateCursor(enabled);
        validity.setActive(enabled);
    }

    /** The table of the periods chosen, the legend of the sides shown and the history reset. */
    private void showData()
    {
        // Nothing is drawn until the data model is loaded, so shown stays false and the next event
        // tries again.
        if (dataModel == null || !dataModel.isSelectable())
            return;
        // The period length is set on the model before the detail panel reads it, so the table
        // shows the periods the radio buttons choose.
        dataModel.setDaily(dailyButton.isSelected());
        detailPanel.setData(dataModel, redundancy);
        detailPanel.refreshModels();
        // Scrolls the table to the period that the period model currently holds.
        detailPanel.setScrollPosition(dataModel.getPeriodModel().getValue());
        reportPanel.showSecondary = dataModel.isPrimaryShown();
        resetLabel.setText(dataModel.getLabel());
        shown = true;
    }

    private final class PeriodChoice implements ActionListener
    {
        public final void actionPerformed(ActionEvent event)
        {
            showData();
            // After a period switch the reports follow the new selection; with no model yet they
            // get a null range.
            reportPanel.updateReports(dataModel == null ? null : dataModel.getSelectedRange());
        }
    }

    private final class RowSelection implements ReportSelectionListener
    {
        public final void select(ChannelBinding row)
        {
            // A null row is ignored; otherwise the report tab for that row is brought forward.
            if (row != null)
                reportPanel.selectTabFor(row);
        }
    }
}
