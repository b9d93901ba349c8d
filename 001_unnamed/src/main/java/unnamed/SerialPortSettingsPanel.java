/*
 * Settings view for auxiliary serial ports: a port table above an async group (interface type,
 * rate, format) and a sync group (clock source, Rx and Tx phase). computeItems names the one model
 * needed, and onResponse stores it and registers for events. From then on handleEvent enables
 * sections by the model's selectable state and selected kind, and for the model's own events it
 * reloads the table, combos and radios. User input flows back through PanelActionHandler, attached
 * by reset and detached by refresh, which sends each control's event through dispatchAction to the
 * matching model setter. RadioGroupSelector translates between radio buttons and model values.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableModel;

public class SerialPortSettingsPanel extends ViewPanel
{
   /**
    * The one key this panel requests; onResponse must look the model up with the same key that
    * computeItems returns.
    */
   private static final ModelIdentifier modelId = new ModelIdentifier(
      ConfigKeys.AUX_PORTS, ProtectionLevel.PRIMARY);

   /**
    * Set only in onResponse and used by every update and dispatch method, so no event or user
    * action may reach the panel before onResponse has run.
    */
   private ConfigTable model;

   /**
    * One shared instance, so refresh removes exactly the listener that reset added.
    */
   private final PanelActionHandler actionHandler = new PanelActionHandler();

   /**
    * Contains all "port" components
    */
   private final ValidityGroup portSection = new ValidityGroup();

   /**
    * Contains all Async components
    */
   private final ValidityGroup asyncSection = new ValidityGroup();

   /**
    * Contains all Sync components
    */
   private final ValidityGroup syncSection = new ValidityGroup();

   private final JScrollPane tableScroll = new JScrollPane();

   private final AutoSizeTable portTable = new AutoSizeTable(false);

   private final cE tableSelection = new cE();

   /**
    * The eight radios form four pairs: clock source, Rx phase, Tx phase and interface type.
    * buildLayout joins each pair into one RadioGroupSelector.
    */
   private final JRadioButton syncExternalRadio = new JRadioButton();

   private final JRadioButton syncInternalRadio = new JRadioButton();

   private final JRadioButton syncRisingRadio = new JRadioButton();

   private final JRadioButton syncFallingRadio = new JRadioButton();

   private final JRadioButton syncTxRisingRadio = new JRadioButton();

   private final JRadioButton syncTxFallingRadio = new JRadioButton();

   private final JRadioButton asyncRs232Radio = new JRadioButton();

   private final JRadioButton asyncRs422Radio = new JRadioButton();

   private final WComboBox asyncRateCombo = new WComboBox();

   private final WComboBox asyncFormatCombo = new WComboBox();

   private final RadioGroupSelector syncSourceGroup = new RadioGroupSelector();

   private final RadioGroupSelector rxPhaseGroup = new RadioGroupSelector();

   private final RadioGroupSelector txPhaseGroup = new RadioGroupSelector();

   private final RadioGroupSelector asyncTypeGroup = new RadioGroupSelector();

   /**
    * buildLayout leaves every section disabled, so nothing is editable until an event reports a
    * selectable model.
    */
   public SerialPortSettingsPanel()
   {
      buildLayout();
      setComponentNames();
   }//constructor

   public void onReset()
   {
      portSection.stopAllEditing();
      asyncSection.stopAllEditing();
      syncSection.stopAllEditing();
      super.onReset();
   }//onReset


   public final ModelIdentifier[] computeItems()
   {
      return new ModelIdentifier[]
         {
            modelId,
         };
   }//computeItems


   public final void onResponse(ModelSet context)
   {
      // The model passes setPortModel's not-null check and is stored before registerHandler, so
      // any event delivered after registration finds it set.
      setPortModel((ConfigTable) context.findModel(modelId));
      registerHandler(context);
   }//onResponse


   private void setPortModel(ConfigTable model)
   {
      Preconditions.notNull(model);
      this.model = model;
   }//setPortModel
   //---------------------------------------------------
   // Update from Model
   //---------------------------------------------------


   public void handleEvent(ItemChangeListener port, PropertyEvent evt)
   {
      // Enable state is recomputed for every event, whatever its source; control values are
      // reloaded only for events from the port model.
      updateEnableState();
      if (port == model)
      {
         updateControls();
      }
   }//handleEvent


   /**
    * Updates all control components from the model
    */
   private void updateControls()
   {
      // While the model is not selectable nothing is refreshed, and updateEnableState has already
      // disabled all three sections for that state.
      if (model.isSelectable())
      {
         updateTable();
         updateSettings();
         updateSelections();
      }
   }//updateControls


   /**
    * Sets stored value of selected async fields
    */
   private void updateSettings()
   {
      setComboModel(asyncRateCombo, model.getState());
      setComboModel(asyncFormatCombo, model.getNameModel());
      // The model's value must be one of the two registered interface types, or select fails.
      asyncTypeGroup.select(model.getRowValue());
      // Re-validates the rate text after the rate combo model may have been replaced.
      updateRateColor();
   }//updateSettings


   /**
    * Validity comes from model.acceptsValue applied to the raw editor text, not the combo's
    * selected item: accepted text is drawn black, rejected text red. Runs after each model update
    * and on each rate edit routed through dispatchAction.
    */
   private void updateRateColor()
   {
      LimitedTextField rateEditor = asyncRateCombo.getEditorPanel();
      String text = rateEditor.getText();
      boolean validRate = model.acceptsValue(text);
      rateEditor.setForeground(colorFor(validRate));
   }//updateRateColor


   private static Color colorFor(boolean b)
   {
      if (b)
      {
         return Color.BLACK;
      }
      else
      {
         return Color.RED;
      }
   }//colorFor


   private static void setComboModel(
      WComboBox editor,
      ComboBoxModel options)
   {
      // Identity comparison: when the model hands back the same ComboBoxModel instance, the editor
      // keeps its current model, selection and text untouched.
      if (editor.getModel() != options)
      {
         editor.setModel(options);
      }
   } //setComboModel


   /**
    * Sets values of enabled optional fields
    */
   private void updateSelections()
   {
      // Each value must be registered in its group (EXTERNAL or INTERNAL, FALLING or RISING),
      // because select finds the button by value.
      syncSourceGroup.select(model.getRowConfig());
      rxPhaseGroup.select(model.getRowSetting());
      txPhaseGroup.select(model.getRowOption());
   }


   private void updateTable()
   {
      TableModel tdm = model.getTableModel();
      // Column editors and sizing are applied only when a different TableModel instance arrives;
      // repeated events with the same model skip the refit.
      if (portTable.getModel() != tdm)
      {
         portTable.setModel(tdm);
         tableSelection.installColumnEditors(model, portTable);
         portTable.autoFitRowHeight(4, false);
         portTable.autoFitColumn(0, 0, 5, true);
         portTable.autoFitColumn(1, 0, 5, true);
         portTable.autoFitColumn(3, 70, 5, true);
         portTable.autoFitColumn(4, 70, 5, true);
      }
      ListSelectionModel csm = model.getSelectionModel();
      // The table adopts the model's own ListSelectionModel, so a row picked in the table is the
      // selection the model reports, and the reverse.
      if (portTable.getSelectionModel() != csm)
      {
         portTable.setSelectionModel(csm);
      }
   }//updateTable


   private void updateEnableState()
   {
      // Example: a selectable model whose kind is SYNC enables the port and sync sections and
      // disables async, and ASYNC swaps the last two. A non-selectable model disables all three.
      // Any other kind leaves only the port section enabled.
      boolean portsInitialized = this.model.isSelectable();
      this.portSection.setEnabledFlag(portsInitialized);
      this.asyncSection.setEnabledFlag(
         portsInitialized
          && (this.model.getSelectedKind() == ChannelMode.ASYNC));
      this.syncSection.setEnabledFlag(
         portsInitialized
          && (this.model.getSelectedKind() == ChannelMode.SYNC));
   }//updateEnableState


   public final void updateCursor(boolean b)
   {
      super.updateCursor(b);
      portSection.setActive(b);
      asyncSection.setActive(b);
      syncSection.setActive(b);
   }//updateCursor


   //---------------------------------------------------
   // Component construction
   //---------------------------------------------------


   private void buildLayout()
   {
      JLabel portTableLabel = new JLabel("Auxiliary Ports:");
      JLabel asyncTypeLabel = new JLabel("Port Type:");
      JLabel asyncRateLabel = new JLabel("Port Rate (bps):");
      JLabel asyncFormatLabel = new JLabel("Format Options:");
      JLabel syncSourceLabel = new JLabel("Clock Source:");
      JLabel syncRxPhaseLabel = new JLabel("Rx Clock Phase:");
      JLabel syncTxPhaseLabel = new JLabel("Tx Clock Phase:");

      // Membership decides which components updateEnableState toggles together; the labels are
      // members too, so they follow their controls.
      portSection.addComponent(portTableLabel);
      portSection.addComponent(portTable);
      portSection.addComponent(tableScroll);
      portSection.setEnabledFlag(false);
      asyncSection.addComponent(asyncRs232Radio);
      asyncSection.addComponent(asyncRs422Radio);
      asyncSection.addComponent(asyncRateCombo);
      asyncSection.addComponent(asyncFormatCombo);
      asyncSection.addComponent(asyncTypeLabel);
      asyncSection.addComponent(asyncRateLabel);
      asyncSection.addComponent(asyncFormatLabel);
      asyncSection.setEnabledFlag(false);
      syncSection.addComponent(syncExternalRadio);
      syncSection.addComponent(syncInternalRadio);
      syncSection.addComponent(syncFallingRadio);
      syncSection.addComponent(syncRisingRadio);
      syncSection.addComponent(syncTxFallingRadio);
      syncSection.addComponent(syncTxRisingRadio);
      syncSection.addComponent(syncSourceLabel);
      syncSection.addComponent(syncRxPhaseLabel);
      syncSection.addComponent(syncTxPhaseLabel);
      syncSection.setEnabledFlag(false);

      // setLabelFor gives focus to the named component when the mnemonic is used. For the sync
      // pairs that is the option labeled default; for port type it is RS232.
      portTableLabel.setDisplayedMnemonic('A');
      portTableLabel.setLabelFor(portTable);
      syncSourceLabel.setDisplayedMnemonic('S');
      syncSourceLabel.setLabelFor(syncInternalRadio);
      syncRxPhaseLabel.setDisplayedMnemonic('R');
      syncRxPhaseLabel.setLabelFor(syncRisingRadio);
      syncTxPhaseLabel.setDisplayedMnemonic('X');
      syncTxPhaseLabel.setLabelFor(syncTxRisingRadio);
      asyncTypeLabel.setDisplayedMnemonic('P');
      asyncTypeLabel.setLabelFor(asyncRs232Radio);
      asyncRateLabel.setDisplayedMnemonic('O');
      asyncRateLabel.setLabelFor(asyncRateCombo);
      asyncFormatLabel.setDisplayedMnemonic('M');
      asyncFormatLabel.setLabelFor(asyncFormatCombo);

      // The table sits in the scroll pane's viewport; only the scroll pane is added to the panel
      // below.
      tableScroll.getViewport().add(portTable);
      tableScroll.setMinimumSize(new Dimension(40, 160));
      tableScroll.setPreferredSize(new Dimension(50, 160));

      // Each settings group gets a titled border with 12 pixels of empty padding inside on every
      // side.
      CompoundBorder aarb = BorderFactory.createCompoundBorder(
         BorderFactory.createTitledBorder("Async Port Settings"),
         BorderFactory.createEmptyBorder(12, 12, 12, 12));
      CompoundBorder sprb = BorderFactory.createCompoundBorder(
         BorderFactory.createTitledBorder("Sync Port Settings"),
         BorderFactory.createEmptyBorder(12, 12, 12, 12));

      // An empty border of 2 pixels top, 0 left, 2 bottom and 2 right replaces each radio's
      // default border.
      Border portDataBorder = BorderFactory.createEmptyBorder(2, 0, 2, 2);

      asyncRs232Radio.setText("RS232 / V.24");
      asyncRs232Radio.setBorder(portDataBorder);
      asyncRs422Radio.setText("RS422 / V.11");
      asyncRs422Radio.setBorder(portDataBorder);

      syncExternalRadio.setText("External");
      syncExternalRadio.setBorder(portDataBorder);
      syncInternalRadio.setText("Internal (default)");
      syncInternalRadio.setBorder(portDataBorder);
      syncRisingRadio.setText("Rising (default)");
      syncRisingRadio.setBorder(portDataBorder);
      syncFallingRadio.setText("Falling");
      syncFallingRadio.setBorder(portDataBorder);
      syncTxRisingRadio.setText("Rising (default)");
      syncTxRisingRadio.setBorder(portDataBorder);
      syncTxFallingRadio.setText("Falling");
      syncTxFallingRadio.setBorder(portDataBorder);

      // A rate can be typed as well as picked; updateRateColor reads and colors this editor's
      // text.
      asyncRateCombo.setEditable(true);
      asyncRateCombo.getEditorPanel().setMaxLength(6);
      asyncRateCombo.getEditorPanel().ignoreFocus = true;
      asyncRateCombo.getEditorPanel().editable = true;

      // Wrapper holding the rate combo with a SpacerPanel2 beside it; the async group places this
      // wrapper, not the combo.
      JPanel refClockRateComboEditor = new JPanel();
      refClockRateComboEditor.setLayout(new FormLayout());
      refClockRateComboEditor.add(asyncRateCombo,
                                  new GridConstraints(
         0, 0, 1, 1, 0.0, 0.0, 18, 2,
         new Insets(0, 0, 0, 0),
         0, 0));
      SpacerPanel2 grab = new SpacerPanel2();
      refClockRateComboEditor.add(grab, new GridConstraints(
         0, 1, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 0, 0),
         80, 0));

      // Each radio is registered with the value that select accepts from the model and getSelected
      // returns to dispatchAction.
      syncSourceGroup.addOption(syncExternalRadio, GroupSource.EXTERNAL);
      syncSourceGroup.addOption(syncInternalRadio, GroupSource.INTERNAL);
      rxPhaseGroup.addOption(syncFallingRadio, EdgeType.FALLING);
      rxPhaseGroup.addOption(syncRisingRadio, EdgeType.RISING);
      txPhaseGroup.addOption(syncTxFallingRadio, EdgeType.FALLING);
      txPhaseGroup.addOption(syncTxRisingRadio, EdgeType.RISING);
      asyncTypeGroup.addOption(asyncRs232Radio, InterfaceType.rs232);
      asyncTypeGroup.addOption(asyncRs422Radio, InterfaceType.rs422);

      // Async group: type, rate and format, each a label followed by its controls.
      JPanel asyncAttrPanel = new JPanel();
      asyncAttrPanel.setLayout(new FormLayout());
      asyncAttrPanel.setBorder(aarb);
      asyncAttrPanel.add(asyncTypeLabel,
                         new GridConstraints(
         0, 0, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 6, 12),
         0, 0));
      asyncAttrPanel.add(asyncRs232Radio,
                         new GridConstraints(
         1, 0, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 6, 6),
         0, 0));
      asyncAttrPanel.add(asyncRs422Radio,
                         new GridConstraints(
         2, 0, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 6, 0),
         0, 0));
      asyncAttrPanel.add(asyncRateLabel,
                         new GridConstraints(
         0, 2, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 6, 12),
         0, 0));
      asyncAttrPanel.add(refClockRateComboEditor,
                         new GridConstraints(
         1, 2, 2, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 6, 0),
         0, 0));
      asyncAttrPanel.add(asyncFormatLabel,
                         new GridConstraints(
         0, 4, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 0, 12),
         0, 0));
      asyncAttrPanel.add(asyncFormatCombo,
                         new GridConstraints(
         1, 4, 2, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 0, 0),
         0, 0));
      asyncAttrPanel.add(new SpacerPanel2(),
                         new GridConstraints(
         10, 10, 1, 1, 1.0, 1.0, 18, 1,
         new Insets(0, 0, 0, 0),
         0, 0));

      // Sync group with the same label-then-controls pattern for clock source, Rx phase and Tx
      // phase. In each pair the option labeled default is placed first under its label.
      JPanel syncAttrPanel = new JPanel();
      syncAttrPanel.setLayout(new FormLayout());
      syncAttrPanel.setBorder(sprb);
      syncAttrPanel.add(syncSourceLabel,
                        new GridConstraints(
         2, 0, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 6, 12),
         0, 0));
      syncAttrPanel.add(syncInternalRadio,
                        new GridConstraints(
         3, 0, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 5, 6),
         0, 0));
      syncAttrPanel.add(syncExternalRadio,
                        new GridConstraints(
         4, 0, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 5, 0),
         0, 0));
      syncAttrPanel.add(syncRxPhaseLabel,
                        new GridConstraints(
         2, 2, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 6, 12),
         0, 0));
      syncAttrPanel.add(syncRisingRadio,
                        new GridConstraints(
         3, 2, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 5, 6),
         0, 0));
      syncAttrPanel.add(syncFallingRadio,
                        new GridConstraints(
         4, 2, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 5, 0),
         0, 0));
      syncAttrPanel.add(syncTxPhaseLabel,
                        new GridConstraints(
         2, 4, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 6, 12),
         0, 0));
      syncAttrPanel.add(syncTxRisingRadio,
                        new GridConstraints(
         3, 4, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 5, 6),
         0, 0));
      syncAttrPanel.add(syncTxFallingRadio,
                        new GridConstraints(
         4, 4, 1, 1, 0.0, 0.0, 18, 0,
         new Insets(0, 0, 5, 0),
         0, 0));
      syncAttrPanel.add(new SpacerPanel2(),
                        new GridConstraints(
         10, 10, 1, 1, 0.0, 0.0, 18, 1,
         new Insets(0, 0, 0, 0),
         0, 0));
      syncAttrPanel.add(new SpacerPanel2(),
                        new GridConstraints(
         10, 10, 1, 1, 1.0, 1.0, 18, 1,
         new Insets(0, 0, 0, 0),
         0, 0));

      JPanel settingsPanel = new JPanel();
      settingsPanel.setLayout(new FormLayout());
      settingsPanel.add(asyncAttrPanel,
                        new GridConstraints(
         0, 0, 1, 1, 0.0, 0.0, 18, 3,
         new Insets(0, 0, 0, 12),
         0, 0));
      settingsPanel.add(syncAttrPanel,
                        new GridConstraints(
         1, 0, 1, 1, 0.0, 0.0, 18, 3,
         new Insets(0, 0, 0, 0),
         0, 0));
      settingsPanel.add(new SpacerPanel2(),
                        new GridConstraints(
         10, 10, 1, 1, 1.0, 1.0, 18, 1,
         new Insets(0, 0, 0, 0),
         0, 0));

      // The panel holds the table label, the scrolling table and the settings panel, in that
      // order.
      setLayout(new FormLayout());
      add(portTableLabel,
          new GridConstraints(
         0, 0, 1, 1, 1.0, 0.0, 18, 1,
         new Insets(0, 0, 6, 0),
         0, 0));
      add(tableScroll,
          new GridConstraints(
         0, 1, 1, 1, 1.0, 0.0, 18, 1,
         new Insets(0, 0, 12, 0),
         0, 0));
      add(settingsPanel,
          new GridConstraints(
         0, 2, 1, 1, 1.0, 1.0, 18, 1,
         new Insets(0, 0, 0, 0),
         0, 0));
   }//buildLayout


   private void setComponentNames()
   {
      // Gives each input control a fixed name readable through getName; the labels, scroll pane
      // and combo editors stay unnamed.
      portTable.setName("portTable");

      asyncRs232Radio.setName("asyncTypeRS232Radio");
      asyncRs422Radio.setName("asyncTypeRS422Radio");
      asyncRateCombo.setName("asyncRateCombo");
      asyncFormatCombo.setName("asyncFormatCombo");
      syncExternalRadio.setName("syncClockSourceExternalRadio");
      syncInternalRadio.setName("syncClockSourceInternalRadio");
      syncFallingRadio.setName("syncRxClockPhaseFallingRadio");
      syncRisingRadio.setName("syncRxClockPhaseRisingRadio");
      syncTxFallingRadio.setName("syncTxClockPhaseFallingRadio");
      syncTxRisingRadio.setName("syncTxClockPhaseRisingRadio");
   }//setComponentNames


   /**
    * Removes the action handler from all input controls.
    */
   public final void refresh()
   {
      // Swing ignores removal of a radio listener that is not registered, so this has no effect on
      // the radios if reset has not run. The rate editor is detached through the undo-listener
      // call that matches reset.
      this.asyncRs232Radio.removeActionListener(this.actionHandler);
      this.asyncRs422Radio.removeActionListener(this.actionHandler);
      this.asyncRateCombo.getEditorPanel()
          .removeUndoListener(this.actionHandler);
      this.syncExternalRadio.removeActionListener(this.actionHandler);
      this.syncInternalRadio.removeActionListener(this.actionHandler);
      this.syncFallingRadio.removeActionListener(this.actionHandler);
      this.syncRisingRadio.removeActionListener(this.actionHandler);
      this.syncTxFallingRadio.removeActionListener(this.actionHandler);
      this.syncTxRisingRadio.removeActionListener(this.actionHandler);
   }

   /**
    * Registers the action handler on all input controls.
    */
   public final void reset()
   {
      // Swing keeps duplicate listeners, so reset and refresh must alternate: two resets in a row
      // would deliver each radio click to dispatchAction twice.
      this.asyncRs232Radio.addActionListener(this.actionHandler);
      this.asyncRs422Radio.addActionListener(this.actionHandler);
      this.asyncRateCombo.getEditorPanel()
          .addUndoListener(this.actionHandler);
      this.syncExternalRadio.addActionListener(this.actionHandler);
      this.syncInternalRadio.addActionListener(this.actionHandler);
      this.syncFallingRadio.addActionListener(this.actionHandler);
      this.syncRisingRadio.addActionListener(this.actionHandler);
      this.syncTxFallingRadio.addActionListener(this.actionHandler);
      this.syncTxRisingRadio.addActionListener(this.actionHandler);
   }

   /**
    * Pushes the value of the changed control into the model.
    */
   private void dispatchAction(Object src)
   {
      // A radio's ActionEvent arrives after Swing has selected that radio, so getSelected already
      // returns the new choice. For example, clicking syncFallingRadio makes rxPhaseGroup return
      // EdgeType.FALLING, which goes to setRowSetting. Any source not listed here falls through
      // with no effect.
      if (src == this.asyncRs232Radio
         || src == this.asyncRs422Radio)
      {
         this.model.setRowValue(
            (InterfaceType) this.asyncTypeGroup.getSelected());
      }//if
      else
      if (src == this.syncExternalRadio
         || src == this.syncInternalRadio)
      {
         this.model.setRowConfig(
            (GroupSource) this.syncSourceGroup.getSelected());
      }//if
      else
      if (src == this.syncFallingRadio
         || src == this.syncRisingRadio)
      {
         this.model.setRowSetting(
            (EdgeType) this.rxPhaseGroup.getSelected());
      }//if
      else
      if (src == this.syncTxFallingRadio
         || src == this.syncTxRisingRadio)
      {
         this.model.setRowOption(
            (EdgeType) this.txPhaseGroup.getSelected());
      }
      else
      if (src == this.asyncRateCombo.getEditorPanel())
      {
         // On this path a rate edit only recolors the text.
         this.updateRateColor();
      }
   }//dispatchAction



   /**
    * Radio action events and SettingListener callbacks both reduce to their source object and
    * share dispatchAction.
    */
   private final class PanelActionHandler
      implements ActionListener, SettingListener
   {

      public final void actionPerformed(ActionEvent evt)
      {
         dispatchAction(evt.getSource());
      }//actionPerformed


      public final void onSettingChanged(ActionInfo info)
      {
         dispatchAction(info.getSource());
      }
   }//class

   /**
    * Maps the radio buttons of one group to values and back.
    */
   private final class RadioGroupSelector
   {

      private RadioGroupSelector()
      {}

      public final void addOption(JRadioButton choice, Object handle)
      {
         // Both arguments must be non-null. The ButtonGroup lets at most one of its buttons be
         // selected, and the two maps allow lookup in either direction. A second button with the
         // same value replaces the first in buttonByValue.
         Preconditions.bothNotNull(choice, handle);
         group.add(choice);
         valueByButton.put(choice, handle);
         buttonByValue.put(handle, choice);
      }//addOption


      public final void select(Object handle)
      {
         Preconditions.notNull(handle);
         // For a value never passed to addOption the map returns null, and setSelected throws
         // NullPointerException. setSelected fires no ActionEvent, so a model-driven selection
         // does not loop back into dispatchAction.
         JRadioButton button = (JRadioButton) buttonByValue.get(handle);
         button.setSelected(true);
      }//select


      public final Object getSelected()
      {
         // Returns the value of the first selected button, in the order added. With none selected
         // it returns null, and the assertion reports that only when assertions are enabled.
         for (Enumeration e = group.getElements(); e.hasMoreElements();)
         {
            JRadioButton radio = (JRadioButton) e.nextElement();
            boolean selected = radio.isSelected();
            if (selected)
            {
               return valueByButton.get(radio);
            }
         }
         assert false : "Nothing is selected!";
         return null;
      }//getSelected

      private final ButtonGroup group = new ButtonGroup();

      /**
       * Button-to-value map read by getSelected; buttonByValue is its inverse, used by select.
       */
      private final Map valueByButton = new HashMap();

      private final Map buttonByValue = new HashMap();
   }//class
}//class
