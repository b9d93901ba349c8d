/*
 * Builds a bordered panel for one hardware slot, holding an identifier label, an HTML header that
 * compares the configured component type with the one found, a role label and an optional button
 * for accepting the found state. The header text and button caption are fixed once in the
 * constructor. The background color is recomputed from the active, focused and darkened flags on
 * each change. Mouse listeners reach every nested component except the button, and setContext
 * registers the card with a selection model so that clicks select it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class SlotCard implements ProtectionItem {
  public static final Border BORDER = BorderFactory.createLineBorder(Color.GRAY);
  public static final Color BACKGROUND_COLOR = Color.WHITE;
  private final JPanel panel = new JPanel(new FormLayout());
  private final IdentifierLabel slotView;
  private final JLabel headerLabel = new JLabel();
  private final JLabel statusLabel = new JLabel();
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private final StatusIndicator2 placement;
  private final SizeOptions config;
  /**
   * updateBackground combines these flags, and active takes precedence over focused.
   */
  private boolean primaryHighlight;
  private boolean secondaryHighlight;
  private boolean darkened;
  private JButton actionButton = new JButton();
  /**
   * Cleared by updateMessage when no action applies; addActionListener uses it as the button's
   * visibility.
   */
  private boolean showAction = true;

  public SlotCard(Icon icon, String slotText, ComponentType slotKind, ComponentType slotState, StatusIndicator2 kind,
      SizeOptions configOptions) {
    placement = kind;
    config = configOptions;
    slotView = new IdentifierLabel(configOptions, slotText, icon);
    contentPanel.setOpaque(false);
    updateMessage(slotKind, slotState);
    // A fan type on either side selects a different grid cell for the button.
    layoutComponents(slotKind.isFanType() || (slotState != null ? slotState.isFanType() : false));
    setListener(Severity.DEFAULT);
    updateBackground();
  }

  /**
   * Handles three cases: a valid placement shows its name with the found type, equal types show
   * New, and anything else explains the mismatch and sets the button caption and tooltip. The
   * button stays hidden until addActionListener runs, which shows it only in the mismatch case.
   */
  private void updateMessage(ComponentType definedKind, ComponentType snapshotKind) {
    headerLabel.setFont(PaletteManager.getPlainFont());
    java.lang.StringBuffer buffer;
    (buffer = new StringBuffer()).append("<html>");

    actionButton.setVisible(false);
    if (isPlacementValid()) {
      buffer.append("<b>");
      buffer.append(placement.name);
      buffer.append(":</b> ");
      buffer.append(snapshotKind.label);

      showAction = false;
    } else if (definedKind == snapshotKind) {
      buffer.append("<b>New:</b> ");
      buffer.append(definedKind.label);

      showAction = false;
    } else {
      actionButton.setFont(PaletteManager.getPlainFont());
      actionButton.setMargin(new Insets(0, 4, 0, 4));

      // Configured empty but something was found, so the button offers to adopt the found type.
      if (definedKind == ComponentType.NONE) {
        assert snapshotKind != ComponentType.NONE;

        buffer.append("Expecting the slot to be <b>empty</b>");

        if(!config.fixedSize && !definedKind.isFanType()) {
          buffer.append(" but<br>found ");
          appendSlotType(buffer, snapshotKind);
        }
        
        this.actionButton.setText(new StringBuffer().append("Expect ").append(snapshotKind.label).toString());
        setActionTooltip("Add the discovered component to the node configuration.");
      } else if (snapshotKind == ComponentType.NONE) {
        buffer.append("Expecting ");
        appendSlotType(buffer, definedKind);
        
        if(!config.fixedSize && !definedKind.isFanType()) {
          buffer.append("<br>");
          
          if (snapshotKind == ComponentType.FAN || snapshotKind == ComponentType.FAN_2U) {
            ;
          } else {
            buffer.append(" but the slot is empty");
          }
        }
  
        this.actionButton.setText("Expect empty slot");
        setActionTooltip("Remove the missing component from the node configuration.");
      } else {
        buffer.append("Expecting ");
        appendSlotType(buffer, definedKind);
  
        if (snapshotKind != null) {
          if(!config.fixedSize) {
            buffer.append(" but<br>found ");
            appendSlotType(buffer, snapshotKind);
          }
        
          this.actionButton.setText(new StringBuffer().append("Expect ").append(snapshotKind.label).toString());
        }
        
        setActionTooltip("Replace the missing component with the discovered component in the node configuration.");
      }

      // Pinning the preferred size at its current value stops later layout passes from recomputing
      // it.
      Dimension preferredSize = actionButton.getPreferredSize();
      actionButton.setPreferredSize(preferredSize);
    }

    buffer.append("</html>");
    headerLabel.setText(buffer.toString());
  }

  /**
   * Chooses "an" only for NPC and "a" for every other type.
   */
  private static void appendSlotType(java.lang.StringBuffer buffer, ComponentType slotType) {
    if (slotType == ComponentType.NPC) {
      buffer.append("an <b>");
    } else {
      buffer.append("a <b>");
    }
    buffer.append(slotType.label);
    buffer.append("</b>");
  }

  /**
   * Valid only when placement exists and is either stopped or UNKNOWN.
   */
  private boolean isPlacementValid() {
    if(placement == null) {
      return false;
    }
    
    if(!placement.isStopped() && placement != StatusIndicator2.UNKNOWN) {
      return false;
    }
    
    return true;
  }

  /**
   * The 200-pixel table cell makes long tooltip text wrap.
   */
  private void setActionTooltip(String message) {
    this.actionButton
        .setToolTipText(new StringBuffer().append("<html><table><tr><td width=\"200\">").append(message).append("</td></tr></table></html>")
            .toString());
  }

  /**
   * The identifier row is always added. The header, role label and button are added only for
   * resizable configs, and the button also needs a size that is not fixed. When config.visible is
   * false, an empty label takes the header's cell.
   */
  private void layoutComponents(boolean resizeableCard) {
    panel.setBorder(BORDER);
    JComponent slotPanel = slotView.panel;
    panel.add(slotPanel, new GridConstraints(0, 0, 1, 3, 0.0D, 1.0D, 11, 3, new Insets(0, 0, 0, 0), 0, 0));
    if (config.resizable) {
      slotPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.GRAY));
      panel.add(config.visible ? headerLabel : new JLabel(), new GridConstraints(1, 0, 1, 2, 1.0D, 0.0D, 18, 0, new Insets(0,3,0,2), 0, 0));
      panel.add(statusLabel, new GridConstraints(2, 0, 1, 1, 0.0D, 0.0D, 12, 0, new Insets(0, 0, 0, 2), 0, 0));
      if (!config.fixedSize) {
        if (resizeableCard) panel.add(actionButton, new GridConstraints(1, 2, 1, 1, 0.0D, 1.0D, 14, 0, new Insets(2, 2, 2, 2), 0, 0));
        else {
          panel.add(actionButton, new GridConstraints(2, 1, 1, 1, 0.0D, 1.0D, 16, 0, new Insets(0,0,2,2), 0, 0));
        }
      }
    }
  }

  /**
   * Drops any earlier content before adding the new content in the center.
   */
  public final void setContent(JComponent content) {
    contentPanel.removeAll();
    contentPanel.add(content, "Center");
  }

  public final JComponent getComponent() {
    return panel;
  }

  public final void setActive(boolean active) {
    primaryHighlight = active;
    updateBackground();
  }

  public final void setFocused(boolean selected) {
    secondaryHighlight = selected;
    updateBackground();
  }

  /**
   * darker() is applied after the color is chosen, so even the white default darkens.
   */
  private void updateBackground() {
    Color backgroundColor = primaryHighlight ? ColorPalette.getColor("PrimaryTwo") :
      secondaryHighlight ? ColorPalette.getColor("PrimaryThree") : BACKGROUND_COLOR;
    
    if(darkened) backgroundColor = backgroundColor.darker();
    
    panel.setBackground(backgroundColor);
  }

  public final void setAlignment(int x) {
  }
  
  public final void setOrientation(int x) {
  }
  
  public final void setListener(Severity kind) {
    slotView.update(kind);
  }

  /**
   * Passing true darkens the card.
   */
  public final void setEnabledState(boolean enabledState) {
    darkened = enabledState;
    updateBackground();
  }
  
  public final void addMouseListener(MouseListener listener) {
    addListenerRecursive(panel, listener);
  }
  
  public final void addActionListener(ActionListener listener) {
    actionButton.setVisible(showAction);
    actionButton.addActionListener(listener);
  }
  
  /**
   * Stopping at the button keeps its clicks from reaching the listener. Every child is cast to
   * JComponent, so all nested components must be Swing components.
   */
  private void addListenerRecursive(JComponent component, MouseListener listener) {
    if(component == actionButton) return;
    
    component.addMouseListener(listener);
    
    Component[] children = component.getComponents();
    for (int i = 0; i < children.length; i++) {
      Component childComponent = children[i];
      addListenerRecursive((JComponent) childComponent, listener);
    }
  }
  
  public final void setRoleText(String roleText) {
    statusLabel.setFont(PaletteManager.getSmallFont());
    statusLabel.setText(roleText);
  }

  /**
   * Registers the card under id, then adds a click handler across the panel tree.
   */
  public final void setContext(SelectionModel selectionModel, Object id) {
    selectionModel.addItem(id, this);
    
    addMouseListener(new RowMouseHandler(selectionModel, id));
  }

  public final NamedItemPanel getHeader() {
    return null;
  }

  public final ProtectionItem getPartnerChild() {
    return this;
  }
}
