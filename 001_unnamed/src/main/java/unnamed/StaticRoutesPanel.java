/*
 * Edits a terminal's static route table and its default gateway. The two models arrive through
 * onResponse under the keys returned by computeItems. Their change events drive handleEvent, which
 * refreshes editability and, for the route model, rebuilds the table view and the gateway section.
 * Every control is registered with one ValidityGroup, which handles enabling: a group-wide flag
 * follows whether the route model can be selected, and per-control states follow selection,
 * clipboard and gateway settings. Gateway edits are written to DefaultGatewayModel only when the
 * chosen interface and the next-hop text pass its validation.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StaticRoutesPanel extends ViewPanel {
  private RouteTableController model = null;
  private DefaultGatewayModel gatewaySettings = null;

  private final cE routeTableBinder = new cE();
  /**
   * Each control is added in initLayout, and the group-wide flag starts false, so nothing can be
   * used until the model reports it is selectable.
   */
  private final ValidityGroup buttonEnabler = new ValidityGroup();
  private final DelegatingScrollPane tableScroll = new DelegatingScrollPane();
  private final AutoSizeTable routeTable = new AutoSizeTable();
  private final JPanel buttonPanel = new JPanel();
  private final JButton insertButton = new JButton();
  private final JButton removeButton = new JButton();
  private final JButton cutButton = new JButton();
  private final JButton copyButton = new JButton();
  private final JButton pasteButton = new JButton();
  private final JPanel spacer = new JPanel();
  private final JCheckBox defaultGatewayCheckBox = new JCheckBox("Enable default gateway");
  private final JComboBox defaultGatewayInterface = new JComboBox();
  private final LimitedTextField defaultGatewayNextHop = new LimitedTextField();
  private final JLabel nextHopStatusIcon = new JLabel();
  /**
   * Both keys use TERMINAL protection. computeItems returns the shared array, and onResponse looks
   * models up by these same keys.
   */
  private static final ModelIdentifier routesKey = new ModelIdentifier(ConfigKeys.STATIC_ROUTES, ProtectionLevel.TERMINAL);
  private static final ModelIdentifier gatewayKey = new ModelIdentifier(ConfigKeys.DEFAULT_GATEWAY, ProtectionLevel.TERMINAL);
  private static final ModelIdentifier[] keys = new ModelIdentifier[]{routesKey, gatewayKey};
  /**
   * Shared by all five buttons; onButtonAction tells them apart by event source identity.
   */
  private final ActionListener buttonListener = new ActionListener() {
    public final void actionPerformed(ActionEvent event) {
      dispatchAction(StaticRoutesPanel.this, event);
    }
  };
  private final JLabel routesLabel = new JLabel();
  /**
   * Used for columns 0, 1 and 3; validityIcons renders column 4 as a tick or a cross for a Boolean
   * value.
   */
  private ValueCellRenderer cellModel;
  private IconCellRenderer validityIcons;
  private final JPanel defaultGatewayPanel = new JPanel(new FormLayout());
  private final JLabel interfaceLabel = new JLabel("Interface:");
  private final JLabel nextHopLabel = new JLabel("Next Hop:");

  public StaticRoutesPanel() {
    // initModels must run first because updateView later installs these renderers.
    initModels();
    initLayout();
  }

  private void initModels() {
    cellModel = new ValueCellRenderer();
    // Reads the current route model on each call, so it follows any later onResponse. The
    // arguments are passed to isCellEditable as (row, column).
    cellModel.editor = new CellEditor() {
      public final boolean isEditable(int column, int row) {
        return getModel(StaticRoutesPanel.this).isCellEditable(row, column);
      }
    };
    validityIcons = new IconCellRenderer();
    validityIcons.addIcon(Boolean.TRUE, IconLoader.getIcon(this, "tick32.gif"), "Route is valid.");
    validityIcons.addIcon(Boolean.FALSE, IconLoader.getIcon(this, "cross32.gif"), "Route is not valid and will not be written to radio.");
  }

  public final ModelIdentifier[] computeItems() {
    return keys;
  }

  public final void onResponse(ModelSet models) {
    // Both models are stored before the handler is registered, because handleEvent reads them.
    setSources((RouteTableController) models.findModel(routesKey), (DefaultGatewayModel) models.findModel(gatewayKey));
    registerHandler(models);
  }

  public final void onReset() {
    super.onReset();
    // Stops any cell editing after the base reset; onButtonAction calls this before every route
    // operation.
    buttonEnabler.stopAllEditing();
  }

  private void setSources(RouteTableController routeController, DefaultGatewayModel settings) {
    // Both models must be non-null.
    Preconditions.checkNotNull(routeController, settings);
    model = routeController;
    gatewaySettings = settings;
  }

  /**
   * Editability is refreshed for any source, but the table and gateway are rebuilt only for route
   * model events; gateway model events reach the gateway controls only through a later route
   * update or onReset2.
   */
  public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
    updateEditable();
    if (source == model) {
      updateView();
    }
  }

  public final void onReset2() {
    super.onReset2();
    defaultGatewayNextHop.setText("");
    refreshGateway();
  }

  private void updateView() {
    // Does nothing while the model is not selectable. The table model and selection model are
    // replaced only when the model object differs, so repeated events keep the current selection.
    if (model.isSelectable()) {
      if (routeTable.getModel() != model.getTableModel()) {
        routeTable.setModel(model.getTableModel());
        routeTable.setSelectionModel(model.getSelectionModel());
      }
      routeTableBinder.installColumnEditors(model, routeTable);
      routeTable.setColumnRenderer(0, cellModel);
      routeTable.setColumnRenderer(1, cellModel);
      routeTable.setColumnRenderer(3, cellModel);
      routeTable.setColumnRenderer(4, validityIcons);
      setColumnLayout();
      int rowCount = routeTable.getRowCount();
      int selectedRow = routeTable.getSelectedRow();
      // Pulls an out-of-range selection back to the first row: with 3 rows, a selected row of 3 or
      // -1 becomes row 0. An empty table is left as it is.
      if ((rowCount > 0 && selectedRow + 1 > rowCount) || (rowCount > 0 && selectedRow < 0)) {
        routeTable.setRowSelectionInterval(0, 0);
      }
      // Remove, cut and copy need a selected row; paste needs something held on the model's
      // clipboard.
      buttonEnabler.setComponentEnabled(removeButton, !model.getSelectionModel().isSelectionEmpty());
      buttonEnabler.setComponentEnabled(cutButton, !model.getSelectionModel().isSelectionEmpty());
      buttonEnabler.setComponentEnabled(copyButton, !model.getSelectionModel().isSelectionEmpty());
      buttonEnabler.setComponentEnabled(pasteButton, model.hasClipboard());
      refreshGateway();
    }
  }

  private void setColumnLayout() {
    routeTable.autoFitRowHeight(4, true);
    routeTable.autoFitColumn(2, 370, 5, true);
  }

  private void updateEditable() {
    // The group-wide flag follows the route model, so losing selectability disables every
    // registered control at once.
    boolean editable = model.isSelectable();
    buttonEnabler.setEnabledFlag(editable);
  }

  public final void updateCursor(boolean enabled) {
    super.updateCursor(enabled);
    // The group's active state follows the panel's cursor state.
    buttonEnabler.setActive(enabled);
  }

  private void initLayout() {
    buttonEnabler.addComponent(routeTable);
    buttonEnabler.addComponent(tableScroll);
    buttonEnabler.addComponent(insertButton);
    buttonEnabler.addComponent(removeButton);
    buttonEnabler.addComponent(cutButton);
    buttonEnabler.addComponent(copyButton);
    buttonEnabler.addComponent(pasteButton);
    buttonEnabler.addComponent(defaultGatewayCheckBox);
    buttonEnabler.addComponent(interfaceLabel);
    buttonEnabler.addComponent(nextHopLabel);
    buttonEnabler.addComponent(defaultGatewayInterface);
    buttonEnabler.addComponent(defaultGatewayNextHop);
    buttonEnabler.addComponent(nextHopStatusIcon);
    buttonEnabler.setEnabledFlag(false);
    routesLabel.setText("Static routes for this terminal:");
    routesLabel.setDisplayedMnemonic('s');
    routesLabel.setLabelFor(routeTable);
    tableScroll.setPreferredSize(new Dimension(60, 60));
    tableScroll.getViewport().add(routeTable);
    routeTable.setName("StaticRoutingTable");
    routeTable.getTableHeader().setReorderingAllowed(false);
    insertButton.setText("Insert");
    insertButton.setMnemonic('n');
    insertButton.setToolTipText("Insert a new (blank) route");
    insertButton.addActionListener(buttonListener);
    insertButton.setFocusable(false);
    insertButton.setName("InsertButton");
    removeButton.setText("Remove");
    removeButton.setMnemonic('r');
    removeButton.setToolTipText("Remove the selected route");
    removeButton.addActionListener(buttonListener);
    removeButton.setFocusable(false);
    removeButton.setName("RemoveButton");
    cutButton.setText("Cut");
    cutButton.setMnemonic('u');
    cutButton.setToolTipText("Cut the selected route");
    cutButton.addActionListener(buttonListener);
    cutButton.setFocusable(false);
    cutButton.setName("CutButton");
    copyButton.setText("Copy");
    copyButton.setMnemonic('y');
    copyButton.setToolTipText("Copy the selected route");
    copyButton.addActionListener(buttonListener);
    copyButton.setFocusable(false);
    copyButton.setName("CopyButton");
    pasteButton.setText("Paste");
    pasteButton.setMnemonic('p');
    pasteButton.setToolTipText("Paste the previously cut/copied route");
    pasteButton.addActionListener(buttonListener);
    pasteButton.setFocusable(false);
    pasteButton.setName("PasteButton");
    buttonPanel.setLayout(new FormLayout());
    // The buttons take positions 0 to 4 along the first grid coordinate. The spacer at 5 is the
    // only entry with a non-zero weight.
    buttonPanel.add(insertButton, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
    buttonPanel.add(removeButton, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
    buttonPanel.add(cutButton, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
    buttonPanel.add(copyButton, new GridConstraints(3, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
    buttonPanel.add(pasteButton, new GridConstraints(4, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
    buttonPanel.add(spacer, new GridConstraints(5, 0, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
    defaultGatewayCheckBox.setMnemonic('g');
    defaultGatewayCheckBox.setName("DefaultGatewayCheckBox");
    defaultGatewayCheckBox.setToolTipText("Enable this to configure a default gateway.");
    defaultGatewayCheckBox.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        // Writes only the enabled flag to the model; this listener does not enable or disable the
        // interface and next-hop controls itself.
        getGatewaySettings(StaticRoutesPanel.this).setEnabled(getDefaultGatewayCheckBox(StaticRoutesPanel.this).isSelected());
      }
    });
    interfaceLabel.setLabelFor(defaultGatewayInterface);
    interfaceLabel.setDisplayedMnemonic('t');
    defaultGatewayInterface.setName("DefaultGatewayInterface");
    defaultGatewayInterface.setModel(new DefaultComboBoxModel());
    defaultGatewayInterface.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        // Reads whether the selected interface needs a next hop. It then updates which controls
        // are enabled, fills in or clears the next-hop text, and commits if the result is valid.
        boolean hasNextHop = ((NamedOption) getDefaultGatewayInterface(StaticRoutesPanel.this).getSelectedItem()).getType().requiresNextHop();
        forwardGatewayControls(StaticRoutesPanel.this, getGatewaySettings(StaticRoutesPanel.this).isEnabled(), hasNextHop);
        forwardNextHop(StaticRoutesPanel.this, hasNextHop);
        forwardCommit(StaticRoutesPanel.this);
      }
    });
    nextHopLabel.setLabelFor(defaultGatewayNextHop);
    nextHopLabel.setDisplayedMnemonic('x');
    defaultGatewayNextHop.setName("DefaultGatewayNextHop");
    defaultGatewayNextHop.setColumns(9);
    defaultGatewayNextHop.ignoreFocus = true;
    defaultGatewayNextHop.editable = true;
    defaultGatewayNextHop.addUndoListener(new SettingListener() {
      public final void onSettingChanged(ActionInfo info) {
        // Every undoable edit in the next-hop field tries a commit, so the gateway is written
        // whenever the typed text validates.
        forwardCommit(StaticRoutesPanel.this);
      }
    });
    nextHopStatusIcon.setIcon(IconLoader.getIcon(this, "tick32.gif"));
    defaultGatewayPanel.add(defaultGatewayCheckBox, new GridConstraints(0, 0, 2, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 12, 0), 0, 0));
    defaultGatewayPanel.add(interfaceLabel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 5, 0, 6), 0, 0));
    defaultGatewayPanel.add(defaultGatewayInterface, new GridConstraints(1, 1, 1, 1, 0.0, 0.0, 17, 2, new Insets(0, 0, 0, 12), 0, 0));
    defaultGatewayPanel.add(nextHopLabel, new GridConstraints(2, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
    defaultGatewayPanel.add(defaultGatewayNextHop, new GridConstraints(3, 1, 1, 1, 0.0, 0.0, 17, 1, new Insets(0, 0, 0, 12), 0, 0));
    defaultGatewayPanel.add(nextHopStatusIcon, new GridConstraints(4, 1, 1, 1, 0.0, 0.0, 17, 1, new Insets(0, 0, 0, 0), 0, 0));
    defaultGatewayPanel.add(new SpacerPanel2(), new GridConstraints(10, 10, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    defaultGatewayPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Default Gateway"), BorderFactory.createEmptyBorder(0, 6, 6, 6)));
    setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    setLayout(new FormLayout());
    add(routesLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
    // The table is the only child with weight in both directions; the label, buttons and gateway
    // panel take positions 0 to 3 along the second grid coordinate.
    add(tableScroll, new GridConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
    add(buttonPanel, new GridConstraints(0, 2, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
    add(defaultGatewayPanel, new GridConstraints(0, 3, 1, 1, 1.0, 0.0, 18, 2, new Insets(12, 0, 0, 0), 0, 0));
  }

  private void refreshGateway() {
    // Needs gatewaySettings, so it can run only after onResponse. The interface list is rebuilt
    // first so that showNextHop and validateGateway read the new selection; the next-hop default
    // and control states are computed after that.
    RouteEntry entry = gatewaySettings.getDefaultRoute();
    updateInterfaces(entry);
    showNextHop(entry);
    validateGateway();
    boolean interfaceSelected = ((NamedOption) defaultGatewayInterface.getSelectedItem()).getType().requiresNextHop();
    updateNextHopDefault(interfaceSelected);
    setGatewayControls(gatewaySettings.isEnabled(), interfaceSelected);
  }

  private void updateNextHopDefault(boolean hasNextHop) {
    LimitedTextField field;
    String text;
    if (gatewaySettings.isEnabled() && hasNextHop && defaultGatewayNextHop.getText().equals("")) {
      field = defaultGatewayNextHop;
      text = "0.0.0.0";
    } else if (hasNextHop) {
      return;
    } else {
      field = defaultGatewayNextHop;
      text = "";
    }
    field.setText(text);
  }

  private void updateInterfaces(RouteEntry entry) {
    // The combo model is rebuilt from getInterfaces on every refresh. With no default route, the
    // selection stays whatever the new DefaultComboBoxModel picks; otherwise the route's interface
    // is selected, compared by identity.
    defaultGatewayInterface.setModel(new DefaultComboBoxModel(gatewaySettings.getInterfaces()));
    if (entry == null) {
      return;
    }
    if (defaultGatewayInterface.getSelectedItem() != entry.nextHop) {
      defaultGatewayInterface.getModel().setSelectedItem(entry.nextHop);
    }
  }

  private void showNextHop(RouteEntry entry) {
    if (entry == null) {
      return;
    }
    // Text is filled in only for interfaces that need a next hop; for other interfaces
    // updateNextHopDefault clears it later.
    if (entry.nextHop.getType().requiresNextHop()) {
      buttonEnabler.setComponentEnabled(defaultGatewayNextHop, true);
      defaultGatewayNextHop.setText(entry.gateway.toString());
    }
  }

  private void commitGateway() {
    // Invalid input is not written; it stays in the field, shown in red with a cross.
    if (validateGateway()) {
      gatewaySettings.setDefaultGateway((NamedOption) defaultGatewayInterface.getSelectedItem(), defaultGatewayNextHop.getText());
    }
  }

  private boolean validateGateway() {
    // Validates the current combo selection and text together. The text colour, the icon and the
    // tooltip are updated on every call, whether or not the result is valid.
    boolean valid = gatewaySettings.isValidGateway((NamedOption) defaultGatewayInterface.getSelectedItem(), defaultGatewayNextHop.getText());
    defaultGatewayNextHop.setForeground(valid ? Color.BLACK : Color.RED);
    nextHopStatusIcon.setIcon(IconLoader.getIcon(this, valid ? "tick32.gif" : "cross32.gif"));
    nextHopStatusIcon.setToolTipText(valid ? "Default gateway OK" : "Next hop is invalid for the default gateway. This will not be sent to the terminal.");
    return valid;
  }

  private void setGatewayControls(boolean enabled, boolean hasNextHop) {
    defaultGatewayCheckBox.setSelected(enabled);
    buttonEnabler.setComponentEnabled(interfaceLabel, enabled);
    buttonEnabler.setComponentEnabled(defaultGatewayInterface, enabled);
    // The next-hop label and field need both an enabled gateway and an interface that takes a next
    // hop; the status icon needs only the enabled gateway.
    buttonEnabler.setComponentEnabled(nextHopLabel, enabled && hasNextHop);
    buttonEnabler.setComponentEnabled(defaultGatewayNextHop, enabled && hasNextHop);
    buttonEnabler.setComponentEnabled(nextHopStatusIcon, enabled);
  }

  private void onButtonAction(ActionEvent event) {
    // Clicks are ignored while the panel is inactive. When it is active, the route model must be
    // selectable.
    if (active) {
      if (!assertionsDisabled && !model.isSelectable()) {
        throw new AssertionError();
      }
      onReset();
      if (event.getSource() == insertButton) {
        model.addRoute();
      } else if (event.getSource() == removeButton) {
        model.removeRoute();
      } else if (event.getSource() == cutButton) {
        model.cutRoute();
      } else if (event.getSource() == copyButton) {
        model.copyRoute();
      } else if (event.getSource() == pasteButton) {
        model.pasteRoute();
      }
    }
  }

  /**
   * Static bridges that let the anonymous listeners reach private members.
   */
  public static void dispatchAction(StaticRoutesPanel panel, ActionEvent event) {
    panel.onButtonAction(event);
  }

  public static RouteTableController getModel(StaticRoutesPanel panel) {
    return panel.model;
  }

  public static JCheckBox getDefaultGatewayCheckBox(StaticRoutesPanel panel) {
    return panel.defaultGatewayCheckBox;
  }

  public static DefaultGatewayModel getGatewaySettings(StaticRoutesPanel panel) {
    return panel.gatewaySettings;
  }

  public static JComboBox getDefaultGatewayInterface(StaticRoutesPanel panel) {
    return panel.defaultGatewayInterface;
  }

  public static void forwardGatewayControls(StaticRoutesPanel panel, boolean enabled, boolean hasNextHop) {
    panel.setGatewayControls(enabled, hasNextHop);
  }

  public static void forwardNextHop(StaticRoutesPanel panel, boolean hasNextHop) {
    panel.updateNextHopDefault(hasNextHop);
  }

  public static void forwardCommit(StaticRoutesPanel panel) {
    panel.commitGateway();
  }

  public static Class cachedClass;
  /**
   * True when assertions are disabled for this class; the Class object is cached in cachedClass
   * when it is first used.
   */
  public static final boolean assertionsDisabled = !(cachedClass == null ? (cachedClass = StaticRoutesPanel.class) : cachedClass).desiredAssertionStatus();

  /**
   * Wraps a ClassNotFoundException in NoClassDefFoundError and rethrows it unchecked through an
   * erased generic cast.
   */
  public static Class loadClass(String s) {
    try {
      try {
        return Class.forName(s);
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError().initCause(ex);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
