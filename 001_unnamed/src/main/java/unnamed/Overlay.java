package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The main window's glass pane: while active it blocks the mouse and keys of the window (but
 * not the footer, kept free by the insets) and shows the progress of the running work.
 */
public final class Overlay implements ActionListener
{
    public final JPanel panel = new JPanel(new BorderLayout());
    private final JPanel holder = new JPanel();
    private final AnimatedProgressLabel progress = new AnimatedProgressLabel(40);
    /**
     * While active, the progress label is repainted every 40 ms to animate it.
     */
    private final Timer animation = new Timer(40, this);

    public Overlay()
    {
        panel.setOpaque(false);
        holder.setOpaque(false);
        // The empty listeners make the pane take the mouse and key events, so they do not reach
        // the window below.
        panel.addMouseListener(new MouseAdapter() { });
        panel.addKeyListener(new KeyAdapter() { });
        progress.setPreferredSize(new Dimension(240, 28));
        holder.add(progress);
        panel.add(holder, BorderLayout.CENTER);
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void setInsets(Insets insets)
    {
        panel.setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }

    /** Idle: no work at all, the progress is cleared. */
    public void setIdle(boolean idle)
    {
        // Passing false changes nothing.
        if(idle) setProgress(0);
    }

    public void setActive(boolean active)
    {
        panel.setVisible(active);
        if(active)
        {
            animation.start();
            // Taking focus sends the keys to the pane's key listener.
            panel.requestFocusInWindow();
        }
        else animation.stop();
    }

    public void setProgress(int value)
    {
        progress.setCurrentValue(value);
        // For example, 40 shows as "40%".
        progress.setText(value + "%");
    }

    public void actionPerformed(ActionEvent e)
    {
        progress.repaint();
    }
}
