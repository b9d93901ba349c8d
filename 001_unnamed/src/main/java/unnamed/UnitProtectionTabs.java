/*
 * Shows the owner panel's three holders (protection, primary and secondary) as tabs and groups
 * them in a ValidityGroup that is active only while this view is enabled. update() rebuilds the
 * tab titles from the owner's module, unit and state. It also enables the primary and secondary
 * tabs from the defaults of the first two module state entries.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

public final class UnitProtectionTabs extends ProtectionView {
   private final JTabbedPane tabs;
   private final ValidityGroup validity;
   private final UnitProtectionPanel owner;


   public UnitProtectionTabs(UnitProtectionPanel owner) {
      this.owner = owner;
      this.tabs = new JTabbedPane();
      this.validity = new ValidityGroup();
      this.validity.addComponent(UnitProtectionPanel.getProtectionHolder(owner));
      this.validity.addComponent(UnitProtectionPanel.getPrimaryHolder(owner));
      this.validity.addComponent(UnitProtectionPanel.getSecondaryHolder(owner));
      this.validity.setActive(false);
      UnitProtectionPanel.getProtectionHolder(owner).setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      UnitProtectionPanel.getPrimaryHolder(owner).setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      UnitProtectionPanel.getSecondaryHolder(owner).setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      this.tabs.addTab("Protection", UnitProtectionPanel.getProtectionHolder(owner));
      this.tabs.addTab("Primary", UnitProtectionPanel.getPrimaryHolder(owner));
      this.tabs.addTab("Secondary", UnitProtectionPanel.getSecondaryHolder(owner));
      this.setLayout(new FormLayout());
      this.add(this.tabs, LayoutConstraints.cellCentered(0, 0));
      // This also deactivates the validity group, through the override below.
      this.setEnabled(false);
   }

   public final void setEnabled(boolean enabled) {
      // Keeps the validity group in step with the enabled state, so validation only runs while the
      // view can be edited.
      this.validity.setActive(enabled);
      super.setEnabled(enabled);
   }

   public final void update() {
      this.updateTitles();
   }

   private void updateTitles() {
      // Tab indices 0 to 2 follow the addTab order in the constructor; reordering the tabs means
      // changing these indices too.
      this.tabs.setTitleAt(0, UnitProtectionPanel.getModuleState(this.owner).getName() + "  [Protection]");
      this.tabs.setTitleAt(1, UnitProtectionPanel.getLocalUnit(this.owner).getCaption() + "  [" + UnitProtectionPanel.getUnitState(this.owner).getLabel() + "]");
      // Needs the module state to have at least two entries; index 0 controls the primary tab and
      // index 1 the secondary tab.
      this.tabs.setEnabledAt(1, UnitProtectionPanel.getModuleState(this.owner).getState()[0].getDefaults().enabled);
      this.tabs.setTitleAt(2, UnitProtectionPanel.getRemoteUnit(this.owner).getCaption() + "  [" + UnitProtectionPanel.getUnitState(this.owner).getCode() + "]");
      this.tabs.setEnabledAt(2, UnitProtectionPanel.getModuleState(this.owner).getState()[1].getDefaults().enabled);
   }
}
