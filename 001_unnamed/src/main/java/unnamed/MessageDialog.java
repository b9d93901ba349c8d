/*
 * Modal dialog that lays out a message label on top, a details area in the middle and a bottom row
 * with an indeterminate busy bar beside one button. The subclass supplies onClose for the button,
 * and dismiss hides the dialog unless overridden. Each setter that changes visible content calls
 * pack again, so the dialog resizes to fit the new text or the hidden and shown parts.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal dialog with a message and the icon of its type (JOptionPane's: 1 information, 2 warning),
 * the details when there are some, a busy bar until the work is finished, and one button. The
 * button calls onClose; closing the window calls dismiss.
 */
public abstract class MessageDialog extends JDialog {
    private final JLabel message = new JLabel();
    private final JTextArea details = new JTextArea(8, 40);
    private final JScrollPane detailsPane = new JScrollPane(details);
    private final JProgressBar busy = new JProgressBar();
    private final JButton button = new JButton();

    public MessageDialog(Frame owner, String title, int type) {
        super(owner, title, true);
        setMessageType(type);
        details.setEditable(false);
        // Details stay hidden until setDetails is given at least one line of non-empty text.
        detailsPane.setVisible(false);
        busy.setIndeterminate(true);
        button.setName("messageDialogButton");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onClose();
            }
        });
        JPanel buttons = new JPanel(new BorderLayout(12, 0));
        buttons.add(busy, BorderLayout.CENTER);
        buttons.add(button, BorderLayout.EAST);
        JPanel content = new JPanel(new BorderLayout(0, 12));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(message, BorderLayout.NORTH);
        content.add(detailsPane, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        getRootPane().setDefaultButton(button);
        // Closing the window does nothing by itself; the listener below sends it to dismiss, so a
        // subclass's dismiss override also covers the window close box.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dismiss();
            }
        });
    }

    public final void setMessage(String text) {
        message.setText(text);
        pack();
    }

    public final void setMessageType(int type) {
        // Any type other than 1 gets the warning icon, so 0 or 3 also show the warning icon.
        message.setIcon(IconLoader.getIcon(this, type == 1 ? "information24.gif" : "warning24.gif"));
    }

    public final void setButton(String label, char mnemonic) {
        button.setText(label);
        button.setMnemonic(mnemonic);
    }

    /**
     * One line each; null or none hides the details.
     */
    public final void setDetails(String[] lines) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; lines != null && i < lines.length; i++) {
            // The separator goes before each line but the first, so {"a", "b"} gives "a\nb" with
            // no trailing newline; null or an empty array leaves the text empty and hides the
            // pane.
            text.append(i > 0 ? "\n" : "").append(lines[i]);
        }
        details.setText(text.toString());
        detailsPane.setVisible(text.length() > 0);
        pack();
    }

    /**
     * The busy bar shows until the work is finished.
     */
    public final void setFinished(boolean finished) {
        busy.setVisible(!finished);
        pack();
    }

    /**
     * Centred on the owner.
     */
    public void show() {
        // Packing before positioning gives the final size, so the centring on the owner is
        // computed from it.
        pack();
        setLocationRelativeTo(getOwner());
        super.show();
    }

    public void dismiss() {
        hide();
    }

    public abstract void onClose();
}
