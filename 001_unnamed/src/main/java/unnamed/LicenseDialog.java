/*
 * Modal dialog that lets the user pick a license file from a LicenceFileBrowser source and accept
 * an HTML agreement before confirming. A source must be set before show(), which subscribes a
 * listener to it; each notification re-runs refreshState. That refresh enables the registered
 * controls, rebinds the table, file filter and directory field to the source, and rewrites the
 * agreement heading with the selected file name. hide() unsubscribes and clears acceptance.
 * Buttons and the accept checkbox share one listener that dispatches to handleAction.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.html.HTMLEditorKit;

public class LicenseDialog extends CloseableDialog
{
    /**
     * Loaded once in the constructor and never changed, so each serial update replaces the marker
     * in the untouched template and earlier serials never accumulate.
     */
    private final String licenseText;
    /**
     * Holds the components registered in buildLayout; refreshState passes the source's selectable
     * state to it through setEnabledFlag, and the Select button's own state through
     * setComponentEnabled.
     */
    private final ValidityGroup selectionState = new ValidityGroup();
    private final JPanel             fileRow       = new JPanel();
    private final JLabel             filesLabel    = new JLabel();
    private final AutoSizeTable      licenseTable  = new AutoSizeTable(true);
    private final JScrollPane        tableScroll   = new JScrollPane();
    private final JButton            selectButton  = new JButton();
    private final JButton            cancelButton  = new JButton();
    private final JButton            browseButton  = new JButton();
    private final JPanel             buttonRow      = new JPanel();
    private final JPanel             spacer        = new JPanel();
    private final JLabel             directoryLabel = new JLabel();
    private final JTextField         directoryField = new JTextField();
    private final JFileChooser       fileChooser   = new JFileChooser();
    /**
     * Null until setLicenseSource; show() throws IllegalStateException if it is still null, and
     * the refresh and action methods dereference it unchecked, so they rely on show having run.
     */
    private       LicenceFileBrowser selectedLicense    = null;
    /**
     * Starts at a value different from the "---" no-selection placeholder, so the first refresh
     * always rewrites the agreement text.
     */
    private       String               serialNumber  = "???";
    /**
     * Built after buildLayout; the same instance is passed to itemAdded in show and itemRemoved in
     * hide, so hide detaches exactly what show attached.
     */
    private final EventChangeListener   licenseListener;
    private final JPanel            contentPanel  = new JPanel();
    private final JTextPane agreementPane = new JTextPane();
    private final JScrollPane       agreementScroll= new JScrollPane();
    private final JCheckBox         acceptCheckBox= new JCheckBox();
    private final JLabel               agreementLabel= new JLabel();

    public LicenseDialog(final Frame parent)
    {
        super(parent, "Select License", true);
        // Must run before buildLayout, which puts this text into the agreement pane.
        licenseText = loadLicenseText();
         buildLayout();

        setSize(540, 460);
        setLocationRelativeTo(getOwner());
        // Closing the window only hides it, so the same instance can be shown again.
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        // create listener to detect when license source changes state
        licenseListener = new EventChangeListener()
        {
            public final void eventOccurred(final PropertyEvent event)
            {
                // Re-reads all state from the source rather than inspecting the event.
                refreshState();
            }
        };
    }

    /**
     * Reads the branding-configured resource relative to this class. On IOException it logs and
     * returns a fallback message so the dialog still opens; that message has no serial marker, so
     * replaceFirst later leaves it unchanged.
     */
    private String loadLicenseText()
    {
        final String licenseFilePath = getLicensePath();
        try
        {
            return FileUtils.readResource(this, licenseFilePath);
        }
        catch(final IOException e)
        {
            System.err.println("Failed to load license agreement: " + licenseFilePath);
            return "Failed to load license agreement.";
        }
    }

    private static String getLicensePath()
    {
        return BrandingSettings.getLicenseFile();
    }

    /**
     * hide detaches the listener from whichever source is set at that moment, so swap sources only
     * while the dialog is hidden.
     */
    public final void setLicenseSource(final LicenceFileBrowser source)
    {
        Preconditions.checkNotNull(source);
        selectedLicense = source;
    }

    /**
     * Acceptance is cleared first so every showing starts unaccepted. The listener is attached and
     * state refreshed before super.show(), because a modal show does not return until the dialog
     * is hidden.
     */
    public void show()
    {
        clearAcceptance();

        if (selectedLicense == null)
        {
            throw new IllegalStateException();
        }

        // wire subscription to "eventOccurred" notifications from underlying source
        selectedLicense.itemAdded(licenseListener);

        // get new state
        refreshState();

        // call superclass
        super.show();
    }

    /**
     * Reached from the Select and Cancel buttons; unticks acceptance and unsubscribes from the
     * source so a hidden dialog no longer refreshes.
     */
    public void hide()
    {
        clearAcceptance();

        if (selectedLicense != null)
        {
            selectedLicense.itemRemoved(licenseListener);
        }

        super.hide();
    }

    /**
     * Disables the registered components and unticks the checkbox; the next refresh re-enables the
     * components only if the source is selectable.
     */
    private void clearAcceptance()
    {
        selectionState.setEnabledFlag(false);
        acceptCheckBox.setSelected(false);
    }

    /**
     * updateBrowseButton runs first so that updateAcceptButton, called at the end of
     * updateAgreement, decides the Select button's state last.
     */
    private void refreshState()
    {
        updateBrowseButton();
        updateAgreement();
    }

    /**
     * Does nothing when the source is not selectable, so the table, directory and agreement keep
     * their previous contents.
     */
    private void updateAgreement()
    {
        // refresh interface with source, if appropriate
        if (selectedLicense.isSelectable())
        {
            //set up new file filter
            fileChooser.resetChoosableFileFilters();
            // Filters are reset first so repeated refreshes do not pile up duplicate entries; the
            // source's java.io filter is wrapped for the Swing chooser.
            fileChooser.addChoosableFileFilter(new LicenseFileFilter(selectedLicense.getFileFilter()));

            //set up new table source
            if (licenseTable.getModel() != selectedLicense.getTableModel())
            {
                // Swapped only when the source hands out a different instance, so repeated
                // refreshes leave an unchanged table alone.
                licenseTable.setModel(selectedLicense.getTableModel());
            }

            if (licenseTable.getSelectionModel() != selectedLicense.getSelectionModel())
            {
                licenseTable.setSelectionModel(selectedLicense.getSelectionModel());
            }

            //set up directory name
            directoryField.setText(selectedLicense.getDirectory().getAbsolutePath());

            // Serial number
            final String serial = selectedLicense.hasSelection() ? selectedLicense.getSelectedFilename() : "---";

            assert serial != null;

            // Rewrites only on change. Example: serialNumber "---", selection "a.lic" gives a
            // rewrite with "a.lic" in the heading; a later refresh still on "a.lic" skips it and
            // keeps the reader's place.
            if ((serial != null) && !serialNumber.equals(serial))
            {
                serialNumber = serial;
                agreementPane.setText(licenseText.replaceFirst("<!-- Serial Number -->", "<br>&nbsp;FOR SOFTWARE LICENSE <i>" + serialNumber + "</i>"));
                // Collapses the selection to offset 0, putting the caret at the start of the new
                // text.
                agreementPane.select(0, 0);
            }

            updateAcceptButton();
        }
    }

    /**
     * Enabled only when the source is selectable, has a selection and the checkbox is ticked; for
     * example, a selection with the box unticked leaves Select disabled.
     */
    private void updateAcceptButton()
    {
        boolean enabled = false;

        if (selectedLicense.isSelectable())
        {
            if (selectedLicense.hasSelection())
            {
                enabled = acceptCheckBox.isSelected();
            }
        }

        // showtime
        selectionState.setComponentEnabled(selectButton, enabled);
    }

    /**
     * Despite the name, sets the flag for every registered component, not just Browse.
     */
    private void updateBrowseButton()
    {
        boolean enabled = selectedLicense.isSelectable();

        // showtime
        selectionState.setEnabledFlag(enabled);
    }

    private void buildLayout()
    {
        // construct UI components

        selectionState.addComponent(filesLabel);
        selectionState.addComponent(licenseTable);
        selectionState.addComponent(tableScroll);
        selectionState.addComponent(selectButton);
        selectionState.addComponent(browseButton);

        // Everything stays disabled until show() refreshes from a source.
        selectionState.setEnabledFlag(false);

        //prepare standard callback
        final ActionListener listener = new ActionListener()
        {
            public final void actionPerformed(final ActionEvent event)
            {
                // A single handler serves all buttons and the checkbox; handleAction tells them
                // apart by event source.
                handleAction(event);
            }
        };

        //set default button
        getRootPane().setDefaultButton(selectButton);

        //set up "files list" label
        filesLabel.setText("License files found in license directory:");
        // Typing the mnemonic moves focus to the table this label describes.
        filesLabel.setLabelFor(licenseTable);
        filesLabel.setDisplayedMnemonic('L');

        //set up licenses table
        licenseTable.setPreferredScrollableViewportSize(new java.awt.Dimension(50, 50));
        licenseTable.getTableHeader().setReorderingAllowed(false);
        licenseTable.setName("NewLicensesTable");
        tableScroll.getViewport().add(licenseTable);
        tableScroll.setMinimumSize(new java.awt.Dimension(100, 100));

        //set up select button
        selectButton.setText("Select License");
        selectButton.addActionListener(listener);
        // Select is also the root pane's default button, so Enter can trigger it even though it
        // cannot take focus.
        selectButton.setFocusable(false);
        selectButton.setMnemonic('s');
        selectButton.setName("SelectButton");

        //set up cancel button
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(listener);
        cancelButton.setFocusable(false);
        cancelButton.setName("CancelButton");

        //set up browse button
        browseButton.setText("Browse");
        browseButton.addActionListener(listener);
        browseButton.setFocusable(false);
        browseButton.setMnemonic('o');
        browseButton.setName("BrowseButton");
        browseButton.setToolTipText("Browse for a license certificate file.");


        //set up file chooser dialog
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setName("FileChooserDialog");

        //set up directory location
        directoryLabel.setText("Directory:");

        //set up directory text field
        directoryField.setEditable(false);
        directoryField.setName("LicenseDirectoryText");

        //set up agreement label
        agreementLabel.setText("License Agreement:");

        //set up agreement text
        agreementPane.setEditorKit(new HTMLEditorKit());
        agreementPane.setText(licenseText);
        agreementPane.setName("AgreementText");
        agreementPane.setEditable(false);
        agreementScroll.getViewport().add(agreementPane);

        //set up accept license check box
        acceptCheckBox.setText("I Accept the License Agreement");
        acceptCheckBox.setMnemonic('A');
        acceptCheckBox.setName("AcceptCheckBox");
        acceptCheckBox.addActionListener(listener);

        // construct panels
        fileRow.setLayout(new FormLayout());
        fileRow.add(directoryLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 12), 0, 0));
        fileRow.add(directoryField, new GridConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 6), 0, 0));
        fileRow.add(browseButton, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        buttonRow.setLayout(new FormLayout());
        buttonRow.add(spacer, new GridConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        buttonRow.add(selectButton, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        buttonRow.add(cancelButton, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));


        //set up content pane
        contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        contentPanel.setLayout(new FormLayout());
        contentPanel.add(filesLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // The 0.2 vertical weight here and 0.8 on the agreement scroll pane split extra height
        // about one to four in the agreement's favour.
        contentPanel.add(tableScroll, new GridConstraints(0, 1, 1, 1, 1.0, 0.2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
        contentPanel.add(fileRow, new GridConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 18, 0), 0, 0));
        contentPanel.add(agreementLabel, new GridConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        contentPanel.add(agreementScroll, new GridConstraints(0, 4, 1, 1, 1.0, 0.8, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
        contentPanel.add(acceptCheckBox, new GridConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 18, 0), 0, 0));
        contentPanel.add(buttonRow, new GridConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        final Container content = getContentPane();

        //show frame
        content.setLayout(new BorderLayout());
        content.add(contentPanel, BorderLayout.CENTER);
    }

    private void handleAction(final ActionEvent event)
    {
        // handle generated events
        final Object source = event.getSource();

        if (source == browseButton)
        {
            // The chooser opens in the source's current directory.
            fileChooser.setCurrentDirectory(selectedLicense.getDirectory());

            if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            {
                final File selectedFile = fileChooser.getSelectedFile();

                try
                {
                    // Any exception from the source is discarded, and the dialog stays open.
                    selectedLicense.selectFile(selectedFile);
                }
                catch (final Exception e)
                {
                    // ignore files that cannot be selected
                }
            }
        }
        else if (source == selectButton)
        {
            // dismiss dialog
            hide();

            // Holds because Select is enabled only while the source has a selection.
            assert selectedLicense.hasSelection();

            // use selected license
            selectedLicense.getState();
        }
        else if (source == cancelButton)
        {
            //close dialog
            hide();
        }
        else if (source == acceptCheckBox)
        {
            // Ticking or unticking the box recomputes whether Select is enabled.
            updateAcceptButton();
        }
    }

    /**
     * Accepts directories and the files accepted by the given filter.
     */
    public final class LicenseFileFilter extends FileFilter
    {
        private final java.io.FileFilter delegate;

        public LicenseFileFilter(final java.io.FileFilter delegate)
        {
            this.delegate = delegate;
        }

        /**
         * Directories always pass so the user can navigate; other files are judged by the source's
         * filter.
         */
        public final boolean accept(final File file)
        {
            return file.isDirectory() || delegate.accept(file);
        }

        public final String getDescription()
        {
            // Label shown for this filter in the chooser's file-type list.
            return "License Files";
        }
    }
}
