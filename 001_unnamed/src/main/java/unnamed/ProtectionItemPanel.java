/*
 * Builds the view of one protection item. An inner panel holds the icon, header name and type
 * label. The child item views are stacked beneath it, and an optional role panel holds port-slot
 * views for a connection. Everything sits in a SizedPanel that is never smaller than a given
 * dimension and whose colors follow the selected and highlighted flags. Changing alignment or
 * orientation runs the layout again, and alignment is also pushed down through all children.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ProtectionItemPanel implements ProtectionItem{

   public static final Color lightBackground = new Color(12632240);
   public static final Color defaultBackground = new Color(11579552);
   private final JPanel panel;
   private final SizedPanel sizedPanel;
   private final JLabel iconLabel;
   public final NamedItemPanel header;
   private final JLabel roleLabel;
   private final JLabel typeLabel;
   private final JPanel dockPanel;
   private Insets insets;
   private JPanel rolePanel;
   private int alignment;
   private int orientation;
   /**
    * The whole tree of nested views hangs from here; layout places each child's component in its
    * own row.
    */
   private ProtectionItem[] children;
   private boolean selected;
   /**
    * Only used when not selected; the selected state takes priority in updateColors.
    */
   private boolean highlighted;
   private Color background;
   private final SizeOptions context;
   private PortSlotView primaryItem;
   private PortSlotView secondaryItem;
   private PortSlotView tertiaryItem;
   public int spacing;

   public ProtectionItemPanel(Icon icon, ProtectionType type, String string, String string1, String string2, Connectable2 connection, ProtectionItem[] children, Dimension dimension, SizeOptions context, int spacing) {
      this.panel = new JPanel(new FormLayout());
      this.sizedPanel = new SizedPanel();
      this.iconLabel = new JLabel();
      this.header = new NamedItemPanel();
      this.roleLabel = new JLabel();
      this.typeLabel = new JLabel();
      this.dockPanel = new JPanel(new BorderLayout());
      // layoutComponents treats alignment 3 and orientation 1 as the special cases, so these
      // defaults place the role panel on the right and the inner panel above the children.
      this.alignment = 4;
      this.orientation = 1;
      this.background = defaultBackground;
      this.context = context;
      this.spacing = spacing;
      // Children must be set before layout, and the array must not be null because its length is
      // read at once.
      this.setChildren(children);
      this.buildLabels(icon, type, string, string1, string2);
      // No role panel is built without a connection or when the bandwidth equals
      // CapacitySetting.auxiliary; layoutComponents then leaves that column out, and
      // getPartnerChild returns null.
      if(connection != null && connection.getBandwidth() != CapacitySetting.auxiliary) {
         this.createPartnerBlock(type, connection);
      }

      // Colors are applied after the size panel is configured, and layout runs last, when every
      // part exists.
      this.configureSize(dimension);
      this.updateColors();
      this.layoutComponents();
   }

   /**
    * Returns only the slot views that exist, in primary, secondary, tertiary order, so the array
    * holds zero to three entries.
    */
   public final PortSlotView[] getItems() {
      ArrayList items = new ArrayList();
      addIfPresent(this.primaryItem, items);
      addIfPresent(this.secondaryItem, items);
      addIfPresent(this.tertiaryItem, items);
      return (PortSlotView[])items.toArray(new PortSlotView[items.size()]);
   }

   private static void addIfPresent(PortSlotView view, List list) {
      if(view != null) {
         list.add(view);
      }

   }

   private void setChildren(ProtectionItem[] children) {
      this.children = children;
      // With two or more children, the last one switches to orientation 2, which places its own
      // inner panel below its children.
      if(this.children.length > 1) {
         this.children[children.length - 1].setOrientation(2);
      }

   }

   private void configureSize(Dimension dimension) {
      this.sizedPanel.size = dimension;
      this.sizedPanel.setBorder(new RoundedBorder(3));
      this.sizedPanel.setOpaque(false);
   }

   private void createPartnerBlock(ProtectionType type, Connectable2 connection) {
      this.rolePanel = new GatedPanel(new FormLayout());
      this.rolePanel.setBackground(this.sizedPanel.getBackground());
      this.rolePanel.setOpaque(false);
      // The main slot view takes the middle row of the role panel; the two note methods put their
      // views in the rows above and below it.
      this.primaryItem = new PortSlotView(type, connection, this.context.fixedSize);
      this.rolePanel.add(this.primaryItem.panel, new GridConstraints(0, 1, 1, 1, 0.0D, 1.0D, 18, 3, new Insets(0, 0, 0, 0), 0, 0));
   }

   private void buildLabels(Icon icon, ProtectionType type, String string, String string1, String string2) {
      this.iconLabel.setName("iconLabel");
      this.iconLabel.setOpaque(false);
      this.iconLabel.setIcon(icon);
      this.header.setEmphasized(true);
      this.header.maxWidth = 235;
      this.header.setCustomName(string);
      this.header.setDisplayName(string1);
      this.typeLabel.setName("typeLabel");
      this.typeLabel.setFont(PaletteManager.getSmallFont());
      this.typeLabel.setOpaque(false);
      // Non-protected items show no type text.
      this.typeLabel.setText(type == ProtectionType.NON_PROTECTED?"":string2);
      this.roleLabel.setName("protectionRole");
      this.roleLabel.setFont(PaletteManager.getSmallFont());
      this.roleLabel.setOpaque(false);
      this.dockPanel.setOpaque(false);
      this.panel.setOpaque(false);
      this.panel.add(this.iconLabel, new GridConstraints(0, 0, 1, 2, 0.0D, 0.0D, 17, 0, new Insets(2, 0, 0, 3), 0, 0));
      this.panel.add(this.header, new GridConstraints(1, 0, 1, 1, 0.0D, 1.0D, 17, 1, new Insets(0, 0, 0, 6), 0, 0));
      // In fixed-size mode the type label sits below the header and the dock panel is never
      // placed, so content given to setContent is not shown; otherwise the type label sits beside
      // the header and the dock panel goes underneath.
      if(this.context.fixedSize) {
         this.panel.add(this.typeLabel, new GridConstraints(2, 0, 1, 1, 1.0D, 0.0D, 10, 0, new Insets(0, 0, 0, 0), 0, 0));
      } else {
         this.panel.add(this.typeLabel, new GridConstraints(1, 1, 1, 1, 1.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
      }

      if(!this.context.fixedSize) {
         this.panel.add(this.dockPanel, new GridConstraints(2, 0, 1, 2, 0.0D, 0.0D, 13, 0, new Insets(0, 0, 0, 0), 0, 0));
      }

   }

   public final void addPrimaryNote(Connectable2 connection) {
      // Notes are added only in non-fixed mode and only for a connection with at least one point.
      if(!this.context.fixedSize && connection.getPointCount() != 0) {
         this.secondaryItem = new PortSlotView(connection, this.context.fixedSize, false);
         this.rolePanel.add(this.secondaryItem.panel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, this.context.spacing, 0), 0, 0));
      }

   }

   public final void addSecondaryNote(Connectable2 connection) {
      if(!this.context.fixedSize && connection.getPointCount() != 0) {
         this.tertiaryItem = new PortSlotView(connection, this.context.fixedSize, false);
         this.rolePanel.add(this.tertiaryItem.panel, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(this.context.spacing, 0, 0, 0), 0, 0));
      }

   }

   public final JComponent getComponent() {
      return this.sizedPanel;
   }

   /**
    * Orientation 1 puts the inner panel in row 0; otherwise it goes after the last child (two
    * children give row 3). Alignment 3 puts the role panel in column 0 with the spacing gap on its
    * right; any other value uses column 2 with the gap on its left. Children fill column 1 from
    * row 1, with spacing above every child except the first. Calling this again adds the same
    * components once more, and Swing first removes each from its current parent.
    */
   private void layoutComponents() {
      int row;
      ProtectionItemPanel self;
      Insets rowInsets;
      if(this.orientation == 1) {
         row = 0;
         self = this;
         rowInsets = new Insets(-2, 2, 2, 0);
      } else {
         row = 1 + this.children.length;
         self = this;
         rowInsets = new Insets(2, 2, 0, 0);
      }

      self.insets = rowInsets;
      int roleColumn;
      int leftGap;
      int rightGap;
      if(this.alignment == 3) {
         roleColumn = 0;
         leftGap = 0;
         rightGap = this.context.spacing;
      } else {
         roleColumn = 2;
         leftGap = this.context.spacing;
         rightGap = 0;
      }

      this.sizedPanel.add(this.panel, new GridConstraints(0, row, 3, 1, 1.0D, 0.0D, 18, 1, this.insets, 0, 0));

      for(int i = 0; i < this.children.length; ++i) {
         this.sizedPanel.add(this.children[i].getComponent(), new GridConstraints(1, i + 1, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(i == 0?0:this.context.spacing, 0, 0, 0), 0, 0));
      }

      if(this.rolePanel != null) {
         this.sizedPanel.add(this.rolePanel, new GridConstraints(roleColumn, 1, 1, this.children.length, 0.0D, 0.0D, 18, 3, new Insets(0, leftGap, 0, rightGap), 0, 0));
      }

      this.panel.add(this.roleLabel, new GridConstraints(3, 0, 1, 2, 0.0D, 0.0D, this.orientation == 1?11:15, 0, new Insets(1, 0, 0, 3), 0, 0));
   }

   public final void setActive(boolean selected) {
      this.selected = selected;
      this.updateColors();
   }

   public final void setFocused(boolean highlighted) {
      this.highlighted = highlighted;
      this.updateColors();
   }

   private void updateColors() {
      // Selection blends the background toward the PrimaryTwo palette color, highlight alone
      // toward PrimaryThree, and neither leaves the base color; the foreground is that color
      // darkened twice.
      Color color = this.selected?this.blendColor(this.background, ColorPalette.getColor("PrimaryTwo"), 156):(this.highlighted?this.blendColor(this.background, ColorPalette.getColor("PrimaryThree"), 156):this.background);
      this.sizedPanel.setForeground(color.darker().darker());
      this.sizedPanel.setBackground(color);
   }

   private Color blendColor(Color color, Color color1, int weight) {
      return new Color(blend(color.getRed(), color1.getRed(), weight), blend(color.getGreen(), color1.getGreen(), weight), blend(color.getBlue(), color1.getBlue(), weight));
   }

   /**
    * Weighted average out of 256, where the weight goes to the second color. With weight 156,
    * blending 176 toward 0 gives (176 * 100 + 0 * 156) / 256 = 68.
    */
   private static int blend(int from, int to, int weight) {
      return Math.min(255, (from * (256 - weight) + to * weight) / 256);
   }

   /**
    * The new alignment reaches every descendant, because each child passes it on to its own
    * children before laying itself out again.
    */
   public final void setAlignment(int alignment) {
      this.alignment = alignment;

      for(int i = 0; i < this.children.length; ++i) {
         this.children[i].setAlignment(this.alignment);
      }

      this.layoutComponents();
   }

   /**
    * Unlike alignment, orientation is not passed to children.
    */
   public final void setOrientation(int orientation) {
      this.orientation = orientation;
      this.layoutComponents();
   }

   /**
    * Replaces whatever the dock panel held before.
    */
   public final void setContent(JComponent jComponent) {
      this.dockPanel.removeAll();
      this.dockPanel.add(jComponent);
   }

   public final void setListener(Severity severity) {
   }

   public final void setEnabledState(boolean enabled) {
   }

   /**
    * Also switches the cursor to a hand, so any item with a listener looks clickable.
    */
   public final void addMouseListener(MouseListener mouseListener) {
      this.sizedPanel.addMouseListener(mouseListener);
      this.sizedPanel.setCursor(PaletteManager.handCursor);
   }

   public final void setRoleText(String string) {
      this.roleLabel.setText(string);
   }

   /**
    * Every item in the subtree gets its own handler bound to the same selection model and value.
    */
   public final void setContext(SelectionModel selection, Object value) {
      this.addMouseListener(new RowMouseHandler(selection, value));

      for(int i = 0; i < this.children.length; ++i) {
         ProtectionItem child;
         (child = this.children[i]).setContext(selection, value);
      }

   }

   public final void setBackgroundColor(Color color) {
      this.background = color;
      this.updateColors();
   }

   public final NamedItemPanel getHeader() {
      return this.header;
   }

   /**
    * Returns the main slot view from the role panel, or null when no role panel was built.
    */
   public final ProtectionItem getPartnerChild() {
      return this.primaryItem;
   }

}
