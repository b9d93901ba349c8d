/*
 * Wraps a LockStatusPanel in an enable group and shows a notice when protection controls are
 * unavailable. The public target must be assigned before refreshAll is called. refreshAll first
 * sets enabling and the notice from the target's readiness and visibility. Then, when the target
 * is ready and visible, it copies the target's types and component panels into the link panel.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ProtectionPanel extends JPanel
{

    public ProtectionPanel(boolean first, boolean second)
    {
        enablePanel = new ValidityGroup();
        notice = new JLabel();
        target = null;
        linkPanel = new LockStatusPanel(first, second);
        initLayout();
    }

    public final void refreshAll()
    {
        updateControls();
        // updateControls runs even when the target is not ready, which disables the group;
        // refreshFields then returns early.
        refreshFields();
    }

    private void refreshFields()
    {
        if(!target.isReady())
            return;
        boolean flag = target.isPanelVisible();
        // Runs whether or not the panel is visible; only the copying into the link panel depends
        // on the flag.
        resetTargets();
        if(flag)
        {
            linkPanel.setTxValue(target.getPrimaryType());
            linkPanel.setRxValue(target.getSecondaryType());
            linkPanel.setTxLockComponent(target.getFirstPanel());
            linkPanel.setRxLockComponent(target.getSecondPanel());
            linkPanel.setRxSourceComponent(target.getThirdPanel(), target.restartDependents());
            linkPanel.setContent(target.getPanel());
        }
    }

    private void resetTargets()
    {
        target.getLabel(0);
        target.getLabel(1);
    }

    private void updateControls()
    {
        enablePanel.setEnabledFlag(target.isReady() && target.isPanelVisible());
        notice.setVisible(!target.isPanelVisible());
    }

    public final void setEnabled(boolean flag)
    {
        enablePanel.setActive(flag);
        super.setEnabled(flag);
    }

    private void initLayout()
    {
        enablePanel.addComponent(linkPanel);
        // Starts disabled until refreshAll finds a target that is both ready and visible.
        enablePanel.setEnabledFlag(false);
        setLayout(new FormLayout());
        PaletteManager.setTitledBorder(linkPanel, "Protected Link");
        notice.setIcon(IconLoader.getIcon(this, "information24.gif"));
        notice.setText("Protection controls are unavailable.  Some fields have been disabled.");
        // Hidden until updateControls sees that the target panel is not visible.
        notice.setVisible(false);
        add(notice, new GridConstraints(0, 0, 4, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        setLayout(new FormLayout());
        add(linkPanel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        add(new SpacerPanel2(), new GridConstraints(0, 2, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    }

    private final ValidityGroup enablePanel;
    private final LockStatusPanel linkPanel;
    private final JLabel notice;
    public DualPanelView target;
}
