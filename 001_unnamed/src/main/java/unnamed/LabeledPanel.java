/*
 * Panel with an icon-and-title label in grid cell 0,0 and a content panel in cell 1,1 that takes
 * all extra space. The label appears after reset and is hidden again by refresh. computeItems asks
 * for no model items, and the response and event handlers do nothing.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public final class LabeledPanel extends ViewPanel implements ConnectionListener {
    private final JLabel label = new JLabel();
    private final SpacerPanel2 content = new SpacerPanel2();

    public LabeledPanel(final String aTitle, final String anImageName) {
        super();
        label.setText(aTitle);
        label.setIcon(IconLoader.getIcon(this, anImageName));
        label.setHorizontalTextPosition(SwingConstants.RIGHT);
        // Starts hidden until the first reset.
        label.setVisible(false);

        setLayout(new FormLayout());
        add(label, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(content, new GridConstraints(1, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[0];
    }

    public final void onResponse(final ModelSet aSatGroup) {
    }

    public final void handleEvent(final ItemChangeListener aListener, final PropertyEvent aPropEvent) {
    }

    public final void reset() {
        // The base reset runs first, then the label is shown.
        super.reset();
        label.setVisible(true);
    }

    public final void refresh() {
        // Hides the label before the base refresh runs.
        label.setVisible(false);
        super.refresh();
    }
}
