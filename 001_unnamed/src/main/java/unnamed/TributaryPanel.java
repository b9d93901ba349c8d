/*
 * Two-tab Swing panel, one tab for tributary lines and one for bus ports, each pairing a table
 * with a holder that shows the selected item's controls. setLines supplies the two CompositeView
 * sources. Each later event re-evaluates the enabled flag from the tributary source, then
 * refreshes whichever side raised it, adopting that source's table model, selection model and
 * component. A ValidityGroup holds the enabling state, and its flag starts cleared until a
 * tributary source reports ready.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * A panel that holds bus and tributary line controls
 */
public final class TributaryPanel extends JPanel
{
    /**
     * Both stay null until setLines runs. onEvent dereferences tributaryLine unconditionally, so
     * setLines must run before the first event.
     */
    private CompositeView tributaryLine = null;
    private CompositeView busPort = null;

    /**
     * Receives both the readiness flag from updateEnabled and the active switch from setEnabled,
     * and applies them to the components registered in buildLayout.
     */
    private final ValidityGroup enabler = new ValidityGroup();

    private final AutoSizeTable tributaryTable = new AutoSizeTable(true);
    private final JScrollPane tributaryScroll = new JScrollPane();
    private final AutoSizeTable busTable = new AutoSizeTable(true);
    private final JScrollPane busScroll = new JScrollPane();

    private final cE tableBinder = new cE();

    private final JLabel tributaryLabel = new JLabel();
    private final JLabel tributaryControlsLabel = new JLabel();
    private final JLabel busLabel = new JLabel();
    private final JLabel busControlsLabel = new JLabel();

    private final JPanel tributaryControlsPanel = new JPanel();
    private final JPanel busControlsPanel = new JPanel();
    private final JPanel tributaryHolder = new GatedPanel(new BorderLayout());
    private final JPanel busHolder = new GatedPanel(new BorderLayout());

    public TributaryPanel()
    {
        buildLayout();
    }

    public final void setLines(CompositeView tributary, CompositeView bus)
    {
        tributaryLine = tributary;
        busPort = bus;
    }

    /**
     * Sources are matched by reference. An event from any other source still re-evaluates the
     * enabled flag but refreshes neither side.
     */
    public final void onEvent(PropertyEvent e)
    {
        Object source = e.getSource();
        updateEnabled();
        if(source == tributaryLine)
        {
            refreshTributary();
        } else
        if(source == busPort)
            refreshBus();
    }

    /**
     * Does nothing until the source is ready. The model, the column editors and the auto-fit of
     * row height and first column are redone only when the source hands out a different model
     * object, so an event with an unchanged model skips them. The holder content is replaced on
     * every ready event.
     */
    private void refreshTributary()
    {
        if(tributaryLine.isReady())
        {
            if(tributaryTable.getModel() != tributaryLine.getTableModel())
            {
                tributaryTable.setModel(tributaryLine.getTableModel());
                tableBinder.installColumnEditors(tributaryLine, tributaryTable);
                tributaryTable.autoFitRowHeight(0, true);
                tributaryTable.autoFitColumn(0, 0, 0, true);
            }
            if(tributaryTable.getSelectionModel() != tributaryLine.getListSelectionModel())
                tributaryTable.setSelectionModel(tributaryLine.getListSelectionModel());
            showContent(tributaryHolder, tributaryLine);
        }
    }

    /**
     * The holder keeps exactly one child: removeAll clears the previous component before the new
     * one goes into the BorderLayout centre, and repaint plus revalidate make the change show.
     */
    private static void showContent(JPanel holder, CompositeView view)
    {
        holder.invalidate();
        holder.removeAll();
        holder.add(view.getComponent(), "Center");
        holder.repaint();
        holder.revalidate();
    }

    /**
     * Same steps as refreshTributary, applied to the bus table and holder.
     */
    private void refreshBus()
    {
        if(busPort.isReady())
        {
            if(busTable.getModel() != busPort.getTableModel())
            {
                busTable.setModel(busPort.getTableModel());
                tableBinder.installColumnEditors(busPort, busTable);
                busTable.autoFitRowHeight(0, true);
                busTable.autoFitColumn(0, 0, 0, true);
            }
            if(busTable.getSelectionModel() != busPort.getListSelectionModel())
                busTable.setSelectionModel(busPort.getListSelectionModel());
            showContent(busHolder, busPort);
        }
    }

