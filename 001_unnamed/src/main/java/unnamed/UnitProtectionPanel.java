/*
 * Controller that assembles the protection display for a module from up to four delegate
 * components and exposes it through getItems. The constructor puts each delegate's component into
 * its own holder, registers the delegates as dependents and links, then picks one view: a two-tab
 * module and unit protection view, a module-only view, UnitProtectionTabs, or a plain fallback.
 * The views built inline start disabled. Each onEvent asks the chosen view to update, and of the
 * inline views only the tabbed one does work there, reading the redundancy state to toggle its
 * unit tab, rename its module tab and fill its configuration fields.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class UnitProtectionPanel extends BaseModelController implements TitledComponent {
   private final ContentPanel2 protectionHolder;
   private ProtectionView panel;
   private final ContentPanel2 primaryHolder;
   private final ContentPanel2 secondaryHolder;
   private final ContentPanel2 unitHolder;
   private final RedundancyPanel unitState;
   private final TitledComponent localUnit;
   private final TitledComponent remoteUnit;
   private final TitledComponent protectionDelegate;
   private final RingNode moduleState;


   public UnitProtectionPanel(ModuleContext context, TitledComponent localUnit, TitledComponent remoteUnit, TitledComponent protectionDelegate, TitledComponent unitDelegate, RedundancyPanel unitState, RingNode moduleState) {
      super(context);
      this.protectionHolder = new ContentPanel2();
      this.primaryHolder = new ContentPanel2();
      this.secondaryHolder = new ContentPanel2();
      this.unitHolder = new ContentPanel2();
      this.localUnit = localUnit;
      this.remoteUnit = remoteUnit;
      this.protectionDelegate = protectionDelegate;
      this.moduleState = moduleState;
      this.reportFailureToManager();
      this.addDependent(localUnit, false, false);
      this.addDependent(remoteUnit, false, true);
      this.addDependent(protectionDelegate, false, false);
      this.addDependent(unitDelegate, false, true);
      this.addDependent(unitState, false, false);
      // unitState is stored after its addDependent call but before addLink and buildPanels; the
      // tabbed view reads it through getUnitState on every update.
      this.unitState = unitState;
      this.addLink((Describable2)this.unitState);
      this.addLink(protectionDelegate);
      // buildPanels runs last because the inline views read the holders and delegates through the
      // static accessors as soon as they are built.
      this.buildPanels(localUnit, remoteUnit, protectionDelegate, unitDelegate, unitState);
   }

   private void buildPanels(TitledComponent primary, TitledComponent secondary, TitledComponent protection, TitledComponent unit, RedundancyPanel redundancy) {
      this.primaryHolder.setName("primaryDelegate");
      this.secondaryHolder.setName("secondaryDelegate");
      this.protectionHolder.setName("protectionDelegate");
      // Each holder shows its delegate's component, or its default content when the delegate is
      // null, so a missing secondary still leaves a filled holder.
      this.bindDelegate(this.primaryHolder, primary);
      this.bindDelegate(this.secondaryHolder, secondary);
      this.bindDelegate(this.protectionHolder, protection);
      this.bindDelegate(this.unitHolder, unit);
      // With isEnabled5 true, a LINK_PLAIN module gets the tabbed view and any other module the
      // module-only view; otherwise a non-null secondary selects UnitProtectionTabs, and without
      // one the plain fallback is used.
      if(redundancy.isEnabled5()) {
         if(this.getState()) {
            // The tabbed view never shows the secondary holder, so with assertions enabled this
            // path requires that no secondary delegate was given.
            assert secondary == null;
            this.panel = new ProtectionView() {
               private final JTabbedPane tabs = new JTabbedPane();
               private final ValidityGroup validity = new ValidityGroup();
               private final UnitProtectionConfigPanel config;
               private final GatedPanel unitPanel;


               {
                  this.config = new UnitProtectionConfigPanel();
                  this.unitPanel = new GatedPanel();
                  // Both holders join the validity group, which the overriding setEnabled below
                  // switches together with the panel.
                  this.validity.addComponent(UnitProtectionPanel.getPrimaryHolder(UnitProtectionPanel.this));
                  this.validity.addComponent(UnitProtectionPanel.getUnitHolder(UnitProtectionPanel.this));
                  this.unitPanel.setLayout(new FormLayout());
                  PaletteManager.setPaddedBorder(this.unitPanel);
                  this.unitPanel.add(this.config, LayoutConstraints.cellWithInsets(0, 0, new Insets(0, 0, 12, 0)));
                  this.unitPanel.add(UnitProtectionPanel.getUnitHolder(UnitProtectionPanel.this), LayoutConstraints.cell(0, 1));
                  this.unitPanel.add(new SpacerPanel2(), LayoutConstraints.cellCentered(10, 10));
                  PaletteManager.setPaddedBorder(UnitProtectionPanel.getPrimaryHolder(UnitProtectionPanel.this));
                  this.tabs.addTab("Module", UnitProtectionPanel.getPrimaryHolder(UnitProtectionPanel.this));
                  this.tabs.addTab("Unit Protection", this.unitPanel);
                  this.setLayout(new FormLayout());
                  this.add(this.tabs, LayoutConstraints.cellCentered(0, 0));
                  // The overriding setEnabled already runs here, and validity is set by its field
                  // initializer beforehand, so the group is deactivated too.
                  this.setEnabled(false);
               }

               // Each step first checks that its source is selectable and otherwise leaves the
               // view as it is, so update can run before any data arrives.
               public final void update() {
                  this.updateUnitTabEnabled();
                  this.updateModuleTitle();
                  this.updateConfigState();
               }

               private void updateModuleTitle() {
                  if(UnitProtectionPanel.getProtectionDelegate(UnitProtectionPanel.this).isSelectable()) {
                     // Tab 0 is the Module tab; its title becomes the local unit's caption only
                     // while the protection delegate is selectable.
                     this.tabs.setTitleAt(0, UnitProtectionPanel.getLocalUnit(UnitProtectionPanel.this).getCaption());
                  }

               }

               private void updateConfigState() {
                  if(UnitProtectionPanel.getUnitState(UnitProtectionPanel.this).isSelectable()) {
                     // applyState receives the config panel, which changes only through the
                     // ProtectionListener and StateCallback methods it implements.
                     UnitProtectionPanel.getUnitState(UnitProtectionPanel.this).applyState(this.config);
                  }

               }

               // The unit protection tab is only available while a partner unit exists.
               private void updateUnitTabEnabled() {
                  if(UnitProtectionPanel.getUnitState(UnitProtectionPanel.this).isSelectable()) {
                     boolean partnerPresent = UnitProtectionPanel.getUnitState(UnitProtectionPanel.this).hasPartner();
                     this.tabs.setEnabledAt(1, partnerPresent);
                     // Tab 1 is Unit Protection; if it becomes disabled while selected, selection
                     // falls back to tab 0 so the disabled tab does not stay in view.
                     if(!partnerPresent && this.tabs.getSelectedIndex() == 1) {
                        this.tabs.setSelectedIndex(0);
                     }
                  }

               }

               public final void setEnabled(boolean enabled) {
                  // The validity group is toggled first so its holders follow the panel's enabled
                  // state.
                  this.validity.setActive(enabled);
                  super.setEnabled(enabled);
               }

               final class UnitProtectionConfigPanel extends GatedPanel implements ProtectionListener, StateCallback {
                  private final JTextField primaryField = new JTextField(24);
                  private final JTextField secondaryField = new JTextField(24);
                  /**
                   * Defaults treat this unit as primary, with empty names until the callbacks
                   * supply them.
                   */
                  private boolean localIsPrimary = true;
                  private String localName = "";
                  private String partnerName = "";

                  public UnitProtectionConfigPanel() {
                     this.setLayout(new FormLayout());
                     PaletteManager.setTitledBorder(this, "Unit Protection Configuration");
                     JLabel primaryLabel = new JLabel("Primary:");
                     JLabel secondaryLabel = new JLabel("Secondary:");
                     // Both fields are display-only; updateFields is their only writer.
                     this.primaryField.setEditable(false);
                     this.secondaryField.setEditable(false);
                     this.add(primaryLabel, LayoutConstraints.cellWithInsets(0, 0, new Insets(0, 0, 6, 12)));
                     this.add(this.primaryField, LayoutConstraints.cellWithInsets(1, 0, new Insets(0, 0, 6, 0)));
                     this.add(secondaryLabel, LayoutConstraints.cellWithInsets(0, 1, new Insets(0, 0, 0, 12)));
                     this.add(this.secondaryField, LayoutConstraints.cellWithInsets(1, 1, new Insets(0, 0, 0, 0)));
                  }

                  /**
                   * These three callbacks are ignored; only the active-side and unit callbacks
                   * change the fields.
                   */
                  public final void onEnabledChanged(boolean enabled) {}

                  public final void onVisibleChanged(boolean locked) {}

                  public final void onItemSelected(ProtectionType mode) {}

                  public final void onActiveChanged(boolean primary) {
                     this.localIsPrimary = primary;
                     this.updateFields();
                  }

                  public final void onItemAdded(IpAddress2 unit) {
                     // String concatenation turns a null unit into the text null here, whereas
                     // onItemRemoved substitutes Unknown.
                     this.localName = "" + unit;
                     this.updateFields();
                  }

                  public final void onItemRemoved(IpAddress2 unit) {
                     this.partnerName = unit == null ? "Unknown" : "" + unit;
                     this.updateFields();
                  }

                  private void updateFields() {
                     // Sides swap with the active flag: with localName A, partnerName B and
                     // localIsPrimary false, primary shows "B (Partner Unit)" and secondary "A
                     // (This Unit)".
                     if(this.localIsPrimary) {
                        this.primaryField.setText(this.localText());
                        this.secondaryField.setText(this.partnerText());
                     } else {
                        this.primaryField.setText(this.partnerText());
                        this.secondaryField.setText(this.localText());
                     }
                  }

                  private String partnerText() {
                     return this.partnerName + " (" + "Partner Unit" + ")";
                  }

                  private String localText() {
                     return this.localName + " (" + "This Unit" + ")";
                  }
               }
            };
         } else {
            this.panel = new ProtectionView() {
               {
                  this.setLayout(new FormLayout());
                  this.add(UnitProtectionPanel.getPrimaryHolder(UnitProtectionPanel.this), LayoutConstraints.cellCentered(0, 0));
                  this.setEnabled(false);
               }

               public final void update() {}
            };
         }
      } else if(secondary != null) {
         this.panel = new UnitProtectionTabs(this);
      } else {
         this.panel = new ProtectionView() {
            {
               this.setLayout(new FormLayout());
               this.add(UnitProtectionPanel.getPrimaryHolder(UnitProtectionPanel.this), LayoutConstraints.cellCentered(0, 0));
               this.setEnabled(false);
            }

            public final void update() {}
         };
      }

   }

   private boolean getState() {
      // True only for LINK_PLAIN; inside buildPanels this picks the tabbed view over the
      // module-only one when isEnabled5 holds.
      return this.moduleState.getRange() == ComponentType.LINK_PLAIN;
   }

   public final void start() {
      this.unitHolder.refresh();
      super.start();
   }

   private void bindDelegate(ContentPanel2 holder, TitledComponent delegate) {
      if(delegate == null) {
         // A null delegate leaves the holder on its default content instead of calling getItems.
         holder.showDefault();
      } else {
         holder.setComponent(delegate.getItems());
      }
   }

   public final void onEvent(PropertyEvent event) {
      // Every event, whatever its source, triggers a full update of the current view.
      this.panel.update();
   }

   public final JComponent getItems() {
      // Returns the view chosen in buildPanels, which is the only place panel is assigned.
      return this.panel;
   }

   public final String getCaption() {
      // The caption comes from the module state's name, not from any delegate.
      return this.moduleState.getName();
   }

   /**
    * Static accessors let the anonymous views and UnitProtectionTabs reach the private holders
    * and delegates.
    */
   public static ContentPanel2 getPrimaryHolder(UnitProtectionPanel owner) {
      return owner.primaryHolder;
   }

   public static ContentPanel2 getUnitHolder(UnitProtectionPanel owner) {
      return owner.unitHolder;
   }

   public static TitledComponent getProtectionDelegate(UnitProtectionPanel owner) {
      return owner.protectionDelegate;
   }

   public static TitledComponent getLocalUnit(UnitProtectionPanel owner) {
      return owner.localUnit;
   }

   public static RedundancyPanel getUnitState(UnitProtectionPanel owner) {
      return owner.unitState;
   }

   public static ContentPanel2 getProtectionHolder(UnitProtectionPanel owner) {
      return owner.protectionHolder;
   }

   public static ContentPanel2 getSecondaryHolder(UnitProtectionPanel owner) {
      return owner.secondaryHolder;
   }

   public static RingNode getModuleState(UnitProtectionPanel owner) {
      return owner.moduleState;
   }

   public static TitledComponent getRemoteUnit(UnitProtectionPanel owner) {
      return owner.remoteUnit;
   }

}
