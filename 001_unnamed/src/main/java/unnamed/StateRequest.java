package unnamed;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Asks the user for the time out of a timed control, in minutes or always on. The last time out
 * entered is the default of the next request.
 */
public final class StateRequest {
    /**
     * Shared by all requests; starts at 600 seconds (10 minutes).
     */
    private static int lastSeconds = 600;
    /**
     * The default is taken when the request is built.
     */
    private int seconds = lastSeconds;

    public int getDefaultValue() {
        return seconds;
    }

    /** Time out in seconds, -1 for always on. */
    public int getValue() throws ReadFailure {
        // The range is 1 to 1440 minutes. Seconds of -1 or under 60 show 1, and 90 seconds shows
        // 1.
        JSpinner minutes = new JSpinner(new SpinnerNumberModel(Math.max(1, seconds / 60), 1, 1440, 1));
        JCheckBox always = new JCheckBox("Always on (must be manually turned off)", seconds == -1);
        JPanel panel = new JPanel(new BorderLayout(4, 4));
        panel.add(new JLabel("Time out (minutes):"), BorderLayout.WEST);
        panel.add(minutes, BorderLayout.CENTER);
        panel.add(always, BorderLayout.SOUTH);
        // Cancel or close throws ReadFailure and leaves seconds unchanged.
        if (JOptionPane.showConfirmDialog(null, panel, "Time Out", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE) != JOptionPane.OK_OPTION)
            throw new ReadFailure();
        // For example, 1440 minutes gives 86400 seconds.
        seconds = always.isSelected() ? -1 : ((Number) minutes.getValue()).intValue() * 60;
        return seconds;
    }

    /** Keeps the time out as the default of the next request. */
    public void finish() {
        // Always on (-1) is not kept, so the next default stays the last time out in minutes.
        if (seconds > 0)
            lastSeconds = seconds;
    }
}