    /**
     * Readiness of the tributary source alone sets the flag, which also governs the bus table,
     * scroll pane, holder and labels.
     */
    private void updateEnabled()
    {
        enabler.setEnabledFlag(tributaryLine.isReady());
    }

    /**
     * Overrides JPanel.setEnabled without calling the superclass, so the panel's own enabled
     * property keeps its value and only the ValidityGroup is switched.
     */
    public final void setEnabled(boolean enabled)
    {
        enabler.setActive(enabled);
    }

    /**
     * Registers the tab pane, tables, scroll panes, holders and labels with the ValidityGroup and
     * clears its flag, which stays cleared until an event finds the tributary source ready.
     */
    private void buildLayout()
    {
        JTabbedPane jtabbedpane = new JTabbedPane();
        JPanel jpanel = new JPanel();
        JPanel jpanel1 = new JPanel();

        FormLayout formlayout = new FormLayout();
        FormLayout formlayout1 = new FormLayout();
        FormLayout formlayout2 = new FormLayout();

        enabler.addComponent(jtabbedpane);
        enabler.addComponent(tributaryTable);
        enabler.addComponent(tributaryScroll);
        enabler.addComponent(busTable);
        enabler.addComponent(busScroll);
        enabler.addComponent(busHolder);
        enabler.addComponent(tributaryHolder);
        enabler.addComponent(tributaryLabel);
        enabler.addComponent(tributaryControlsLabel);
        enabler.addComponent(busLabel);
        enabler.addComponent(busControlsLabel);
        enabler.setEnabledFlag(false);
        // Both tables get a 100 by 100 preferred viewport and a fixed column order; each scroll
        // pane receives its table through its viewport.
        tributaryTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        tributaryTable.getTableHeader().setReorderingAllowed(false);
        tributaryTable.setName("TributaryTable");
        tributaryScroll.getViewport().add(tributaryTable);
        tributaryLabel.setText("Select a tributary line to view controls:");
        tributaryLabel.setDisplayedMnemonic('S');
        // Each label is bound to its table with mnemonic S, so the key moves focus to the table
        // named by that label.
        tributaryLabel.setLabelFor(tributaryTable);
        tributaryLabel.setName("TributaryLineConfigLabel");
        tributaryControlsLabel.setText("Controls for the selected line:");
        tributaryControlsPanel.setLayout(new FormLayout());
        // This holder is the component that showContent later fills with the tributary source's
        // component.
        tributaryControlsPanel.add(tributaryHolder, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        tributaryControlsPanel.add(new SpacerPanel2(), new GridConstraints(1, 3, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        busTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        busTable.getTableHeader().setReorderingAllowed(false);
        busTable.setName("BusTributaryTable");
        busScroll.getViewport().add(busTable);
        busLabel.setText("Select a bus port to view controls:");
        busLabel.setDisplayedMnemonic('S');
        busLabel.setLabelFor(busTable);
        busLabel.setName("BusTributaryLineConfigLabel");
        busControlsLabel.setText("Controls for the selected port:");
        busControlsPanel.setLayout(new FormLayout());
        busControlsPanel.add(busHolder, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        busControlsPanel.add(new SpacerPanel2(), new GridConstraints(1, 3, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        jpanel.setLayout(formlayout1);
        jpanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        jpanel.add(tributaryLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        jpanel.add(tributaryScroll, new GridConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(6, 0, 0, 0), 0, 0));
        jpanel.add(tributaryControlsLabel, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 18, 0, 0), 0, 0));
        jpanel.add(tributaryControlsPanel, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(6, 18, 0, 0), 0, 0));
        jpanel1.setLayout(formlayout2);
        jpanel1.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        jpanel1.add(busLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        jpanel1.add(busScroll, new GridConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(6, 0, 0, 0), 0, 0));
        jpanel1.add(busControlsLabel, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 18, 0, 0), 0, 0));
        jpanel1.add(busControlsPanel, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(6, 18, 0, 0), 0, 0));
        // The Line Interface tab sits at index 0 and Bus Ports at index 1. The mnemonic calls
        // address the tabs by those indices, so each call must follow its add.
        jtabbedpane.add(jpanel, "Line Interface");
        jtabbedpane.setMnemonicAt(0, 76);
        jtabbedpane.add(jpanel1, "Bus Ports");
        jtabbedpane.setMnemonicAt(1, 66);
        jtabbedpane.setName("TributaryTabbedPane");
        setLayout(formlayout);
        add(jtabbedpane, new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));

    }
}
