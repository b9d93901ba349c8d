/*
 * Lays out a form that shows read-only Tx and Rx online values next to three labeled lock slots
 * (Tx online lock, Rx online lock and Rx source lock), plus an optional content area. The
 * constructor stores the two flags and then calls buildLayout once, so the flags fix, for the
 * panel's whole lifetime, which cells are added, which mnemonics are used and whether the Tx parts
 * are visible. Callers then fill the slots through the setters, which replace what is inside the
 * existing fields rather than adding new cells.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Contains a content panel, the Tx and Rx online labels and text fields and the
 * Tx online, Rx online and Rx source lock components.
 */
public final class LockStatusPanel extends GatedPanel
{
  private final JLabel txLabel = new JLabel();

  private final JLabel rxLabel = new JLabel();

  private final JTextField txValueField = new JTextField();

  private final JTextField rxValueField = new JTextField();

  private final LabeledField txLockPanel = new LabeledField(
    "<html>Tx Online<br>Lock:</html>");

  private final LabeledField rxLockPanel = new LabeledField(
    "<html>Rx Online<br>Lock:</html>");

  private final LabeledField rxSourcePanel = new LabeledField(
    "<html>Rx Source<br>Lock:</html>");

  private final GatedPanel contentPanel = new GatedPanel(new BorderLayout());

  /**
   * When true, buildLayout leaves out the content panel, uses the x, l and u mnemonics, and hides
   * the Tx online label and value field.
   */
  private final boolean txLockEnabled;

  /**
   * When false, the Tx and Rx online labels and value fields are never added to the layout, so
   * setTxValue and setRxValue still update fields that are not shown.
   */
  private final boolean rxLockEnabled;

  private final JLabel unsupportedLabel;

  public LockStatusPanel(boolean txLockEnabled, boolean rxLockEnabled)
  {
    super();
    this.txLockEnabled = txLockEnabled;
    this.rxLockEnabled = rxLockEnabled;
    // A single label instance is built here and reused by every call to setRxSourceComponent that
    // reports no support.
    unsupportedLabel = new JLabel("Rx Source Lock not supported by module.");
    Icon icon = IconLoader.getIcon(this, "information24.gif");
    unsupportedLabel.setIcon(icon);
    unsupportedLabel.setFont(PaletteManager.getDefaultFont());
    buildLayout();
  }

  public final void setTxValue(Object txObject)
  {
    // txObject must not be null, because its toString supplies the text.
    txValueField.setText(txObject.toString());
  }

  public final void setRxValue(Object rxObject)
  {
    rxValueField.setText(rxObject.toString());
  }

  public final void setTxLockComponent(Component c)
  {
    txLockPanel.setContent(c);
  }

  public final void setRxLockComponent(Component c)
  {
    rxLockPanel.setContent(c);
  }

  /**
   * Shows the given component, or a notice if the module does not support an
   * Rx source lock.
   */
  public final void setRxSourceComponent(Component c, boolean isSupported)
  {
    // The choice is made again on each call, so a later call with true replaces the notice with
    // the given component.
    if (isSupported)
      rxSourcePanel.setContent(c);
    else
      rxSourcePanel.setContent(unsupportedLabel);
  }

  /**
   * @param component
   */
  public final void setContent(JComponent component)
  {
    // Clearing first keeps at most one component in the content panel. The content panel is only
    // in the layout when the Tx lock is not enabled.
    contentPanel.removeAll();
    contentPanel.add(component, BorderLayout.CENTER);
  }

  /**
   * Builds the layout.
   */
  private void buildLayout()
  {
    txLabel.setText("Tx Online:");
    rxLabel.setText("Rx Online:");
    txValueField.setEditable(false);
    rxValueField.setEditable(false);

    txValueField.setName("TxOnlineTextField");
    rxValueField.setName("RxOnlineTextField");
    txValueField.setForeground(PaletteManager.getColor("LiveDataValues"));
    rxValueField.setForeground(PaletteManager.getColor("LiveDataValues"));
    txValueField.setColumns(12);
    rxValueField.setColumns(12);

    txLockPanel.panel.setName("txLockComponent");
    rxLockPanel.panel.setName("rxLockComponent");
    rxSourcePanel.panel.setName("rxSourceComponent");

    /*
     * Mnemonics for each lock.
     */
    if (txLockEnabled)
    {
      txLockPanel.setMnemonic('x');
      rxLockPanel.setMnemonic('l');
      rxSourcePanel.setMnemonic('u');
    }
    else
    {
      txLockPanel.setMnemonic('t');
      rxLockPanel.setMnemonic('r');
      rxSourcePanel.setMnemonic('o');
    }

    setLayout(new FormLayout());

    if (!txLockEnabled)
    {
      add(contentPanel, new GridConstraints(0, 0, 4, 1, 0.0, 0.0,
        18, 0, new Insets(0, 0, 12, 0),
        0, 0));
    }

    if (rxLockEnabled)
    {
      add(txLabel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0,
        18, 0, new Insets(0, 0, 6,
          12), 0, 0));
      add(txValueField, new GridConstraints(1, 1, 1, 1, 0.0, 0.0,
        18, 0, new Insets(0, 0, 6,
          24), 0, 0));
      add(rxLabel, new GridConstraints(2, 1, 1, 1, 0.0, 0.0,
        18, 0, new Insets(0, 0, 6,
          12), 0, 0));
      add(rxValueField, new GridConstraints(3, 1, 1, 1, 0.0, 0.0,
        18, 0, new Insets(0, 0, 6,
          24), 0, 0));
    }

    add(txLockPanel.label, new GridConstraints(0, 2, 1, 1, 0.0, 0.0,
      17, 0, new Insets(0, 0, 0, 12),
      0, 0));
    add(txLockPanel.panel, new GridConstraints(1, 2, 1, 1, 0.0, 0.0,
      17, 0, new Insets(0, 0, 0, 24),
      0, 0));

    add(rxLockPanel.label, new GridConstraints(2, 2, 1, 1, 0.0, 0.0,
      17, 0, new Insets(0, 0, 0, 12),
      0, 0));
    add(rxLockPanel.panel, new GridConstraints(3, 2, 1, 1, 0.0, 0.0,
      17, 0, new Insets(0, 0, 0, 0),
      0, 0));

    // The Rx source lock uses the same row values as the Rx online lock but the next column value,
    // and it has a 6-pixel top inset that the other lock cells lack.
    add(rxSourcePanel.label, new GridConstraints(2, 3, 1, 1, 0.0, 0.0,
      17, 0, new Insets(6, 0, 0, 12),
      0, 0));
    add(rxSourcePanel.panel, new GridConstraints(3, 3, 1, 1, 0.0, 0.0,
      17, 0, new Insets(6, 0, 0, 0),
      0, 0));

    // Placed at 10, 10, well past the cells the form uses. It is the only cell given 1.0 rather
    // than 0.0 for the fifth and sixth constraint values.
    add(new SpacerPanel2(), new GridConstraints(10, 10, 1, 1, 1.0, 1.0,
      18, 1, new Insets(0, 0, 0, 0), 0,
      0));

    // The Tx online lock and the Tx online value are not used in this mode.
    if (txLockEnabled)
    {
      setExemptEnabled(txLockPanel.panel, false);
      txLabel.setVisible(false);
      txValueField.setVisible(false);
     }
  }
}
