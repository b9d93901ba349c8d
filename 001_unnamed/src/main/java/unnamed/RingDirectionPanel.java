/*
 * Lays out west and east side boxes around a ring panel, and shows or hides its icons, lock marks
 * and path arrows from four ConnectionState fields. update stores each side's state and derives
 * its status from a timer: OFF_AUTO while the timer is on, otherwise the timer's label. It then
 * refreshes every IconStack and both tooltips. The condition objects built in createContentPanel
 * read these fields back through the static accessors, so fields are always set before any
 * refresh. A side counts as active when its status is ONLINE, or, if the status is OFF_AUTO, when
 * its state is ONLINE.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * View of the network ring with different representations across different ring modes.
 */
public final class RingDirectionPanel extends GatedPanel {
  private final Icon shortPathIcon = IconLoader.getIcon(this, "ring_short_path.gif");
  private final Icon crossIcon = IconLoader.getIcon(this, "ring_cross.gif");
  private final Icon busIcon = IconLoader.getIcon(this, "ring_bus.gif");
  private final Icon westLoopbackIcon = IconLoader.getIcon(this, "ring_west_facing_loopback.png");
  private final Icon eastLoopbackIcon = IconLoader.getIcon(this, "ring_east_facing_loopback.png");
  private final Icon lockIcon = IconLoader.getIcon(this, "ring_lock.gif");
  private final Icon longPathIcon = IconLoader.getIcon(this, "ring_long_path.gif");

  /**
   * Each side keeps the state passed to update and a status derived from its timer. All four start
   * as ONLINE until the first update.
   */
  private ConnectionState westState = ConnectionState.ONLINE;
  private ConnectionState westStatus = ConnectionState.ONLINE;
  private ConnectionState eastState = ConnectionState.ONLINE;
  private ConnectionState eastStatus = ConnectionState.ONLINE;

  /**
   * Anonymous subclass, so enabling or disabling the ring panel also switches its background
   * between two palette colors.
   */
  private GatedPanel ringPanel = new GatedPanel() {
    public final void setEnabled(boolean state) {
      super.setEnabled(state);

      // The accessor returns the outer ringPanel field, which holds this same anonymous panel once
      // initialized.
      RingDirectionPanel.getRingPanel(RingDirectionPanel.this).setBackground(PaletteManager.getColor(state ? "PrimaryThree" : "SecondaryThree"));
    }
  };

  private JLabel busLabel = new JLabel(busIcon);
  private Icon westIcon;
  private Icon eastIcon;
  /**
   * Every IconStack created in createContentPanel, refreshed on each update.
   */
  private List statusItems;
  private final JTextArea eastText;
  private final JTextArea westText;
  public static final Border paddingBorder = BorderFactory.createEmptyBorder(4, 8, 4, 8);
  private static final Font smallFont = new Font("Dialog", Font.PLAIN, 10);
  private static final Font titleFont = new Font("Dialog", Font.PLAIN, 12);
  /**
   * Created in createContentPanel during construction, and refreshed at the end of every update.
   */
  private TooltipUpdater westTooltip;
  private TooltipUpdater eastTooltip;

  public RingDirectionPanel(UnitStatus unitStatus) {
    // The unit status's primary and secondary values must be IconType instances, or the casts
    // fail.
    this.westIcon = ((IconType)unitStatus.getPrimaryValue()).icon;
    this.eastIcon = ((IconType)unitStatus.getSecondaryValue()).icon;
    // Both text areas are assigned before buildLayout, which styles them and places them in the
    // ring panel.
    this.eastText = new JTextArea(unitStatus.getName2() + "\nEast");
    this.westText = new JTextArea(unitStatus.getDescription2() + "\nWest");
    buildLayout();
  }

