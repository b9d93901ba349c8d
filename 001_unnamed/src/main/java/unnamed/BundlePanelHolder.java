/*
 * Requests one content model, keeps it, and shows its component centred in a form layout.
 * computeItems asks for the single panel identifier and onResponse stores the matching
 * ContentModel. reset reads that model's component, so onResponse must run before reset or
 * contentHolder is still null.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * Shows the component of the loaded bundle panel content.
 */
public final class BundlePanelHolder extends ViewPanel {
    private static final ModelIdentifier panelKey = new ModelIdentifier(ConfigKeys.BUNDLE_PANEL, ProtectionLevel.PRIMARY);
    private ContentModel contentHolder;
    private JComponent view;
    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] {panelKey};
    }
    public final void onResponse(final ModelSet data) {
        contentHolder = (ContentModel)data.findModel(panelKey);
    }
    public final void updateCursor(final boolean to) {
        super.updateCursor(to);
        // view stays null until the first reset, so a cursor update before then only reaches the
        // superclass.
        if (view != null) {
            view.setVisible(to);
        }
    }
    public final void reset() {
        super.reset();
        removeAll();
        setLayout(new FormLayout());
        view = contentHolder.component;
        add(view, LayoutConstraints.cellCentered(0, 0));
    }
    public final void handleEvent(final ItemChangeListener source,
                                final PropertyEvent e) {
    }
}
