/*
 * Shows a wrapped, read-only message beside an optional icon in a FormLayout grid. The no-argument
 * constructor puts the icon at grid position (0,0), the text at (1,0) and a spacer at (0,1) that
 * takes all the vertical weight. The boolean constructor adds no spacer and places the text at
 * (0,1) when useTop is true or at (1,0) when it is false.
 */
package unnamed;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTextArea;

public class MessagePanel
  extends GatedPanel
{
  public MessagePanel()
  {
    setLayout(new FormLayout());
    add(iconLabel,
        new GridConstraints(
            0, 0, 1, 1, 0.0, 0.0,
            18, 0,
            new Insets(0, 0, 0, 0), 0, 0));
    // The text cell has a horizontal weight of 1.0, so it takes the spare width.
    add(messageArea,
        new GridConstraints(
            1, 0, 1, 1, 1.0, 0.0,
            17, 2,
            new Insets(0, 0, 0, 0), 0, 0));
    add(new SpacerPanel2(),
        new GridConstraints(
            0, 1, 1, 1, 0.0, 1.0,
            18, 0,
            new Insets(0, 0, 0, 0), 0, 0));
    // These settings make the text area behave like a label: it wraps at word boundaries, cannot
    // be edited or focused, and lets the background show through.
    messageArea.setLineWrap(true);
    messageArea.setWrapStyleWord(true);
    messageArea.setEditable(false);
    messageArea.setOpaque(false);
    messageArea.setFont(PaletteManager.getThemeFont());
    messageArea.setFocusable(false);
  }
  
  public MessagePanel(boolean useTop)
  {
    final int messageColumn;
    final int messageRow;
    // For example, useTop true gives the coordinates (0,1), so the text sits under the icon rather
    // than beside it.
    messageColumn = useTop ? 0 : 1;
    messageRow = useTop ? 1 : 0;
    setLayout(new FormLayout());
    add(iconLabel,
        new GridConstraints(
            0, 0, 1, 1, 0.0, 0.0,
            18, 0,
            new Insets(0, 0, 0, 0), 0, 0));
    add(messageArea,
        new GridConstraints(
            messageColumn, messageRow, 1, 1, 1.0, 0.0,
            17, 2,
            new Insets(0, 0, 0, 0), 0, 0));
    messageArea.setLineWrap(true);
    messageArea.setWrapStyleWord(true);
    messageArea.setEditable(false);
    messageArea.setOpaque(false);
    messageArea.setFont(PaletteManager.getThemeFont());
    messageArea.setFocusable(false);
  }

  public final void setMessage(String error)
  {
    messageArea.setText(error);
  }
  
  public final void updateIcon(Icon icon)
  {
    iconLabel.setIcon(icon);
    // A present icon gets a 6-pixel gap on its right before the text; with no icon the gap is
    // removed so the text starts at the edge.
    if (icon == null)
    {
      iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    }
    else
    {
      iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
    }
  }
  
  public void setFont(Font newFont)
  {
    // If setFont runs before field initializers, for example from a superclass constructor,
    // messageArea is still null and the font goes to the panel itself.
    if (messageArea == null)
    {
      super.setFont(newFont);
    }
    else
    {
      messageArea.setFont(newFont);
    }
  }

  /**
   * Only the text area's focusability changes; the panel's own setting is left alone.
   */
  public void setFocusable(boolean newFocusable)
  {
    messageArea.setFocusable(newFocusable);
  }

  private final JLabel iconLabel = new JLabel();
  private final JTextArea messageArea = new JTextArea();
}
