package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * A list cell renderer which supports validated values.
 * 
 * <p>
 * The renderer shows a message label, an optional detail label underneath it and a validity icon.
 * 
 * <p>
 * {@link #describe(Object)} {@link #ValidatedCellRenderer()}
 */
public class ValidatedCellRenderer extends JPanel implements ListCellRenderer {

  private final JLabel messageLabel = new JLabel();
  private final JLabel detailLabel = new JLabel();
  private final JLabel iconLabel = new JLabel();
  private final Map iconsByType = new HashMap();
  public Icon defaultIcon;

  /**
   * Constructs the validated renderer.
   * 
   * <p>
   * {@link #registerIcon(FailureType, Icon)}
   */
  public ValidatedCellRenderer() {
    setLayout(new FormLayout());

    // Setup main message label
    add(messageLabel, LayoutConstraints.cellCenteredInsets(0, 0, new Insets(0, 2, 0, 6)));
    // The icon spans two rows beside both labels and does not stretch.
    add(iconLabel, LayoutConstraints.fullConstraint(1, 0, 1, 2, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 2)));

    // Detail label underneath main message label
    add(detailLabel, LayoutConstraints.cellWithInsets(0, 1, new Insets(0, 2, 0, 0)));

    // Set fonts
    messageLabel.setFont(PaletteManager.getDefaultFont());
    detailLabel.setFont(PaletteManager.getTinyFont());
    detailLabel.setForeground(PaletteManager.getColor("SecondaryOne"));
    // Hidden until a detail message is supplied.
    detailLabel.setVisible(false);
  }

  /**
   * Registers the specified icon with the renderer.
   * 
   * @param result a validity check result type.
   * @param icon a non null icon.
   */
  public final void registerIcon(FailureType result, Icon icon) {
    Preconditions.checkAllNotNull(result, icon);
    // Each failure type may be registered only once.
    assert (!iconsByType.containsKey(result));
    iconsByType.put(result, icon);
  }

  public Component getListCellRendererComponent(JList list, Object value, int item, boolean selected, boolean cellHasFocus) {
    if (value instanceof ListItem) {
      JLabel label = null;
      if (value instanceof ListItem) {
        ListItem listitem = (ListItem)value;
        if (listitem.hasNoIcon()) {
          setMessages(listitem.toString(), listitem.getDescription());
          messageLabel.setText(listitem.toString());
        } else {
          // Items that carry an icon show no text; the icon on the message label is used instead.
          showMessage("");
        }
        label = messageLabel;
        label.setIcon(listitem.getIcon());
      }

      else {
        showMessage(value.toString());
        label = messageLabel;
        label.setIcon(null);
      }
      ItemSet mapper = ((ListItem)value).getMapper();
      // An item with no entries shows the default icon; otherwise the icon registered for the
      // first entry's type.
      Icon icon = mapper.isEmpty() ? defaultIcon : (Icon)iconsByType.get(mapper.first().type);
      // Every failure type that can occur must have been registered first.
      assert (icon != null) : ("ValidityCheckResultType " + mapper.first().type + " not installed!");
      iconLabel.setIcon(icon);
      setToolTip(this, value);
    } else {
      // Non-item values render blank with no icon.
      showMessage("");
      iconLabel.setIcon(null);
    }
    // Set the accessible description for each cell
    getAccessibleContext().setAccessibleDescription(describe(value));

    // Shared renderer instance, so every visual property is reset for each cell.
    setBackground(PaletteManager.getColor(selected ? "PrimaryTwo" : "SecondaryThree"));
    return this;
  }

  public void setEnabled(boolean e) {
    super.setEnabled(e);
    messageLabel.setEnabled(e);
    iconLabel.setEnabled(e);
  }

  private void showMessage(String message) {
    setMessages(message, null);
  }

  private void setMessages(String message, String detailMessage) {
    messageLabel.setText(message);
    detailLabel.setText(detailMessage);
    // The detail label shows only for a non-null message; an empty string still shows it.
    detailLabel.setVisible(detailMessage != null);
  }

  public static void setToolTip(JComponent c, Object o) {
    String tooltip = null;
    if (o instanceof ListItem) {
      try {
        // Any failure while describing leaves the tooltip unset.
        tooltip = ((ListItem)o).getMapper().describe();
      } catch (Exception e) {
      }
    }

    // An empty description removes the tooltip instead of showing a blank one.
    if (tooltip != null && tooltip.length() == 0) {
      tooltip = null;
    }

    c.setToolTipText(tooltip);
  }

  public static String describe(Object value) {

    if (value instanceof ListItem) {
      ItemSet map = ((ListItem)value).getMapper();
      String description = "ValidatedValue " + value.toString() + ", " + map.toString();
      return description;
    }

    return "NonValidatedValue";
  }

  /**
   * Creates a validated cell renderer which is bound to the enablement state of the supplied combo
   * box.
   * 
   * @param comboBox the combo box which is linked to the renderer.
   * @return the renderer bound to the enablement state of the combo box.
   */
  public static ValidatedCellRenderer createBoundRenderer(final JComboBox comboBox) {
    final ValidatedCellRenderer renderer = new ValidatedCellRenderer();
    final PropertyChangeListener enablementListener = new PropertyChangeListener() {
      public final void propertyChange(PropertyChangeEvent e) {
        // Keeps the renderer's enablement in step with the combo box whenever it changes.
        renderer.setEnabled(comboBox.isEnabled());
      }
    };
    comboBox.addPropertyChangeListener("enabled", enablementListener);

    return renderer;
  }
}
