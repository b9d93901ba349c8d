package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The start-up dialog's panel: the terminal's address, the recent terminals of the
 * {@link StartupModel} to pick from, Connect and Exit, and the progress of the connection.
 * Connect and Exit are reported to the listener with the commands "Connect" and "Exit".
 */
public final class TerminalChooser extends JPanel
    implements AttachablePanel, EventChangeListener, ActionListener
{
    private final StartupModel model;
    private final ActionListener listener;
    private final HostTableModel tableModel = new HostTableModel();
    private final JTable table = new JTable(tableModel);
    private final JTextField nameField = new JTextField(20);
    private final JButton connectButton = new JButton("Connect");
    private final JButton exitButton = new JButton("Exit");
    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private final JLabel progressLabel = new JLabel(" ");
    private final Icon detectedIcon = IconLoader.getIcon(this, "images/detected16.gif");

    public TerminalChooser(StartupModel model, ActionListener listener)
    {
        Preconditions.checkNotNull(model, listener);
        this.model = model;
        this.listener = listener;
        buildLayout();
        model.addListener(this);
        eventOccurred(null);
        if(model.hostModel.getSize() > 0) nameField.setText((String) model.hostModel.getElementAt(0));
    }

    private void buildLayout()
    {
        setLayout(new FormLayout());
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new TerminalSelectionListener(this));
        table.getColumnModel().getColumn(0).setCellRenderer(new TerminalDetectedRenderer(this));
        table.getColumnModel().getColumn(0).setMaxWidth(24);
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(360, 140));
        JLabel nameLabel = new JLabel("Terminal address:");
        nameLabel.setLabelFor(nameField);
        nameLabel.setDisplayedMnemonic('T');
        connectButton.setActionCommand("Connect");
        exitButton.setActionCommand("Exit");
        connectButton.addActionListener(this);
        exitButton.addActionListener(this);
        JPanel buttons = new JPanel();
        buttons.add(connectButton);
        buttons.add(exitButton);
        Insets gap = new Insets(4, 12, 4, 12);
        add(nameLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, gap, 0, 0));
        add(nameField, new GridConstraints(1, 0, 1, 1, 1.0D, 0.0D, 17, 2, gap, 0, 0));
        add(new JLabel("Recent terminals:"), new GridConstraints(0, 1, 2, 1, 0.0D, 0.0D, 17, 0, gap, 0, 0));
        add(scroll, new GridConstraints(0, 2, 2, 1, 1.0D, 1.0D, 10, 1, gap, 0, 0));
        add(progressLabel, new GridConstraints(0, 3, 2, 1, 1.0D, 0.0D, 17, 2, gap, 0, 0));
        add(progressBar, new GridConstraints(0, 4, 2, 1, 1.0D, 0.0D, 10, 2, gap, 0, 0));
        add(buttons, new GridConstraints(0, 5, 2, 1, 0.0D, 0.0D, 13, 0, gap, 0, 0));
    }

    /** The address typed, trimmed. */
    public String getHost()
    {
        return nameField.getText().trim();
    }

    /** Shows the model's state: the recent terminals, the progress, and whether Connect is possible. */
    public void eventOccurred(PropertyEvent e)
    {
        tableModel.reload();
        connectButton.setEnabled(!model.busy);
        nameField.setEnabled(!model.busy);
        table.setEnabled(!model.busy);
        progressBar.setVisible(model.busy);
        progressBar.setValue(model.progress);
        progressLabel.setText(model.busy ? model.progressMessage : " ");
    }

    public void actionPerformed(ActionEvent e)
    {
        listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
    }

    public void attach(JRootPane rootPane)
    {
        rootPane.setDefaultButton(connectButton);
        nameField.requestFocusInWindow();
        nameField.selectAll();
    }

    public void close()
    {
        exitButton.doClick();
    }

    public static JTable tableOf(TerminalChooser chooser)
    {
        return chooser.table;
    }

    public static AbstractTableModel modelOf(TerminalChooser chooser)
    {
        return chooser.tableModel;
    }

    public static JTextField nameFieldOf(TerminalChooser chooser)
    {
        return chooser.nameField;
    }

    public static Icon detectedIconOf(TerminalChooser chooser)
    {
        return chooser.detectedIcon;
    }

    /** The recent terminals; column -1 gives the row's {@link HostEntry}. */
    private final class HostTableModel extends AbstractTableModel
    {
        private final List rows = new ArrayList();

        void reload()
        {
            rows.clear();
            for(int i = 0; i < model.hostModel.getSize(); i++)
            {
                rows.add(new HostEntry((String) model.hostModel.getElementAt(i), null, null));
            }
            fireTableDataChanged();
        }

        public int getRowCount()
        {
            return rows.size();
        }

        public int getColumnCount()
        {
            return 3;
        }

        public String getColumnName(int column)
        {
            return column == 1 ? "Address" : column == 2 ? "Name" : "";
        }

        public Object getValueAt(int row, int column)
        {
            HostEntry entry = (HostEntry) rows.get(row);
            switch(column)
            {
            case -1:
                return entry;
            case 0:
                return Boolean.valueOf(entry.isDetected());
            case 1:
                return entry.name;
            default:
                return entry.radioName == null ? "" : entry.radioName;
            }
        }
    }
}
