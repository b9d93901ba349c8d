/*
 * Table cell renderer that shows TooltipProvider values as their toString text with their
 * description as the tooltip, and blanks any other value. It also sets an accessible description
 * that says whether the value was renderable.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class RenderableValueRenderer extends DefaultTableCellRenderer {
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    JLabel component = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // Stays null for non-provider values, which clears any tooltip left on the shared renderer by
    // an earlier cell.
    String tooltip = null;

    if ((value instanceof TooltipProvider)) {
      TooltipProvider renderable = (TooltipProvider)value;

      component.setText(renderable.toString());
      tooltip = renderable.getDescription();
    }
    else {
      component.setText("");
    }

    component.setToolTipText(tooltip);
    // Set on the renderer's own accessible context. DefaultTableCellRenderer returns the renderer
    // itself as the component, so this is the same object.
    getAccessibleContext().setAccessibleDescription(describeValue(value));
    return component;
  }

  private static String describeValue(Object value) {
    String description;
    // Example: a provider with text A and description B yields "RenderableValue A, B".
    if ((value instanceof TooltipProvider)) {
      TooltipProvider renderable = (TooltipProvider)value;
      StringBuffer buffer = new StringBuffer();

      buffer.append("RenderableValue ");
      buffer.append(renderable.toString());
      buffer.append(", ");
      buffer.append(renderable.getDescription());
      description = buffer.toString();
    }
    else {
      description = "NonRenderableValue";
    }

    return description;
  }
}