  public final void update(ConnectionState westState, ControlTimerState westTimer, ConnectionState eastState, ControlTimerState eastTimer) {
    this.westState = westState;
    this.eastState = eastState;
    // Example: a west timer that is on gives westStatus OFF_AUTO, so matchesState falls back to
    // westState. A timer that is off supplies its label, which must be a ConnectionState.
    this.westStatus = westTimer.isOn() ? ConnectionState.OFF_AUTO : (ConnectionState)westTimer.label;
    this.eastStatus = eastTimer.isOn() ? ConnectionState.OFF_AUTO : (ConnectionState)eastTimer.label;

    // Runs after all four fields are set, so every condition sees the new values together.
    for (int i = 0; i < statusItems.size(); i++) {
      IconStack stack = (IconStack)statusItems.get(i);

      stack.refresh();
    }

    this.eastTooltip.refresh();
    this.westTooltip.refresh();
  }

  private void buildLayout() {
    setLayout(new FormLayout());
    // Three children are added in order: the content panel, the key image and a spacer. Only the
    // spacer gets nonzero weight values.
    GridConstraints constraints = new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 60, 0, 60), 0, 0);

    add(createContentPanel(), constraints);
    ImageIcon keyIcon = IconLoader.getIcon(this, "ring_direction_key.png");

    constraints = new GridConstraints(2, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(32, 0, 0, 0), 0, 0);
    add(new JLabel(keyIcon), constraints);

    constraints = new GridConstraints(3, 1, 1, 1, 1.0D, 1.0D, 13, 1, new Insets(0, 0, 0, 0), 0, 0);
    add(new SpacerPanel2(), constraints);
  }

  private GatedPanel createContentPanel() {
    GatedPanel panel = new GatedPanel();
    eastText.setFont(smallFont);
    westText.setFont(smallFont);
    eastText.setEditable(false);
    eastText.setOpaque(false);
    westText.setEditable(false);
    westText.setOpaque(false);
    ringPanel.setLayout(new FormLayout());
    // Calls the override above, so the ring panel starts with its enabled background.
    ringPanel.setEnabled(true);

    // Six conditions shared among the stacks. Each reads the panel's current fields at check time,
    // so one instance can drive several icons.
    BooleanCondition onlineCondition = new OnlineCondition(this);
    OfflineCondition offlineCondition = new OfflineCondition(this);
    BooleanCondition notOfflineCondition = ConditionInverter.negate(offlineCondition);
    WestLockCondition westLockCondition = new WestLockCondition(this);
    BooleanCondition notOnlineCondition = ConditionInverter.negate(onlineCondition);
    NotWrappedCondition notWrappedCondition = new NotWrappedCondition(this);

    this.statusItems = new ArrayList();

    // Shows the cross only while the east side is not active. The east icon in the same stack is
    // always visible.
    IconStack crossStack = new IconStack(10);

    crossStack.addItem(new ConditionalIcon(crossIcon, notOfflineCondition));
    crossStack.addItem(new ConditionalIcon(eastIcon, BooleanCondition.ALWAYS));
    this.statusItems.add(crossStack);

    IconStack lockStack = new IconStack(10);

    // lockStack and wrapStack both use lockIcon: the first shows unless the east status is
    // OFF_AUTO, the second unless the west status is OFF_AUTO.
    lockStack.addItem(new ConditionalIcon(lockIcon, westLockCondition));
    this.statusItems.add(lockStack);

    IconStack wrapStack = new IconStack(10);

    wrapStack.addItem(new ConditionalIcon(lockIcon, notWrappedCondition));
    this.statusItems.add(wrapStack);

    IconStack notOnlineCrossStack = new IconStack(10);

    // Shows the cross only while the west side is not active. The west icon beside it is always
    // visible.
    notOnlineCrossStack.addItem(new ConditionalIcon(crossIcon, notOnlineCondition));
    notOnlineCrossStack.addItem(new ConditionalIcon(westIcon, BooleanCondition.ALWAYS));
    this.statusItems.add(notOnlineCrossStack);

    IconStack shortPathStack = new IconStack();

    // The two conditions are inverses, so exactly one of the short path arrow and the west
    // loopback icon is visible at any time.
    shortPathStack.addItem(new ConditionalIcon(this.shortPathIcon, onlineCondition));
    shortPathStack.addItem(new ConditionalIcon(this.westLoopbackIcon, notOnlineCondition));
    // The tooltip named East is driven by the west status test and west activity, the same tests
    // behind the three stacks it covers.
    this.eastTooltip = new TooltipUpdater("East", notWrappedCondition, onlineCondition);
    this.eastTooltip.addComponent(shortPathStack);
    this.eastTooltip.addComponent(notOnlineCrossStack);
    this.eastTooltip.addComponent(wrapStack);
    this.statusItems.add(shortPathStack);

    IconStack eastShortPathStack = new IconStack(13);

    eastShortPathStack.addItem(new ConditionalIcon(this.shortPathIcon, offlineCondition));
    // Also inverses, so exactly one of the short path arrow and the east loopback icon is visible.
    eastShortPathStack.addItem(new ConditionalIcon(this.eastLoopbackIcon, notOfflineCondition));
    // The tooltip named West is driven by the east status test and east activity, the same tests
    // behind the three stacks it covers.
    this.westTooltip = new TooltipUpdater("West", westLockCondition, offlineCondition);
    this.westTooltip.addComponent(eastShortPathStack);
    this.westTooltip.addComponent(crossStack);
    this.westTooltip.addComponent(lockStack);
    this.statusItems.add(eastShortPathStack);

    IconStack offlineLongStack = new IconStack();

    // The two long path arrows are independent: one shows while the east side is active, the other
    // while the west side is active, so both, one or neither may show.
    offlineLongStack.addItem(new ConditionalIcon(this.longPathIcon, offlineCondition));
    this.statusItems.add(offlineLongStack);

    IconStack onlineLongStack = new IconStack();

    onlineLongStack.addItem(new ConditionalIcon(this.longPathIcon, onlineCondition));
    this.statusItems.add(onlineLongStack);
    // A black 2-pixel line with padding inside it, giving the ring panel a frame separate from the
    // outer gray one.
    this.ringPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 2), paddingBorder));
    JLabel nodeName = createNodeLabel(Color.BLACK);
    // The insets leave 12 pixels under the node name.
    GridConstraints constraints = new GridConstraints(1, -1, 5, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0);
    this.ringPanel.add(nodeName, constraints);
    constraints = new GridConstraints(1, 0, 2, 1, 0.0D, 0.0D, 16, 0, new Insets(0, 0, 0, 0), 0, 0);
    this.ringPanel.add(this.westText, constraints);
    constraints = new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0);
    this.ringPanel.add(crossStack, constraints);
    constraints = new GridConstraints(1, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0);
    this.ringPanel.add(lockStack, constraints);
    constraints = new GridConstraints(2, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0);
    this.ringPanel.add(eastShortPathStack, constraints);

    Component paddingPanel = new SpacerPanel2();

    constraints = new GridConstraints(2, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 48);
    this.ringPanel.add(paddingPanel, constraints);
    constraints = new GridConstraints(3, 0, 1, 3, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0);
    this.ringPanel.add(this.busLabel, constraints);
    constraints = new GridConstraints(4, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0);
    this.ringPanel.add(shortPathStack, constraints);
    constraints = new GridConstraints(5, 0, 2, 1, 0.0D, 0.0D, 14, 0, new Insets(0, 0, 0, 0), 0, 0);
    this.ringPanel.add(this.eastText, constraints);
    constraints = new GridConstraints(5, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0);
    this.ringPanel.add(notOnlineCrossStack, constraints);
    constraints = new GridConstraints(5, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0);
    this.ringPanel.add(wrapStack, constraints);

    // The boolean picks the side's label and which edge the matte border leaves open, so the east
    // box gets East and the east icon.
    JPanel eastPanel = createSidePanel(this.eastIcon, false);
    JPanel westPanel = createSidePanel(this.westIcon, true);

    panel.setLayout(new FormLayout());
    // Added in order: a spacer, the east side box, the east-active long path, the ring panel, the
    // west-active long path and the west side box.
    constraints = new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 1, new Insets(12, 0, 0, 0), 0, 0);
    paddingPanel = new SpacerPanel2();
    panel.add(paddingPanel, constraints);
    constraints = new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 13, 3, new Insets(0, 12, 0, 0), 0, 0);
    panel.add(eastPanel, constraints);
    constraints = new GridConstraints(2, 1, 1, 1, 0.0D, 0.0D, 17, 3, new Insets(0, 0, 0, 0), 0, 0);
    panel.add(offlineLongStack, constraints);
    constraints = new GridConstraints(3, 1, 1, 1, 0.0D, 0.0D, 17, 3, new Insets(0, 0, 0, 0), 0, 0);
    panel.add(this.ringPanel, constraints);
    constraints = new GridConstraints(4, 1, 1, 1, 0.0D, 0.0D, 17, 3, new Insets(0, 0, 0, 0), 0, 0);
    panel.add(onlineLongStack, constraints);
    constraints = new GridConstraints(5, 1, 1, 1, 0.0D, 0.0D, 17, 3, new Insets(0, 0, 0, 0), 0, 0);
    panel.add(westPanel, constraints);
    panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(0, 18, 12, 30)));
    return panel;
  }

  private JPanel createSidePanel(Icon node, boolean usePrefix) {
    // usePrefix true gives West, false gives East.
    JLabel name = new JLabel(usePrefix ? "West" : "East");

    name.setFont(smallFont);
    // The name and icon are set disabled so they use Swing's disabled look, and are then passed to
    // the panel's exempt method.
    name.setEnabled(false);

    JLabel icon = new JLabel(node);

    icon.setEnabled(false);

    GatedPanel panel = new GatedPanel();

    panel.setLayout(new FormLayout());
    panel.exempt(name);
    panel.exempt(icon);

    JLabel nodeLabel = createNodeLabel(Color.GRAY);

    GridConstraints constraints = new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0);
    panel.add(nodeLabel, constraints);
    constraints = new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 48);

    Component paddingPanel = new SpacerPanel2();

    panel.add(paddingPanel, constraints);
    constraints = new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 15, 0, new Insets(0, 0, 0, 0), 0, 0);
    panel.add(name, constraints);
    constraints = new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0);
    panel.add(icon, constraints);
    constraints = new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 32);
    paddingPanel = new SpacerPanel2();
    panel.add(paddingPanel, constraints);
    constraints = new GridConstraints(0, 10, 1, 1, 0.0D, 1.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0);
    paddingPanel = new SpacerPanel2();
    panel.add(paddingPanel, constraints);
    // Example: usePrefix true draws the matte edge on top, left and bottom, while false draws it
    // on top, bottom and right.
    panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(2, usePrefix ? 2 : 0, 2, usePrefix ? 0 : 2, Color.gray), paddingBorder));
    return panel;
  }

  /**
   * Used for the ring panel in black and for each side box in gray. The label is always disabled,
   * and only its foreground changes between uses.
   */
  private static JLabel createNodeLabel(Color color) {
    JLabel label = new JLabel("NODE");

    label.setFont(titleFont);
    label.setEnabled(false);
    label.setForeground(color);
    return label;
  }

  private boolean isEastActive() {
    return matchesState(this.eastState, this.eastStatus);
  }

  private boolean isWestActive() {
    return matchesState(this.westState, this.westStatus);
  }

  /**
   * Example: state ONLINE with status OFF_AUTO gives true. With any other status, the status
   * decides, so a non-ONLINE status gives false even if the state is ONLINE.
   */
  private static boolean matchesState(ConnectionState expected, ConnectionState status) {
    ConnectionState actual = (status == ConnectionState.OFF_AUTO) ? expected : status;

    return actual == ConnectionState.ONLINE;
  }

  /**
   * Static accessors that let the condition classes and the anonymous ring panel read private
   * fields.
   */
  public static GatedPanel getRingPanel(RingDirectionPanel panel) {
    return panel.ringPanel;
  }

  public static boolean isWestActiveOf(RingDirectionPanel panel) {
    return panel.isWestActive();
  }

  public static boolean isEastActiveOf(RingDirectionPanel panel) {
    return panel.isEastActive();
  }

  public static ConnectionState getEastStatus(RingDirectionPanel panel) {
    return panel.eastStatus;
  }

  public static ConnectionState getWestStatus(RingDirectionPanel panel) {
    return panel.westStatus;
  }
}
