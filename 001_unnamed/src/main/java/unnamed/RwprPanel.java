/*
 * Builds and drives a Swing settings panel for channel capacity, mode of operation, link
 * aggregation, Ethernet ports, frame size and an RWPR tab, kept in step with five configuration
 * models. computeItems reports the model keys the panel needs. onResponse looks the models up,
 * binds them and passes the set to registerHandler. Each later handleEvent first recomputes which
 * controls are enabled, then refreshes the controls of whichever model changed. User input flows
 * the other way through one shared ActionListener into handleAction, which writes into the bound
 * models. Two ValidityGroups gate the controls: one until the core models are loaded, the other
 * also on transparent mode.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Every control is a final field so that listeners, groups and layout all refer to the same
 * instances. The model fields stay null until onResponse binds them, so handlers that dereference
 * them depend on a response having arrived first.
 */
public final class RwprPanel
    extends ViewPanel {

  // Panel data
  private ChannelCapacityModel bridgeModel = null;
  /**
   * Supplies both the operation kind (transparent, mixed, VLAN) and the aggregation mode.
   * updateChannel reads both, and handleAction writes both.
   */
  private CompositeSetting channelModel = null;
  private PortTablePanel portModel = null;
  private PortRangeModel frameModel = null;
  /**
   * Drives the RWPR tab: whether it is shown, the bridge ID text, the priority spinner and the
   * RSTP port table.
   */
  private RwprTableController circuitModel = null;

  // Disable until port loaded
  private final ValidityGroup portEnablers = new ValidityGroup();
  /**
   * Gates only the aggregation radios and their panel. It is enabled only when the port group
   * would be and the operation kind is transparent; see updateEnabledState.
   */
  private final ValidityGroup channelEnablers = new ValidityGroup();

  // Configuration keys
  private static final ModelIdentifier bridgeKey =
      new ModelIdentifier(ConfigKeys.CHANNEL_CAPACITY, ProtectionLevel.PRIMARY);
  /**
   * Every key uses ProtectionLevel.PRIMARY. onResponse looks each model up by its key and casts
   * it, so each key here must match the type cast there.
   */
  private static final ModelIdentifier channelKey =
      new ModelIdentifier(ConfigKeys.OPERATION_MODE, ProtectionLevel.PRIMARY);
  private static final ModelIdentifier portKey =
      new ModelIdentifier(ConfigKeys.ETHERNET_PORTS, ProtectionLevel.PRIMARY);
  private static final ModelIdentifier frameKey =
      new ModelIdentifier(ConfigKeys.MAX_FRAME_SIZE, ProtectionLevel.PRIMARY);
  private static final ModelIdentifier circuitKey =
      new ModelIdentifier(ConfigKeys.RWPR_BRIDGE, ProtectionLevel.PRIMARY);
  /**
   * Returned as-is by computeItems, in the order bridge, channel, port, frame, circuit.
   */
  private static final ModelIdentifier[] modelKeys =
      new ModelIdentifier[] {
          bridgeKey, channelKey, portKey, frameKey, circuitKey };

  // Channel capacity
  private final JLabel capacityLabel = new JLabel();
  private final JLabel capacityTypeLabel = new JLabel();
  /**
   * Its model is replaced from bridgeModel in updateBridge. Its items are drawn by portRenderer,
   * which is attached in initComponents.
   */
  private final JComboBox capacityTypeCombo = new JComboBox();
  private final JLabel channel1Label = new JLabel();
  /**
   * Bound to bridgeModel.getChannel1Model(). updateZeroCapacityWarning reads that same model's
   * value as a BigDecimal.
   */
  private final RangeSpinner channel1Spinner = new RangeSpinner();
  private final JLabel channel2Label = new JLabel();
  private final RangeSpinner channel2Spinner = new RangeSpinner();
  private final JLabel modeLabel = new JLabel();

  // Mode of operation
  private final JRadioButton transparentRadio = new JRadioButton();
  private final JRadioButton mixedRadio = new JRadioButton();
  private final JRadioButton vlanRadio = new JRadioButton();

  // Link aggregation
  private final JRadioButton noAggregationRadio = new JRadioButton();
  private final JRadioButton aggregateC1C2Radio = new JRadioButton();
  private final JRadioButton aggregateC1C2P1Radio = new JRadioButton();
  private final JRadioButton aggregateC1C2P4Radio = new JRadioButton();
  /**
   * Button groups make each radio set mutually exclusive. A choice reaches the channel model only
   * when a radio fires an action into handleAction.
   */
  private final ButtonGroup modeGroup = new ButtonGroup();
  private ButtonGroup aggregationGroup = new ButtonGroup();

  // Port table
  private final JLabel portsLabel = new JLabel();
  private final AutoSizeTable portTable = new AutoSizeTable();
  private final JScrollPane portTableScroll = new JScrollPane();
  /**
   * Shown inside the RWPR tab. Its table model and selection model both come from circuitModel.
   */
  private final AutoSizeTable rstpPortTable = new AutoSizeTable();
  private final JScrollPane rstpPortTableScroll = new JScrollPane();

  // Bridge info
  private final GatedPanel bridgeInfoPanel =
      new GatedPanel();
  private final JLabel bridgeIdLabel =
      new JLabel();
  /**
   * Its text is set in updateCircuit each time RWPR is reported enabled.
   */
  private final JLabel bridgeIdValueLabel =
      new JLabel();
  private final JLabel priorityLabel =
      new JLabel("Priority:");
  private final RangeSpinner prioritySpinner =
      new RangeSpinner();

  // Transport channel mode
  private final JLabel transportModeLabel =
      new JLabel("Transport Channel Mode:");
  /**
   * Filled with every FailureDetection value in initComponents, which is what lets handleAction
   * cast its selected item to FailureDetection. It is hidden together with its label unless
   * channelModel reports availability.
   */
  private final WComboBox transportModeCombo =
      new WComboBox();
  /**
   * Hidden at start. updateZeroCapacityWarning shows it only when both channel capacities truncate
   * to zero.
   */
  private final JLabel zeroCapacityWarning = new JLabel();

  // Flow settings
  private final JLabel maxFrameSizeLabel = new JLabel();
  private final RangeSpinner maxFrameSizeSpinner = new RangeSpinner();
  /**
   * These check boxes mirror port model flags in pairs: flow control uses isEnabled and
   * setEnabledFlag, address learning uses isValid and setEditable, and link status uses isLinkUp
   * and setPersistent.
   */
  private final JCheckBox flowControlCheck = new JCheckBox();
  private final JCheckBox addressLearningCheck = new JCheckBox();
  private final JCheckBox linkStatusCheck = new JCheckBox();

  // Overall layout
  private final JPanel modePanelSpacer = new JPanel();
  private final JPanel flowPanel = new JPanel();

  /**
   * Applied to both portTable and rstpPortTable on every update, not only when their models
   * change.
   */
  private final cE circuitTableHelper =
      new cE();

  // Main handler
  private final ActionListener actionListener =
      new ActionListener() {
        // A single shared instance, so reset can add and refresh can remove the exact same
        // listener on every control; removeActionListener matches by reference.
        public void actionPerformed(ActionEvent e) {
          RwprPanel.this.handleAction(e);
        }
      };

  // Layout
  private final JPanel capacityPanel = new JPanel();
  private final JPanel modePanel = new JPanel();
  private final JPanel aggregationPanel = new JPanel();
  private final JTextField channel1CapacityField = new JTextField();
  private final JTextField channel2CapacityField = new JTextField();
  /**
   * Starts on the transparent image. updateChannel swaps the image name and then repaints.
   */
  private final ImagePanel modeImage = new ImagePanel("mode_oper_transparent.png");

  /**
   * Built in initStatusIcons. Which port table column each renderer is placed in depends on
   * containsSpecialPort.
   */
  private IconCellRenderer autoNegIcons;
  private IconCellRenderer linkStatusIcons;

  private final JPanel spacerPanel = new JPanel();
  private final FormLayout tabLayout = new FormLayout();
  private final JPanel imagePanel = new JPanel();

  // Capacity type renderer and port table column editor
  private final ValidatedCellRenderer portRenderer = new ValidatedCellRenderer();
  /**
   * Renders port table column 4. Its editor takes its choices from fetchRows, per row.
   */
  private final ComboBoxCellRenderer portColumnEditor = new ComboBoxCellRenderer(false, false);
  private final ComboBoxCellEditor portCellEditor = new ComboBoxCellEditor();

  private final GatedPanel rwprTabPanel =
      new GatedPanel();
  /**
   * Holds "Basic Setting" as tab 0 and "RWPR Setting" as tab 1. updateCircuit removes tab 1 when
   * RWPR is off and re-adds it once the count is back to 1.
   */
  private JTabbedPane settingsTabs = new JTabbedPane();

  /**
   * Components and layout are built first. initStatusIcons then fills the icon renderers that
   * updatePorts installs later, and initRenderer sets icons on the renderer already attached to
   * capacityTypeCombo.
   */
  public RwprPanel() {
    new GatedPanel();
    initComponents();
    initStatusIcons();
    initRenderer();
    initPortEditor();
  }

  /**
   * Maps Boolean cell values to an icon plus tooltip text, one TRUE and one FALSE entry for
   * auto-negotiation and one of each for link state.
   */
  private void initStatusIcons() {
    // Auto-negotiation icons
    autoNegIcons = new IconCellRenderer();
    autoNegIcons.addIcon(Boolean.TRUE,
                         IconLoader.getIcon(this, "dac_es_resolved.gif"),
                         "Auto-negotiation resolved");
    autoNegIcons.addIcon(Boolean.FALSE,
                         IconLoader.getIcon(this, "dac_es_not_resolved.gif"),
                         "Auto-negotiation not resolved");

    // Link status icons
    linkStatusIcons = new IconCellRenderer();
    linkStatusIcons.addIcon(Boolean.TRUE,
                            IconLoader.getIcon(this, "dac_es_linkup.gif"),
                            "Port link is up");
    linkStatusIcons.addIcon(Boolean.FALSE,
                            IconLoader.getIcon(this, "dac_es_linkdown.gif"),
                            "Port link is down");
  }

  /**
   * Connects the column 4 combo editor to this panel, so its choices come from portModel for the
   * edited row instead of from a fixed list.
   */
  private void initPortEditor() {
    portCellEditor.optionSource =
        new TableSource2() {
          public Object[] fetchRows(int column, int row) {
            return RwprPanel.this.fetchRows(column, row);
          }
        };
  }

  /**
   * Only column 4 is given this editor, hence the assert. It calls portModel directly, so it
   * throws a NullPointerException if invoked before onResponse has bound the models.
   */
  private Object[] fetchRows(int column, int row) {
    assert column == 4;
    return portModel.getAllowedModes(row);
  }

  public ModelIdentifier[] computeItems() {
    return modelKeys;
  }

  /**
   * Each findModel result is cast to its expected type, so a model of another type fails here with
   * ClassCastException. Models are bound before registerHandler runs, so handleEvent can compare
   * event sources against the fields.
   */
  public void onResponse(ModelSet models) {
    bindModels(
        (ChannelCapacityModel) models.findModel(bridgeKey),
        (CompositeSetting) models.findModel(channelKey),
        (PortTablePanel) models.findModel(portKey),
        (PortRangeModel) models.findModel(frameKey),
        (RwprTableController) models.findModel(circuitKey));
    registerHandler(models);
  }

  /**
   * The check runs before any field is assigned, so if it throws, the earlier bindings stay in
   * place.
   */
  private void bindModels(ChannelCapacityModel bridgeModel,
                          CompositeSetting channelModel,
                          PortTablePanel portModel,
                          PortRangeModel frameModel,
                          RwprTableController circuitModel) {
    // Check models
    Preconditions.checkModels(bridgeModel, channelModel, portModel, frameModel);

    // Store bindings
    this.bridgeModel = bridgeModel;
    this.channelModel = channelModel;
    this.portModel = portModel;
    this.frameModel = frameModel;
    this.circuitModel = circuitModel;
  }

  /**
   * Editing in the grouped components is ended before the base reset runs, not after.
   */
  public void onReset() {
    // Force stop-editing event
    portEnablers.stopAllEditing();
    channelEnablers.stopAllEditing();

    // Do normal model reset
    super.onReset();
  }

  /**
   * Enabled state is recomputed on every event, before the specific update, because any model's
   * load state can change which groups are usable. Dispatch is by identity against the bound
   * fields; a source matching none trips the assert when assertions are enabled.
   */
  public void handleEvent(ItemChangeListener source, PropertyEvent e) {
    updateEnabledState();

    // Select based on source
    if (source == bridgeModel) {
      updateBridge();
    }
    else if (source == channelModel) {
      updateChannel();
    }
    else if (source == portModel) {
      updatePorts();
    }
    else if (source == frameModel) {
      updateFrameSize();
    }
    else if (source == circuitModel) {
      updateCircuit();
    }
    else {
      assert false : "Unknown model";
    }
  }

  /**
   * Does nothing until portModel is loaded. With RWPR on, table setup (model, selection, column
   * fits) runs only when the model instance has changed, while editors and the 30-pixel row height
   * are reapplied every time. With RWPR off the tab is removed; JTabbedPane.remove of a component
   * that is not a tab has no effect.
   */
  private void updateCircuit() {
    if (portModel.isSelectable()) {
      // RWPR enabled?
      if (circuitModel.isRwprEnabled()) {
        // Add tab?
        if (settingsTabs.getTabCount() == 1) {
          // A count of 1 means only the basic tab is left, so this re-adds the RWPR tab exactly
          // once after a removal.
          settingsTabs.addTab("RWPR Setting", rwprTabPanel);
        }

        // Update bridge ID
        bridgeIdValueLabel.setText(circuitModel.getCurrentMode().getBytes());

        // Bind priority model
        if (prioritySpinner.getModel() != circuitModel.getChannelSpinnerModel()) {
          // Rebinding happens only for a new model instance, which avoids resetting the spinner's
          // editor on every circuit event.
          prioritySpinner.setModel(circuitModel.getChannelSpinnerModel());
        }

        // Bind bridge table model
        if (rstpPortTable.getModel() != circuitModel.getTableModel()) {
          // Bind model
          rstpPortTable.setModel(circuitModel.getTableModel());
          rstpPortTable.setSelectionModel(circuitModel.getSelectionModel());
          rstpPortTable.autoFitColumn(0, 0, 5, true);
          rstpPortTable.autoFitColumn(1, 60, 5, true);
          rstpPortTable.autoFitColumn(2, 0, 5, true);
          rstpPortTable.autoFitColumn(3, 0, 5, true);
          rstpPortTable.autoFitColumnRows(5, 75, 0, true, true);
          rstpPortTable.autoFitColumnRows(6, 75, 0, true, true);
        }
        circuitTableHelper.installColumnEditors(circuitModel, rstpPortTable);
        rstpPortTable.setRowHeight(30);
      }
      else {
        // Remove if present
        settingsTabs.remove(rwprTabPanel);
      }
    }
  }

  /**
   * Rebinding can give the spinner a new editor, so the label is pointed again at the editor's
   * current first child.
   */
  private void updateFrameSize() {
    maxFrameSizeSpinner.setModel(frameModel.getSpinnerModel());
    maxFrameSizeLabel.setLabelFor(maxFrameSizeSpinner.getEditor().getComponent(0));
  }

  /**
   * Skips everything until the bridge model is loaded. Labels are re-pointed after the spinner
   * models change, and the warning is recomputed last because it reads the channel models just
   * bound.
   */
  private void updateBridge() {
    if (bridgeModel.isSelectable()) {
      capacityTypeCombo.setModel(bridgeModel.getCapacityTypeModel());
      // The tooltip follows the selected capacity type item as it is after the new model is
      // installed.
      ValidatedCellRenderer.setToolTip(capacityTypeCombo, capacityTypeCombo.getSelectedItem());
      channel1Spinner.setModel(bridgeModel.getChannel1Model());
      channel2Spinner.setModel(bridgeModel.getChannel2Model());
      channel1Label.setLabelFor(channel1Spinner.getEditor().getComponent(0));
      channel2Label.setLabelFor(channel2Spinner.getEditor().getComponent(0));
      channel1CapacityField.setText(bridgeModel.getChannel1Capacity());
      channel2CapacityField.setText(bridgeModel.getChannel2Capacity());
      updateZeroCapacityWarning();
    }
  }

  /**
   * Turns the model into radio and image state. Calling setSelected on a radio fires no
   * ActionEvent, so this does not loop back into handleAction. In transparent mode with
   * aggregation available, the image follows the aggregation: for example, C1_C2 selects
   * aggregateC1C2Radio and its icon file. An aggregation value outside the four leaves both radios
   * and image as they were.
   */
  private void updateChannel() {
    if (channelModel.isSelectable()) {
      OperationMode2 mode = channelModel.getKind();
      OperationMode aggregation = channelModel.getOperationMode();
      if (mode == OperationMode2.TRANSPARENT) {
        transparentRadio.setSelected(true);
        if (channelModel.isAvailable()) {
          if (aggregation.equals(OperationMode.DISABLED)) {
            noAggregationRadio.setSelected(true);
            modeImage.setImageName(aggregation.iconFile);
          }
          else if (aggregation.equals(OperationMode.C1_C2)) {
            aggregateC1C2Radio.setSelected(true);
            modeImage.setImageName(aggregation.iconFile);
          }
          else if (aggregation.equals(OperationMode.C1_C2_P1)) {
            aggregateC1C2P1Radio.setSelected(true);
            modeImage.setImageName(aggregation.iconFile);
          }
          else if (aggregation.equals(OperationMode.C1_C2_P4)) {
            aggregateC1C2P4Radio.setSelected(true);
            modeImage.setImageName(aggregation.iconFile);
          }
        }
        else {
          // Aggregation is unavailable here, so the kind's own image is shown and the aggregation
          // panel is hidden.
          modeImage.setImageName(mode.imageFile);
          aggregationPanel.setVisible(false);
        }
      }
      else if (mode == OperationMode2.MIXED) {
        mixedRadio.setSelected(true);
        modeImage.setImageName(mode.imageFile);
        // Mixed and VLAN reset the aggregation radio to none in the view only; the channel model
        // is not written.
        noAggregationRadio.setSelected(true);
      }
      else if (mode == OperationMode2.VLAN) {
        vlanRadio.setSelected(true);
        modeImage.setImageName(mode.imageFile);
        noAggregationRadio.setSelected(true);
      }
      // Runs after the radios are set so that panel visibility and the channel group follow the
      // new kind.
      updateAggregation();
      modeImage.repaint();
      // The transport mode controls share the availability flag that governs the aggregation
      // panel.
      setTransportModeVisible(channelModel.isAvailable());
    }
  }

  private void setTransportModeVisible(boolean visible) {
    transportModeLabel.setVisible(visible);
    transportModeCombo.setVisible(visible);
  }

  /**
   * Uses intValue, which drops any fraction, so 0.5 counts as zero: values 0.5 and 0 show the
   * warning, while 1 and 0 hide it. Both channel models must hold BigDecimal values, or the casts
   * throw.
   */
  private void updateZeroCapacityWarning() {
    BigDecimal channel1 = (BigDecimal) bridgeModel.getChannel1Model().getValue();
    BigDecimal channel2 = (BigDecimal) bridgeModel.getChannel2Model().getValue();

    // Warn only when both channels have no capacity
    zeroCapacityWarning.setVisible(channel1.intValue() == 0 && channel2.intValue() == 0);
  }

  /**
   * Passing true means the kind alone decides the channel group here. Because handleEvent runs
   * updateEnabledState first, this later call sets the group's final state for a channel event.
   */
  private void updateAggregation() {
    boolean available = channelModel.isAvailable();
    aggregationPanel.setVisible(available);
    channelEnablers.setEnabledFlag(isTransparentMode(true));
  }

  /**
   * Returns enabled && kind is TRANSPARENT. The && short-circuits, so getKind is not called when
   * enabled is false, for example before the models are loaded.
   */
  private boolean isTransparentMode(boolean enabled) {
    if (enabled && channelModel.getKind().equals(OperationMode2.TRANSPARENT)) {
      return true;
    }
    return false;
  }

  /**
   * Waits for the port model to load. The link status box is shown once isModified is true, and
   * nothing in this class hides it again. The frame size spinner is rebound here as well, from
   * frameModel, so that model must already be bound.
   */
  private void updatePorts() {
    if (portModel.isSelectable()) {
      flowControlCheck.setSelected(portModel.isEnabled());
      addressLearningCheck.setSelected(portModel.isValid());
      if (portModel.isModified()) {
        linkStatusCheck.setSelected(portModel.isLinkUp());
        linkStatusCheck.setVisible(true);
      }

      // Update range spinners
      maxFrameSizeSpinner.setModel(frameModel.getSpinnerModel());

      // Set labels
      maxFrameSizeLabel.setLabelFor(maxFrameSizeSpinner.getEditor().getComponent(0));

      // Update other
      transportModeCombo.setSelectedItem(portModel.getSettings());

      // Update table
      if (portTable.getModel() != portModel.getTableModel()) {
        // Bind model
        portTable.setModel(portModel.getTableModel());
        // Setup runs only when the table model instance changes, so column renderers, the column 4
        // editor and fitted widths are not redone on every port event.
        portTable.setSelectionModel(portModel.getSelectionModel());
        portTable.setColumnRenderer(4, portColumnEditor);
        portTable.getColumnModel().getColumn(4).setCellEditor(portCellEditor);
        portTable.autoFitColumn(0, 0, 5, true);
        portTable.autoFitColumn(1, 60, 5, true);
        portTable.autoFitColumn(2, 0, 5, true);
        portTable.autoFitColumnRows(4, 120, 0, true, true);
        portTable.autoFitColumnRows(5, 70, 0, true, true);

        // Extra column determines fitting
        if (portModel.containsSpecialPort()) {
          // With a special port present there is an extra column at 6, fitted to 100, and the link
          // status and auto-negotiation icons move to columns 7 and 8. Without one they sit at 6
          // and 7.
          portTable.setColumnRenderer(8, autoNegIcons);
          portTable.setColumnRenderer(7, linkStatusIcons);
          portTable.autoFitColumn(6, 100, 4, true);
          portTable.autoFitColumn(7, 0, 5, true);
          portTable.autoFitColumn(8, 0, 5, true);
        }
        else {
          portTable.setColumnRenderer(7, autoNegIcons);
          portTable.setColumnRenderer(6, linkStatusIcons);
          portTable.autoFitColumn(6, 0, 5, true);
          portTable.autoFitColumn(7, 0, 5, true);
        }
      }
      // Reapplied on every port update, unlike the one-time setup above.
      circuitTableHelper.installColumnEditors(portModel, portTable);
      portTable.setRowHeight(30);
    }
  }

  /**
   * The port group needs the bridge, channel and port models loaded; the frame and circuit models
   * are not consulted. For example, with bridge and channel loaded but not port, both groups are
   * disabled.
   */
  private void updateEnabledState() {
    // Are all models loaded?
    boolean enabledFlag = bridgeModel.isSelectable() &&
        channelModel.isSelectable() && portModel.isSelectable();
    portEnablers.setEnabledFlag(enabledFlag);

    // Aggregation checks only allowed in transparent mode
    enabledFlag = isTransparentMode(enabledFlag);
    // The channel group gets the same flag, further narrowed to transparent kind.
    channelEnablers.setEnabledFlag(enabledFlag);
  }

  /**
   * Both groups receive the running flag after the base class has handled it.
   */
  public void updateCursor(boolean running) {
    // Pass on call
    super.updateCursor(running);
    portEnablers.setActive(running);
    channelEnablers.setActive(running);
  }

  /**
   * Attaches the shared listener to every interactive control before the base reset. Swing allows
   * duplicate listeners, so a second call without refresh in between would send each action to
   * handleAction twice.
   */
  public void reset() {
    // Register all controls with event handling
    capacityTypeCombo.addActionListener(actionListener);
    transparentRadio.addActionListener(actionListener);
    mixedRadio.addActionListener(actionListener);
    vlanRadio.addActionListener(actionListener);
    flowControlCheck.addActionListener(actionListener);
    addressLearningCheck.addActionListener(actionListener);
    linkStatusCheck.addActionListener(actionListener);
    noAggregationRadio.addActionListener(actionListener);
    aggregateC1C2Radio.addActionListener(actionListener);
    aggregateC1C2P1Radio.addActionListener(actionListener);
    aggregateC1C2P4Radio.addActionListener(actionListener);
    transportModeCombo.addActionListener(actionListener);

    // Pass on call
    super.reset();
  }

  /**
   * Detaches the listener from the same twelve controls that reset attaches it to, so the two
   * lists must be kept in step whenever a control is added.
   */
  public void refresh() {
    // Unregister all controls with event handling
    capacityTypeCombo.removeActionListener(actionListener);
    transparentRadio.removeActionListener(actionListener);
    mixedRadio.removeActionListener(actionListener);
    vlanRadio.removeActionListener(actionListener);
    flowControlCheck.removeActionListener(actionListener);
    addressLearningCheck.removeActionListener(actionListener);
    linkStatusCheck.removeActionListener(actionListener);
    noAggregationRadio.removeActionListener(actionListener);
    aggregateC1C2Radio.removeActionListener(actionListener);
    aggregateC1C2P1Radio.removeActionListener(actionListener);
    aggregateC1C2P4Radio.removeActionListener(actionListener);
    transportModeCombo.removeActionListener(actionListener);

    // Pass on call
    super.refresh();
  }

  /**
   * Registers controls with the two groups and disables both, sets text, names and mnemonics, and
   * groups the radios. It then builds the nested capacity, mode, aggregation, image, bridge info,
   * RWPR tab and flow panels, and places them on this panel last. Both tabs are added here, so
   * updateCircuit starts from a count of 2.
   */
  private void initComponents() {
    // Create mnemonic allocator
    MnemonicAllocator alloc = new MnemonicAllocator();

    // Register with designated port enabler
    portEnablers.addComponent(capacityTypeCombo);
    portEnablers.addComponent(channel1Spinner);
    portEnablers.addComponent(channel2Spinner);
    portEnablers.addComponent(transparentRadio);
    portEnablers.addComponent(mixedRadio);
    portEnablers.addComponent(vlanRadio);
    portEnablers.addComponent(portTable);
    portEnablers.addComponent(portTableScroll);
    portEnablers.addComponent(flowControlCheck);
    portEnablers.addComponent(addressLearningCheck);
    portEnablers.addComponent(linkStatusCheck);
    portEnablers.addComponent(portRenderer);
    portEnablers.addComponent(channel1CapacityField);
    portEnablers.addComponent(channel2CapacityField);
    portEnablers.addComponent(modeImage);
    portEnablers.addComponent(capacityLabel);
    portEnablers.addComponent(capacityTypeLabel);
    portEnablers.addComponent(channel1Label);
    portEnablers.addComponent(channel2Label);
    portEnablers.addComponent(modeLabel);
    portEnablers.addComponent(portsLabel);
    portEnablers.addComponent(maxFrameSizeLabel);
    portEnablers.addComponent(maxFrameSizeSpinner);
    portEnablers.addComponent(rstpPortTable);
    portEnablers.addComponent(rstpPortTableScroll);
    portEnablers.addComponent(bridgeInfoPanel);
    portEnablers.addComponent(transportModeLabel);
    portEnablers.addComponent(transportModeCombo);
    portEnablers.addComponent(zeroCapacityWarning);

    // Configure enabler
    channelEnablers.addComponent(noAggregationRadio);
    channelEnablers.addComponent(aggregationPanel);
    channelEnablers.addComponent(aggregateC1C2Radio);
    channelEnablers.addComponent(aggregateC1C2P1Radio);
    channelEnablers.addComponent(aggregateC1C2P4Radio);

    // Both groups start disabled; updateEnabledState turns them on once the models report they are
    // loaded.
    portEnablers.setEnabledFlag(false);
    channelEnablers.setEnabledFlag(false);

    // Channel capacity
    capacityLabel.setText("Transport Channel Capacity:");
    capacityTypeLabel.setText("Capacity Type:");
    alloc.allocateLabel(capacityTypeLabel, KeyEvent.VK_A);
    capacityTypeLabel.setLabelFor(capacityTypeCombo);
    capacityTypeCombo.setRenderer(portRenderer);
    capacityTypeCombo.setName("capacityTypeCombo");

    channel1Label.setText("Channel C1:");
    // The label targets the spinner editor's first child rather than the spinner itself;
    // updateBridge re-points it after each rebinding.
    channel1Label.setLabelFor(channel1Spinner.getEditor().getComponent(0));
    alloc.allocateLabel(channel1Label, KeyEvent.VK_1);
    channel1Spinner.setName("channel1CapacitySpinner");

    channel2Label.setText("Channel C2:");
    channel2Label.setLabelFor(channel2Spinner.getEditor().getComponent(0));
    alloc.allocateLabel(channel2Label, KeyEvent.VK_2);
    channel2Spinner.setName("channel2CapacitySpinner");

    // Specify mode of operation
    modeLabel.setText("Mode of Operation:");
    Border modeRadioBorder = BorderFactory.createEmptyBorder(2, 0, 2, 2);
    transparentRadio.setText("Transparent");
    transparentRadio.setBorder(modeRadioBorder);
    alloc.allocateRadioButton(transparentRadio, KeyEvent.VK_T);
    transparentRadio.setName("transparentModeRadio");

    mixedRadio.setText("Mixed");
    mixedRadio.setBorder(modeRadioBorder);
    alloc.allocateRadioButton(mixedRadio, 120);
    mixedRadio.setName("mixedModeRadio");

    vlanRadio.setText("VLAN");
    vlanRadio.setBorder(modeRadioBorder);
    alloc.allocateRadioButton(vlanRadio, 118);
    vlanRadio.setName("vlanModeRadio");

    imagePanel.setLayout(tabLayout);

    // Create group
    modeGroup.add(transparentRadio);
    modeGroup.add(mixedRadio);
    modeGroup.add(vlanRadio);
    // These defaults (transparent, no aggregation, aggregation panel hidden) stand until
    // updateChannel applies the model.
    transparentRadio.setSelected(true);

    // Link aggregation
    noAggregationRadio.setText("No Aggregation");
    alloc.allocateRadioButton(noAggregationRadio, 110);
    noAggregationRadio.setBorder(modeRadioBorder);

    aggregateC1C2Radio.setText("Aggregate C1 & C2");
    aggregateC1C2Radio.setBorder(modeRadioBorder);

    aggregateC1C2P1Radio.setText("Aggregate C1, C2 & P1");
    aggregateC1C2P1Radio.setBorder(modeRadioBorder);

    aggregateC1C2P4Radio.setText("Aggregate C1, C2 & P4");
    aggregateC1C2P4Radio.setBorder(modeRadioBorder);

    // Create group
    aggregationGroup.add(noAggregationRadio);
    aggregationGroup.add(aggregateC1C2Radio);
    aggregationGroup.add(aggregateC1C2P1Radio);
    aggregationGroup.add(aggregateC1C2P4Radio);
    noAggregationRadio.setSelected(true);
    // Hidden at start; updateAggregation shows it only when the channel model reports
    // availability.
    aggregationPanel.setVisible(false);

    // Ethernet ports
    portsLabel.setText("Ethernet Ports:");
    portsLabel.setLabelFor(portTable);
    alloc.allocateLabel(portsLabel, KeyEvent.VK_P);

    portTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
    portTable.getTableHeader().setReorderingAllowed(false);
    portTable.setName("portTable");

    rstpPortTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
    rstpPortTable.getTableHeader().setReorderingAllowed(false);
    rstpPortTable.setName("rstpPortTable");

    // Add components
    portTableScroll.getViewport().add(portTable);
    rstpPortTableScroll.getViewport().add(rstpPortTable);

    // Configure general settings
    maxFrameSizeLabel.setText("Maximum Frame Size:");
    alloc.allocateLabel(maxFrameSizeLabel, 122);
    maxFrameSizeLabel.setLabelFor(maxFrameSizeSpinner);
    maxFrameSizeSpinner.setName("MaxPacketSizeSpinner");
    // The pattern has no grouping separator, so a frame size of 1518 shows as 1518 rather than
    // 1,518.
    maxFrameSizeSpinner.setFormat(new DecimalFormat("####"));

    // Port options
    flowControlCheck.setText("Enable Flow Control");
    alloc.allocateCheckBox(flowControlCheck, 98);
    flowControlCheck.setName("flowControlCheck");

    addressLearningCheck.setText("Disable Address Learning");
    alloc.allocateCheckBox(addressLearningCheck, 108);
    addressLearningCheck.setName("addressLearningCheck");

    linkStatusCheck.setText("Enable Link Status Propagation");
    alloc.allocateCheckBox(linkStatusCheck, 107);
    linkStatusCheck.setName("linkStatusPropCheck");
    // Hidden until updatePorts sees isModified.
    linkStatusCheck.setVisible(false);

    // Channel capacity text field
    channel1CapacityField.setEditable(false);
    channel1CapacityField.setBorder(null);
    channel1CapacityField.setName("channel1CapacityMbpsTextField");

    channel2CapacityField.setEditable(false);
    channel2CapacityField.setBorder(null);
    channel2CapacityField.setName("channel2CapacityMbpsTextField");

    // Zero capacity warning
    zeroCapacityWarning.setVisible(false);
    zeroCapacityWarning.setIcon(IconLoader.getIcon(this, "warning24.gif"));
    zeroCapacityWarning.setText("Channel Capacity is 0.");
    zeroCapacityWarning.setName("zeroCapacityWarningLabel");

    // Bridge information
    bridgeIdLabel.setText("Bridge ID:");
    // Offers every value CodedEnum.valuesOf returns for FailureDetection, which is what the cast
    // in handleAction relies on.
    transportModeCombo.setModel(
        new DefaultComboBoxModel<>(
            CodedEnum.valuesOf(FailureDetection.class)));
    transportModeLabel.setLabelFor(transportModeCombo);
    alloc.allocateLabel(transportModeLabel, KeyEvent.VK_R);

    // Transport mode tooltip
    String tip =
        new StringBuffer()
        .append("<html><table><tr><td width=\"240\">")
        .append("This must be set the same at both ends of the channel. ")
        .append("Choose '")
        .append(FailureDetection.NO_FAILURE_DETECTION.name)
        .append("' if there is a DAC ES at the other end of the channel.")
        .append("</td></tr></table></html>")
        .toString();
    // The HTML table cell with a fixed width of 240 makes Swing wrap the long tooltip. The option
    // name comes from the enum, so the text follows it.
    transportModeCombo.setToolTipText(StringUtils.toHtml(tip));

    // Configure panel
    bridgeInfoPanel.setLayout(new FormLayout());
    // The titled border plus a 6-pixel empty border frames the bridge ID and priority controls
    // inside the RWPR tab.
    bridgeInfoPanel.setBorder(
        BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder("Bridge Information"),
            BorderFactory.createEmptyBorder(6, 6, 6, 6)));
    bridgeInfoPanel.setSize(200, 200);

    // Add items to panel
    bridgeInfoPanel.add(bridgeIdLabel,
                        new GridConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE, new Insets(6, 6, 3, 3), 0, 0));
    bridgeInfoPanel.add(bridgeIdValueLabel,
                        new GridConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE, new Insets(6, 3, 3, 6), 0, 0));
    bridgeInfoPanel.add(priorityLabel,
                        new GridConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE, new Insets(3, 6, 6, 3), 0, 0));
    bridgeInfoPanel.add(prioritySpinner,
                        new GridConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE, new Insets(3, 3, 6, 6), 0, 0));

    // Create tab's main container
    rwprTabPanel.setLayout(new FormLayout());

    // The main components
    rwprTabPanel.add(rstpPortTableScroll, LayoutConstraints.spanFill(0, 0, 2, 2));
    // The bridge info panel sits beside the RSTP table, and a spacer takes the remaining space in
    // the tab.
    rwprTabPanel.add(bridgeInfoPanel, LayoutConstraints.offset(2, 0, 1, 1, 0, 0));
    rwprTabPanel.add(new SpacerPanel2(), LayoutConstraints.spanWeighted(3, 0, 0, 0));

    settingsTabs.setBorder(BorderFactory.createEmptyBorder());

    // Create tabs
    settingsTabs.addTab("Basic Setting", portTableScroll);
    // Added here so the tab exists from the start; updateCircuit removes it when RWPR is off.
    settingsTabs.addTab("RWPR Setting", rwprTabPanel);

    // Capacity panel
    capacityPanel.setLayout(new FormLayout());
    // Capacity, type, both channels with their read-only capacity fields, the zero-capacity
    // warning and the transport mode controls share this panel.
    capacityPanel.add(
        capacityLabel,
        new GridConstraints(
            0, 0, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    capacityPanel.add(
        capacityTypeLabel,
        new GridConstraints(
            0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 12), 0, 0));
    capacityPanel.add(
        capacityTypeCombo,
        new GridConstraints(
            1, 1, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    capacityPanel.add(
        channel1Label,
        new GridConstraints(
            0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 12), 0, 0));
    capacityPanel.add(
        channel1Spinner,
        new GridConstraints(
            1, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    capacityPanel.add(
        channel1CapacityField,
        new GridConstraints(
            2, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 0), 0, 0));
    capacityPanel.add(
        channel2Label,
        new GridConstraints(
            0, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 12, 12), 0, 0));
    capacityPanel.add(
        channel2Spinner,
        new GridConstraints(
            1, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
    capacityPanel.add(
        channel2CapacityField,
        new GridConstraints(
            2, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 12, 0), 0, 0));
    capacityPanel.add(
        zeroCapacityWarning,
        new GridConstraints(
            0, 4, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 12, 0), 0, 0));
    capacityPanel.add(
        transportModeLabel,
        new GridConstraints(
            0, 5, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    capacityPanel.add(
        transportModeCombo,
        new GridConstraints(
            0, 6, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 12, 0), 0, 0));
    capacityPanel.add(
        spacerPanel,
        new GridConstraints(
            2, 7, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 140, 0));
    modePanel.setLayout(new FormLayout());
    aggregationPanel.setLayout(new FormLayout());
    aggregationPanel.add(
        noAggregationRadio,
        new GridConstraints(
            2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
    aggregationPanel.add(
        aggregateC1C2Radio,
        new GridConstraints(
            2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
    aggregationPanel.add(
        aggregateC1C2P1Radio,
        new GridConstraints(
            2, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
    aggregationPanel.add(
        aggregateC1C2P4Radio,
        new GridConstraints(
            2, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
    modePanel.add(
        modeLabel,
        new GridConstraints(
            0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    modePanel.add(
        transparentRadio,
        new GridConstraints(
            0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
    modePanel.add(
        aggregationPanel,
        new GridConstraints(
            0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 24, 0, 12), 0, 0));
    modePanel.add(
        mixedRadio,
        new GridConstraints(
            0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
    modePanel.add(
        vlanRadio,
        new GridConstraints(
            0, 8, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
    imagePanel.add(
        modeImage,
        new GridConstraints(
            0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    imagePanel.add(
        modePanelSpacer,
        new GridConstraints(
            10, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    flowPanel.setLayout(new FormLayout());
    flowPanel.add(
        maxFrameSizeLabel,
        new GridConstraints(4, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0,
                                                                                                               12), 0, 0));
    flowPanel.add(
        maxFrameSizeSpinner,
        new GridConstraints(5, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0,
                                                                                                               12), 0, 0));
    flowPanel.add(
        flowControlCheck,
        new GridConstraints(0, 1, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(6, 0, 0, 24), 0, 0));
    flowPanel.add(
        addressLearningCheck,
        new GridConstraints(2, 1, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(6, 0, 0, 24), 0, 0));
    flowPanel.add(
        linkStatusCheck,
        new GridConstraints(6, 1, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(6, 0, 0, 24), 0, 0));
    setLayout(new FormLayout());
    add(
        capacityPanel,
        new GridConstraints(
            0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
    add(
        modePanel,
        new GridConstraints(
            1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
    add(
        imagePanel,
        new GridConstraints(
            2, 0, 1, 8, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    add(
        portsLabel,
        new GridConstraints(
            0, 8, 3, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    // The tabs are the only child given weight in both directions, so they take any extra space as
    // the panel is resized.
    add(
        settingsTabs,
        new GridConstraints(
            0, 9, 3, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
    add(
        flowPanel,
        new GridConstraints(
            0, 11, 3, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * Maps the source control to exactly one model write. Radios write the operation kind or the
   * aggregation mode, check boxes write port flags, and the transport combo writes the selected
   * FailureDetection.
   */
  private void handleAction(ActionEvent e) {
    Object source = e.getSource();
    if (source == transparentRadio) {
      channelModel.setKind(OperationMode2.TRANSPARENT);
    }
    else if (source == mixedRadio) {
      channelModel.setKind(OperationMode2.MIXED);
    }
    else if (source == vlanRadio) {
      channelModel.setKind(OperationMode2.VLAN);
    }
    else if (source == flowControlCheck) {
      portModel.setEnabledFlag(flowControlCheck.isSelected());
    }
    else if (source == addressLearningCheck) {
      portModel.setEditable(addressLearningCheck.isSelected());
    }
    else if (source == linkStatusCheck) {
      portModel.setPersistent(linkStatusCheck.isSelected());
    }
    else if (source == noAggregationRadio) {
      channelModel.setOperationMode(OperationMode.DISABLED);
    }
    else if (source == aggregateC1C2Radio) {
      channelModel.setOperationMode(OperationMode.C1_C2);
    }
    else if (source == aggregateC1C2P1Radio) {
      channelModel.setOperationMode(OperationMode.C1_C2_P1);
    }
    else if (source == aggregateC1C2P4Radio) {
      channelModel.setOperationMode(OperationMode.C1_C2_P4);
    }
    else if (source == transportModeCombo) {
      // Change transport mode
      portModel.setSettings(
          (FailureDetection) transportModeCombo.getSelectedItem());
    }
  }

  // Capacity type renderer icons
  private void initRenderer() {
    // Add default icon
    portRenderer.defaultIcon =
        IconLoader.getIcon(this, "transparent24.gif");

    // Register icons
    portRenderer.registerIcon(
        FailureType.BUS_INCOMPATIBILITY,
        IconLoader.getIcon(this, "incompatible_circuit_type.gif"));
  }

}
