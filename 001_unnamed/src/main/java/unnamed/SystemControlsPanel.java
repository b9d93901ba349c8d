package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The diagnostic controls of the selected module: the loopback and Tx mute controls of a radio
 * plug-in (its DETAIL_PANEL), or the protection controls and the two plug-ins of a ring (its
 * PROTECTION_TABS). A module with neither shows a notice.
 */
public final class SystemControlsPanel extends ViewPanel {
    private static final ModelIdentifier detailKey =
        new ModelIdentifier(ConfigKeys.DETAIL_PANEL, ProtectionLevel.LOCAL_ONLY);
    private static final ModelIdentifier tabsKey =
        new ModelIdentifier(ConfigKeys.PROTECTION_TABS, ProtectionLevel.LOCAL_ONLY);

    private final JPanel holder = new JPanel(new BorderLayout());
    private final JLabel noControls = new JLabel("The selected module has no diagnostic controls.",
        IconLoader.getIcon(this, "information24.gif"), JLabel.LEFT);
    private ControlView controls = null;

    public SystemControlsPanel() {
        setLayout(new BorderLayout());
        holder.setName("SystemControls");
        add(holder, BorderLayout.CENTER);
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { detailKey, tabsKey };
    }

    public final void onResponse(ModelSet models) {
        // A radio plug-in's detail panel wins. The ring tabs are used only when there is none.
        controls = (ControlView) models.findModel(detailKey);
        if (controls == null) {
            controls = (ControlView) models.findModel(tabsKey);
        }
        registerHandler(models);
    }

    /** The controls' component and title are read again on every change of their model. */
    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        // The holder is rebuilt on every change, so it holds only the current view or the notice.
        holder.removeAll();
        // Controls that are not selectable show the notice, as a module without controls does.
        if (controls != null && controls.isSelectable()) {
            Component view = controls.getState();
            holder.setBorder(BorderFactory.createTitledBorder(controls.getDisplayText()));
            holder.add(view, BorderLayout.CENTER);
            // The new view takes its enabled state here, because updateCursor reaches only the
            // view present at that time.
            view.setEnabled(locked);
        } else {
            holder.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
            holder.add(noControls, BorderLayout.NORTH);
        }
        // The children changed after display, so layout and paint are redone.
        holder.revalidate();
        holder.repaint();
    }

    /** A module without controls has no model to report a change: its notice is shown at start. */
    public final void onReset2() {
        // handleEvent reads neither argument, so nulls are passed.
        handleEvent(null, null);
    }

    public final void updateCursor(boolean editable) {
        super.updateCursor(editable);
        if (controls != null) {
            // Only the view present now is changed; handleEvent sets the state of later views.
            controls.getState().setEnabled(editable);
        }
    }
}
