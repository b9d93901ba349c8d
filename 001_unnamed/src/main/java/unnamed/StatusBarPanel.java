package unnamed;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The status bar at the bottom of the main window: whether the terminal is still connected, as
 * the connection monitor finds it once a second.
 */
public final class StatusBarPanel extends ViewPanel {
    private static final ModelIdentifier statusKey = new ModelIdentifier(ConfigKeys.STATUS_MODEL, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier[] keys = {statusKey};

    private ConnectionMonitor monitor = null;
    /**
     * A blank, not empty text, so the label keeps its height before the first state.
     */
    private final JLabel connectionLabel = new JLabel(" ");

    public StatusBarPanel() {
        connectionLabel.setFont(PaletteManager.getDefaultFont());
        connectionLabel.setName("connectionLabel");
        setLayout(new FormLayout());
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
            BorderFactory.createEmptyBorder(2, 6, 2, 6)));
        // 17 and 2 are GridBagConstraints.WEST and HORIZONTAL. With weight 1.0, the label spans
        // the bar.
        add(connectionLabel, new GridConstraints(0, 0, 1, 1, 1.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
    }

    public final ModelIdentifier[] computeItems() {
        return keys;
    }

    public final void onResponse(ModelSet models) {
        monitor = (ConnectionMonitor) models.findModel(statusKey);
        // A missing monitor fails here instead of leaving the bar blank for good.
        Preconditions.checkNotNull(monitor);
        registerHandler(models);
    }

    /**
     * Every event reads the connection state again.
     */
    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        showConnection();
    }

    /** Blank until the monitor is known; red while the connection is lost. */
    private void showConnection() {
        if (monitor == null) {
            connectionLabel.setText(" ");
            return;
        }
        boolean connected = monitor.isConnected();
        connectionLabel.setForeground(connected ? Color.BLACK : Color.RED);
        connectionLabel.setText(connected ? "Connected" : "Not connected");
    }
}
