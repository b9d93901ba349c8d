package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * MainFrame is the main window displayed to the user and provides a starting
 * point to the user interface.
 */
public final class MainFrame extends JFrame implements PairListener {
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    private final Overlay glassPane;
    private Component currentContent = null;
    private String subtitle = null;
    private String[] breadcrumbs = new String[0];

    /**
     * Used for tracking the bounds of the window.
     */
    private ResizeTracker navigator = null;

    /**
     * Holds only the frame made by the most recent create call; getInstance returns null before
     * the first one.
     */
    private static MainFrame instance;

    /**
     * Creates a new instance of MainFrame.
     */
    private MainFrame() {
        updateTitle();
        setName("MainFrame");
        // Closing the window does nothing by itself; the close has to be handled elsewhere.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setSize(796, 596);
        setIconImage(IconLoader.getIcon(this, BrandingSettings.getApplicationIcon()).getImage());
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        glassPane = new Overlay();
        setGlassPane(glassPane.panel);
    }

    /**
     * Initializes the instance of this MainFrame and return it.
     *
     * @return newly created and configured MainFrame object
     */
    public static MainFrame create() {
        instance = new MainFrame();
        return instance;
    }

    /**
     * Starts tracking the bounds of this window and applies the stored ones.
     *
     * @param preferences used for storing the window bounds
     */
    public final void startNavigation(WindowBoundsStore preferences) {
        // Bounds tracking may be started only once per frame.
        assert navigator == null;
        navigator = new ResizeTracker(this, preferences);
        navigator.applyBounds();
    }

    /**
     * Sets the toolbar of this window.
     *
     * @param toolBar toolBar to set in this window, null not allowed
     */
    public final void setToolBar(JToolBar toolBar) {
        assert toolBar != null;
        getContentPane().add(toolBar, BorderLayout.NORTH);
    }

    /**
     * Adds the footer panel to this window.
     *
     * @param footer footer panel to set in this window, null not allowed
     */
    public final void addFooter(Component footer) {
        assert footer != null;
        contentPanel.add(footer, BorderLayout.SOUTH);
        // Leaves the footer height free at the bottom so the overlay does not cover the footer.
        glassPane.setInsets(new Insets(0, 0, (int) footer.getPreferredSize()
                                                 .getHeight(),
                               0));
    }

    /**
     * Adds the main content panel to this window.
     *
     * @param content        main content panel to set in this window,
     *                       null not allowed
     * @param currentContent names of the current view shown in the title,
     *                       null not allowed
     */
    public final void showContent(Component content, String[] currentContent) {
        assert content != null;

        // Passing the view already shown only refreshes the breadcrumbs and title without swapping
        // components.
        if (content != this.currentContent) {

            if (this.currentContent != null) {
                contentPanel.remove(this.currentContent);
            }

            contentPanel.add(content, BorderLayout.CENTER);
            // The panel must be validated after adding or removing a child or it keeps the old
            // layout.
            contentPanel.validate();

            // make sure the new view gets the focus
            requestFocus();

            this.currentContent = content;
        }

        // The check applies to the breadcrumb array argument, which shadows the field of the same
        // name.
        assert currentContent != null;
        breadcrumbs = currentContent;
        updateTitle();
    }

    /**
     * Removes the given panel from this window.
     *
     * @param panel component to remove from this window
     */
    public final void removeContent(Component panel) {
        assert panel != null;

        // Removing a panel that is not the current one does nothing.
        if ((currentContent != null) && (panel == currentContent)) {
            contentPanel.remove(currentContent);
            contentPanel.validate();
            currentContent = null;
        }
    }

    /**
     * Adds the given floating window to the main frame. The visibility of the
     * given floating window will be set to true.
     *
     * @param floatingWindow floating window panel to set in this frame,
     *                       null not allowed
     */
    public final void showWindow(Window floatingWindow) {
        assert floatingWindow != null;
        SwingHelper.centerOnOwner(floatingWindow);
        floatingWindow.setVisible(true);

        // A window that was minimised is restored so that showing it makes it visible.
        if (floatingWindow instanceof Frame) {
            ((Frame) floatingWindow).setState(Frame.NORMAL);
        }
    }

    /**
     * Removes the given floating window from the main frame. The visibility of
     * the given window will be set to false.
     *
     * @param floatingWindow floating window panel to set in this frame,
     *                       null not allowed
     */
    public final void hideWindow(Window floatingWindow) {
        assert floatingWindow != null;
        floatingWindow.setVisible(false);
    }

    /**
     * {@inheritDoc}
     */
    public final void onPairChanged(ProgressEvent2 o) {
        // -1 makes the overlay idle; 0 starts progress at zero, 1 reports a value and 2 finishes
        // at 100. Other types are ignored.
        switch (o.type) {
            case -1:
                glassPane.setIdle(true);
                glassPane.setActive(false);

                return;

            case 0:
                glassPane.setActive(true);
                glassPane.setProgress(0);

                break;

            case 1:
                glassPane.setProgress(o.value);

                break;

            case 2:
                glassPane.setProgress(100);
                glassPane.setActive(false);

                break;
        }
    }

    /**
     * Sets the subtitle that will be prepended to the main application name.
     *
     * @param subtitle subtitle to display in the title of this window, null
     *                 not allowed
     */
    public final void setSubtitle(String subtitle) {
        assert subtitle != null;

        this.subtitle = subtitle;

        updateTitle();
    }

    /**
     * Returns the main frame.
     *
     * @return main frame
     */
    public static JFrame getInstance() {
        return instance;
    }

    /**
     * Updates the title of the window.
     */
    private void updateTitle() {
        StringBuffer titleBuffer = new StringBuffer();

        if (subtitle != null) {
            titleBuffer.append(subtitle);
            titleBuffer.append("  -  ");
        }

        titleBuffer.append(BrandingSettings.getApplicationName());

        for (int i = 0; i < breadcrumbs.length; i++) {
            titleBuffer.append(" > ");
            titleBuffer.append(breadcrumbs[i]);
        }

        setTitle(titleBuffer.toString());
    }
}
