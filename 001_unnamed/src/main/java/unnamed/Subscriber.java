package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;

public final class Subscriber extends CloseableDialog {
    private final ImagePanel headerPanel = new ImagePanel(BrandingSettings.getStartupImage());
    private AttachablePanel activePanel = null;
    private final JPanel contentPanel = new JPanel();
    private final JPanel footerPanel = new JPanel();
    private final JLabel statusLabel = new JLabel();

    public Subscriber(Frame parentframe) throws HeadlessException {
        super(parentframe, new StringBuffer().append(BrandingSettings.getApplicationName()).append(" - Start up").toString(), false);
        buildLayout();
        EmptyPanel emptypanel;
        (emptypanel = new EmptyPanel(null)).setPreferredSize(new Dimension(200, 200));
        showPanel(emptypanel, emptypanel);
        SwingHelper.centerOnScreen(this);
        // keep the owner frame moving and sizing along with this dialog
        addComponentListener(new ComponentAdapter() {
            public final void componentMoved(ComponentEvent componentevent) {
                parentframe.setLocation(Subscriber.this.getLocation());
            }

            public final void componentResized(ComponentEvent componentevent) {
                parentframe.setSize(Subscriber.this.getSize());
            }
        });
    }

    private void buildLayout() {
        setResizable(false);
        setDefaultCloseOperation(0);
        // Window closing and the key binding below both call requestClose, which leaves the
        // outcome to the active panel's close method.
        addWindowListener(new WindowAdapter() {
            public final void windowClosing(WindowEvent windowevent) {
                Subscriber.requestClose(Subscriber.this);
            }
        });
        setName("StartupDialog");
        SwingHelper.addKeyAction(getRootPane(), 27, new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
                Subscriber.requestClose(Subscriber.this);
            }
        });
        Color color;
        statusLabel.setFont(new Font("Arial", 1, 10));
        statusLabel.setForeground(color = Color.GRAY.darker());
        statusLabel.setText(BrandingSettings.getStartupCopyright());
        footerPanel.setLayout(new FormLayout());
        footerPanel.add(statusLabel, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 11, 0, new Insets(0, 0, 0, 0), 0, 0));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(headerPanel, BorderLayout.NORTH);
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // contentPanel gets only its layout here; its children come from showPanel.
        contentPanel.setLayout(new FormLayout());
    }

    private void closeActive() {
        // activePanel is null only during construction, before the first showPanel.
        if (activePanel != null) activePanel.close();
    }

    public final void showPanel(JComponent component, AttachablePanel panel) {
        Preconditions.checkNotNull(component, panel);
        // removeAll also drops the footer, so the footer is added again below the new component
        // each time.
        contentPanel.removeAll();
        contentPanel.add(component, new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(12, 0, 0, 0), 0, 0));
        contentPanel.add(footerPanel, new GridConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 3, 0), 0, 0));
        invalidate();
        // pack resizes the dialog to the new content; after construction, the component listener
        // then resizes the owner frame to match.
        pack();
        // The new panel is stored and attached to the root pane only after the dialog has been
        // packed.
        activePanel = panel;
        activePanel.attach(getRootPane());
    }

    public static void requestClose(Subscriber startupdialog) {
        startupdialog.closeActive();
    }

    /**
     * A placeholder whose attach and close do nothing, so a close request on the initial screen
     * has no effect here.
     */
    private static final class EmptyPanel extends JPanel implements AttachablePanel {

        public final void attach(JRootPane jrootpane) {
        }

        public final void close() {
        }

        private EmptyPanel() {
        }

        /**
         * The argument is ignored; it only selects this public constructor over the private one.
         */
        public EmptyPanel(Object obj) {
            this();
        }
    }

}
