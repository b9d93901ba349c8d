/*
 * Shows a table of AUX ports from a port model, with two on/off switches for line-facing and
 * radio-facing loopback on the selected port. The model arrives in onResponse under a single model
 * identifier. After that, each change event re-enables the controls and resyncs the table, while
 * switch changes are pushed back into the model. All controls sit in one validity group, so
 * enabling, activation and stopping edits act on them together.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class AuxPortPanel extends ViewPanel implements SettingListener {
   /**
    * Null until onResponse. handleEvent, updateLoopbacks and onSettingChanged dereference it, so
    * events must not arrive before the model is set.
    */
   private PortPanel model = null;
   private final ValidityGroup enabler = new ValidityGroup();
   private final AutoSizeTable auxTable = new AutoSizeTable(true);
   private final JScrollPane tableScroll = new JScrollPane();
   private final cE tableBinder = new cE();
   private final JLabel tableLabel = new JLabel();
   private final JLabel controlsLabel = new JLabel();
   private final JPanel controlsPanel = new JPanel();
   private final JLabel lineLoopbackLabel = new JLabel();
   private final JLabel radioLoopbackLabel = new JLabel();
   private final OnOffPanel lineLoopbackCheck = new OnOffPanel();
   private final OnOffPanel radioLoopbackCheck = new OnOffPanel();
   /**
    * Single identifier returned by computeItems and used to look the port model up in the model
    * set passed to onResponse.
    */
   private static final ModelIdentifier modelKey;
   private static final ModelIdentifier[] modelKeys;

   static {
      modelKey = new ModelIdentifier(ConfigKeys.AUX_CONTROLS, ProtectionLevel.PRIMARY);
      modelKeys = new ModelIdentifier[]{modelKey};
   }

   public AuxPortPanel() {
      this.buildLayout();
   }

   public final ModelIdentifier[] computeItems() {
      return modelKeys;
   }

   public final void onResponse(ModelSet modelSet) {
      // Casts whatever is found under the key to PortPanel. setModel rejects null, so a model set
      // without it fails here, before the handler is registered.
      this.setModel((PortPanel) modelSet.findModel(modelKey));
      this.registerHandler(modelSet);
   }

   private void setModel(PortPanel portPanel) {
      Preconditions.checkNotNull(portPanel);
      this.model = portPanel;
   }

   public final void onReset() {
      // Ends editing in every grouped control before the base reset runs.
      this.enabler.stopAllEditing();
      super.onReset();
   }

   public final void handleEvent(ItemChangeListener itemChangeListener, PropertyEvent event) {
      // Enablement is refreshed on every event, even from an unknown source; the group stays
      // disabled until the model reports it is selectable.
      this.updateLoopbacks();
      if (itemChangeListener == this.model) {
         this.updateTable();
      } else {
         assert false : "Unknown model";

      }
   }

   private void updateTable() {
      // Nothing is synced while the model is not selectable, so the table and switches keep their
      // last state.
      if (this.model.isSelectable()) {
         // Identity checks avoid reinstalling editors and refitting on every event. The table
         // model is swapped, with editors and sizes redone, only when the model hands out a
         // different instance.
         if (this.auxTable.getModel() != this.model.getTableModel()) {
            this.auxTable.setModel(this.model.getTableModel());
            this.tableBinder.installColumnEditors(this.model, this.auxTable);
            this.auxTable.autoFitRowHeight(0, true);
            this.auxTable.autoFitColumn(0, 0, 0, true);
         }

         if (this.auxTable.getSelectionModel() != this.model.getSelectionModel()) {
            this.auxTable.setSelectionModel(this.model.getSelectionModel());
         }

         // Each switch shows on only when its model value equals ON; any other value shows off.
         this.lineLoopbackCheck.setOn(this.model.getLinkedRowCount() == DiagnosticControlState.ON);
         this.radioLoopbackCheck.setOn(this.model.getLinkedRow() == DiagnosticControlState.ON);
      }

   }

   private void updateLoopbacks() {
      boolean loaded = this.model.isSelectable();
      this.enabler.setEnabledFlag(loaded);
   }

   /**
    * The active state of the whole group follows the cursor flag, separately from the enabled flag
    * driven by the model.
    */
   public final void updateCursor(boolean enabled) {
      super.updateCursor(enabled);
      this.enabler.setActive(enabled);
   }

   private void buildLayout() {
      this.enabler.addComponent(this.auxTable);
      this.enabler.addComponent(this.tableScroll);
      this.enabler.addComponent(this.tableLabel);
      this.enabler.addComponent(this.controlsLabel);
      this.enabler.addComponent(this.lineLoopbackLabel);
      this.enabler.addComponent(this.radioLoopbackLabel);
      this.enabler.addComponent(this.lineLoopbackCheck);
      this.enabler.addComponent(this.radioLoopbackCheck);
      // Controls start disabled until a model reports it is selectable.
      this.enabler.setEnabledFlag(false);
      this.auxTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
      this.auxTable.getTableHeader().setReorderingAllowed(false);
      this.auxTable.setName("AuxPortTable");
      this.tableScroll.getViewport().add(this.auxTable);
      this.tableLabel.setText("Select an AUX port to view controls:");
      this.tableLabel.setDisplayedMnemonic('S');
      this.tableLabel.setLabelFor(this.auxTable);
      this.tableLabel.setName("AuxPortLineConfigLabel");
      this.lineLoopbackLabel.setText("Line Facing Loopback:");
      this.lineLoopbackLabel.setDisplayedMnemonic('l');
      this.lineLoopbackLabel.setLabelFor(this.lineLoopbackCheck);
      this.lineLoopbackLabel.setFont(PaletteManager.getDefaultFont());
      // The panel listens to both switches, and onSettingChanged tells them apart by event source.
      this.lineLoopbackCheck.addStateListener(this);
      this.radioLoopbackLabel.setText("Radio Facing Loopback:");
      this.radioLoopbackLabel.setDisplayedMnemonic('r');
      this.radioLoopbackLabel.setLabelFor(this.radioLoopbackCheck);
      this.radioLoopbackLabel.setFont(PaletteManager.getDefaultFont());
      this.radioLoopbackCheck.addStateListener(this);
      this.controlsLabel.setText("Controls for the selected port:");
      this.controlsPanel.setLayout(new FormLayout());
      this.controlsPanel.add(this.lineLoopbackLabel, new GridConstraints(0, 0, 1, 1, (double)0.0F, (double)0.0F, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
      this.controlsPanel.add(this.lineLoopbackCheck, new GridConstraints(1, 0, 1, 1, (double)0.0F, (double)0.0F, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
      this.controlsPanel.add(this.radioLoopbackLabel, new GridConstraints(0, 1, 1, 1, (double)0.0F, (double)0.0F, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
      this.controlsPanel.add(this.radioLoopbackCheck, new GridConstraints(1, 1, 1, 1, (double)0.0F, (double)0.0F, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
      this.setLayout(new FormLayout());
      this.add(this.tableLabel, new GridConstraints(0, 0, 1, 1, (double)0.0F, (double)0.0F, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
      this.add(this.tableScroll, new GridConstraints(0, 1, 1, 1, (double)1.0F, (double)1.0F, 18, 1, new Insets(6, 0, 0, 0), 0, 0));
      this.add(this.controlsLabel, new GridConstraints(1, 0, 1, 1, (double)0.0F, (double)0.0F, 18, 0, new Insets(0, 18, 0, 0), 0, 0));
      this.add(this.controlsPanel, new GridConstraints(1, 1, 1, 1, (double)0.0F, (double)0.0F, 18, 0, new Insets(6, 18, 0, 0), 0, 0));
   }

   public final void onSettingChanged(ActionInfo actionInfo) {
      // The line switch goes to addLinkedRow and the radio switch to setLinkedRow, each with ON or
      // OFF from the switch state; other sources are ignored.
      if (actionInfo.getSource() == this.lineLoopbackCheck) {
         this.model.addLinkedRow(toLoopbackMode(this.lineLoopbackCheck));
      } else if (actionInfo.getSource() == this.radioLoopbackCheck) {
         this.model.setLinkedRow(toLoopbackMode(this.radioLoopbackCheck));
      }

   }

   private static DiagnosticControlState toLoopbackMode(OnOffPanel onOffPanel) {
      return onOffPanel.isOn() ? DiagnosticControlState.ON : DiagnosticControlState.OFF;
   }
}
