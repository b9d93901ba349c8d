package unnamed;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public final class TerminalVersionPanel extends ViewPanel {
    private static final ModelIdentifier VERSION_KEY = new ModelIdentifier(ConfigKeys.TERMINAL_VERSION, ProtectionLevel.TERMINAL);
    // Components
    private final ImagePanel imagePanel;
    private final JLabel errorLabel = new JLabel();
    private final JLabel versionLabel = new JLabel();
    private final JPanel panel = new JPanel();
    // States
    private ComponentDataModel versionData;
    private boolean versionShown = false;

    public TerminalVersionPanel() {
        imagePanel = new ImagePanel(BrandingSettings.getStartupImage());
        initLayout();
    }

    private void initLayout() {
        // This text stays until a non-empty version arrives, so an empty reading leaves it shown.
        errorLabel.setText("Unable to read terminal version.");
        versionLabel.setText(BrandingSettings.getAboutCopyright());
        // Panel
        panel.setOpaque(false);
        // Layout
        setLayout(new FormLayout());
        add(imagePanel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        add(errorLabel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(18, 12, 0, 12), 0, 0));
        add(versionLabel, new GridConstraints(0, 4, 1, 1, 0.0, 0.0, 18, 0, new Insets(24, 12, 12, 12), 0, 0));
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[]{VERSION_KEY};
    }

    public final void onResponse(ModelSet data) {
        ModelIdentifier versionKey = VERSION_KEY;
        versionData = (ComponentDataModel) data.findModel(versionKey);
        registerHandler(data);
    }

    public final void handleEvent(ItemChangeListener model, PropertyEvent event) {
        // versionData is set only in onResponse, so an event before that call would fail here.
        PhysicalComponent[] components = versionData.getComponents();
        for (int i = 0; i < components.length; i++) {
            PhysicalComponent component;
            // Every NCC component is passed on, but showVersion keeps only the first non-empty
            // version.
            if ((component = components[i]).getType() == ComponentType.NCC) {
                StatePair readings = versionData.getReadings(component);
                showVersion(readings.primary);
            }
        }
    }

    private void showVersion(VersionNumber version) {
        if (!versionShown && !version.equals(VersionNumber.EMPTY)) {
            errorLabel.setText("Version " + version);
            versionShown = true;
        }
    }
}
