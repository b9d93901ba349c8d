/*
 * Swing panel with a tributary mode combo, a tributary type combo with validation icons, a link
 * labelled "Required Bus Type:" and a warning label showing the selected capacity setting. The
 * constructor places them in a FormLayout. applyState pulls the models from a FilterModel and
 * replaces a combo's model only when a different one is supplied. It then refreshes the type
 * tooltip, the warning icon and text, and the visibility of the bus type link.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.ComboBoxModel;
import javax.swing.JLabel;

public final class TribConfigPanel extends GatedPanel {
  private final LinkPanel requiredBusTypeLabel = new LinkPanel(null, "ConfEditCircuits");
  private final WComboBox modeCombo = new WComboBox();
  private final JLabel modeLabel = new JLabel();
  private final WComboBox tributaryTypeCombo = new WComboBox();
  private final JLabel tributariesLabel = new JLabel();
  private final JLabel warningLabel = new JLabel();
  /**
   * Renders the tributary types: items flagged with a bus incompatibility get their own icon, and
   * all others get the transparent default icon.
   */
  private final ValidatedCellRenderer iconRenderer = new ValidatedCellRenderer();

  public TribConfigPanel() {
    this.iconRenderer.defaultIcon = IconLoader.getIcon(this, "transparent24.gif");
    this.iconRenderer.registerIcon(FailureType.BUS_INCOMPATIBILITY,
      IconLoader.getIcon(this, "incompatible_circuit_type.gif"));
    // Mnemonics M and R move focus to the combo that each label is set for.
    this.modeLabel.setDisplayedMnemonic('M');
    this.modeLabel.setLabelFor(this.modeCombo);
    this.modeLabel.setText("Mode:");
    this.tributariesLabel.setDisplayedMnemonic('R');
    this.tributariesLabel.setLabelFor(this.tributaryTypeCombo);
    this.tributariesLabel.setText("Tributaries:");
    this.modeCombo.setName("TribModeCombo");
    this.modeCombo.setFont(PaletteManager.getDefaultFont());
    this.tributaryTypeCombo.setName("TribTypeCombo");
    this.tributaryTypeCombo.setRenderer(this.iconRenderer);
    this.requiredBusTypeLabel.setTextWithLink("Required Bus Type:", "Required Bus Type:");
    this.warningLabel.setFont(PaletteManager.getDefaultFont());
    // 2 is SwingConstants.LEFT, which puts the text to the left of the warning icon.
    this.warningLabel.setHorizontalTextPosition(2);
    this.setLayout(new FormLayout());
    this.add(this.modeLabel,
      new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 12), 0, 0));
    this.add(this.modeCombo,
      new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 3, new Insets(0, 0, 0, 24), 0, 0));
    this.add(this.tributariesLabel,
      new GridConstraints(2, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 12), 0, 0));
    this.add(this.tributaryTypeCombo,
      new GridConstraints(3, 0, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 24), 0, 0));
    this.add(new SpacerPanel2(),
      new GridConstraints(3, 1, 1, 1, 0.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 125, 0));
    this.add(this.requiredBusTypeLabel,
      new GridConstraints(4, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 12), 0, 0));
    this.add(this.warningLabel,
      new GridConstraints(5, 0, 1, 1, 0.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 12), 0, 0));
    this.add(new SpacerPanel2(),
      new GridConstraints(5, 1, 1, 1, 0.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 55, 0));
    this.add(new SpacerPanel2(),
      new GridConstraints(3, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 90, 0));
  }

  public final void applyState(FilterModel model) {
    ComboBoxModel box = model.getModel();
    if(this.modeCombo.getModel() != box) {
      this.modeCombo.setModel(box);
      // the mode selector is only shown when there is a choice to make
      boolean large = box.getSize() > 1;
      this.modeLabel.setVisible(large);
      this.modeCombo.setVisible(large);
    }

    if(this.tributaryTypeCombo.getModel() != model.getSelectionModel2()) {
      this.tributaryTypeCombo.setModel(model.getSelectionModel2());
    }

    // The tooltip follows the selected tributary type and is refreshed on every call.
    ValidatedCellRenderer.setToolTip(this.tributaryTypeCombo,
      this.tributaryTypeCombo.getSelectedItem());
    boolean show = false;
    CapacitySetting cr;
    // With no selected setting, the warning label is hidden and, since show stays false, so is the
    // bus type link.
    if((cr = model.getSelected()) == null) {
      this.warningLabel.setVisible(false);
    } else {
      // A compatible selection shows plain text; an incompatible one adds the incompatible icon
      // and an explanatory tooltip.
      if(model.isSelected()) {
        this.warningLabel.setIcon(null);
        this.warningLabel.setToolTipText(null);
      } else {
        this.warningLabel.setIcon(IconLoader.getIcon(this, "incompatible_circuit_type.gif"));
        this.warningLabel
          .setToolTipText("This setting is incompatible with the terminal bus configuration.");
      }

      this.warningLabel.setText(cr.toString());
      this.warningLabel.setVisible(true);
      show = true;
    }

    // The link is visible exactly when the warning label shows a setting.
    this.requiredBusTypeLabel.setVisible(show);
  }
}
