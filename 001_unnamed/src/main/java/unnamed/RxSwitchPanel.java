/*
 * Draws a protection group's switch diagram from the DualPanelView model, then overlays arrow
 * connectors and lock icons on a transparent lock layer, with a warning message beneath. refresh
 * rebuilds the whole view. It reads the current RouteSource and resolves each lock against the
 * model's own state. It turns those states into sets of nodes, chooses tooltip texts, and then
 * lays out arrows for the parent's two slots. The tooltip, set and arrow helpers read fields
 * filled earlier in the same rebuild, so that order must be kept.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * RxSwitchPanel displays the Rx and Tx modules of a protection group and the
 * connections between them.
 */
public class RxSwitchPanel implements Partner {
    private static final Color foreground =
            Color.BLACK;
    private static final Color outline =
            Color.BLACK;
    private static final Color background =
            Color.WHITE;
    private static final Color disabledColor =
            Color.GRAY;

    /**
     * Diagrams for a primary-online Rx; lookupPanel picks one by secondaryState. secondaryPanels
     * holds the same three cases for a secondary-online Rx.
     */
    private final Map<ProtectionLocking, RxSwitchDiagram>
            primaryPanels =
            new HashMap<ProtectionLocking, RxSwitchDiagram>();
    private final Map<ProtectionLocking, RxSwitchDiagram>
            secondaryPanels =
            new HashMap<ProtectionLocking, RxSwitchDiagram>();
    /**
     * Plain tooltips for an online node that is not a RAC; only PRIMARY and SECONDARY are present,
     * the only states for which applyRxState is reached.
     */
    private final Map<ProtectionLocking, XmlToolTip>
            onlineTexts =
            new HashMap<ProtectionLocking, XmlToolTip>();
    /**
     * Settings passed to the ComponentBuilder created on each rebuild; the constructor fills them
     * once.
     */
    private final SizeOptions gridSettings =
            new SizeOptions();
    private final JPanel rootPanel =
            new GatedPanel(new FormLayout());
    private final JPanel contentPanel =
            new GatedPanel(new FillLayout());
    private final MessagePanel warningLabel =
            new MessagePanel();

    private final DualPanelView model;
    private final SlotInspector context;
    /**
     * The ring lock image is scaled once to 16x16 and shared by every LockIconTracker through
     * getLockIcon.
     */
    private final Icon lockIcon =
            new ImageIcon(IconLoader.getIcon(this, "ring_lock.gif")
                    .getImage().
                            getScaledInstance(16, 16, Image.SCALE_SMOOTH));

    /**
     * Node sets rebuilt on each refresh. primaryVisible, txVisible and primarySourceSet come from
     * resolved states and select Rx arrows, Tx arrows and outline-colored feeds. primaryLocked,
     * secondaryVisible and secondaryLocked come from the raw locks and select which Rx, indicator
     * and Tx arrows get a lock icon.
     */
    private Set<RingNode> primaryVisible;
    private Set<RingNode> primarySourceSet;
    private Set<RingNode> txVisible;
    private Set<RingNode> primaryLocked;
    private Set<RingNode> secondaryVisible;
    private Set<RingNode> secondaryLocked;

    /**
     * Maps model nodes to the items built in the latest rebuild; every connector is anchored on
     * items it returns.
     */
    private BidirectionalMap lockResolver;

    /**
     * Transparent layer without layout management; connectors and lock icons on it keep the
     * positions they are given.
     */
    private JPanel lockPanel =
            new GatedPanel(new NullLayout());

    /**
     * Tooltip text shared by every Rx connector of a rebuild. If primaryState is neither PRIMARY
     * nor SECONDARY, updateRxLabels leaves it unchanged from the previous rebuild.
     */
    private XmlToolTip rxTexts =
            new XmlToolTip();
    private XmlToolTip txText =
            new XmlToolTip();

    /**
     * States after pickState: a lock other than OFF_AUTO overrides the model's own value. The rx
     * and tx lock fields hold the raw lock values.
     */
    private ProtectionLocking primaryState;
    private ProtectionLocking secondaryState;
    private ProtectionLocking txState;
    private ProtectionLocking txLock;
    private RouteSource currentState;
    /**
     * Component from the last build, kept so that the next rebuild, or an empty state, can remove
     * it from contentPanel.
     */
    private JComponent statusComponent;
    private ProtectionLocking rxOnlineLock;
    private ProtectionLocking rxSourceLock;

    public RxSwitchPanel(final DualPanelView model,
                         final SlotInspector context) {
        Preconditions.notNull(model, context);
        this.model = model;
        this.context = context;

        warningLabel.setPreferredSize(new Dimension(400, 0));
        warningLabel.updateIcon(IconLoader.getIcon(this, "warning24.gif"));
        warningLabel.setMessage("Removing the online module or using a lock to " +
                                    "change the online module will cause traffic loss.");
        warningLabel.setFont(PaletteManager.getDefaultFont());

        // Row 0 holds the diagram at its natural size. Row 1 holds the warning, which takes the
        // extra width (weightx 1.0), fills its cell and is indented 12 pixels on the left.
        rootPanel.add(contentPanel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                                        new Insets(0, 0, 0, 0), 0, 0));
        rootPanel.add(warningLabel, new GridConstraints(1, 0, 1, 1, 1.0, 0.0,
                                                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                                                        new Insets(0, 12, 0, 0), 0, 0));

        lockPanel.setOpaque(false);
        // Added before any status component, so the lock layer keeps index 0, which Swing paints
        // above the diagram added later.
        contentPanel.add(lockPanel);

        gridSettings.spacing = 40;
        gridSettings.visible = false;
        gridSettings.enabled = false;
        gridSettings.focusable = false;
        gridSettings.size = new Dimension(350, SizeOptions.smallSize.height);

        // The option elements named rxOnlineLock and rxSourceLock hold the "locked" wording that
        // applyRxState shows or hides for each lock.
        primaryPanels.put(ProtectionLocking.PRIMARY,
                          new RxSwitchDiagram("rx_switch_primaryonline_primarysource.png",
                                              "<xml>The primary Rx is <option name=\"rxOnlineLock\">locked </option>"
                                                      +
                                                      "online (writing to bus) and is <option name=\"rxSourceLock\">locked "
                                                      +
                                                      "to </option>receiving data from the primary ODU.</xml>"));
        primaryPanels.put(ProtectionLocking.SECONDARY,
                          new RxSwitchDiagram("rx_switch_primaryonline_secondarysource.png",
                                              "<xml>The primary Rx is <option name=\"rxOnlineLock\">locked "
                                                      +
                                                      "</option>online (writing to bus) and is <option name=\"rxSourceLock\">"
                                                      +
                                                      "locked to </option>receiving data from the secondary ODU.</xml>"));
        primaryPanels.put(ProtectionLocking.PRIMARY_AND_SECONDARY,
                          new RxSwitchDiagram("rx_switch_primaryonline_bothsource.png",
                                              "<xml>The primary Rx is <option name=\"rxOnlineLock\">locked "
                                                      +
                                                      "</option>online (writing to bus) and is <option name=\"rxSourceLock\">"
                                                      +
                                                      "locked to </option>receiving from either the primary or secondary ODU.</xml>"));
        secondaryPanels.put(ProtectionLocking.PRIMARY,
                            new RxSwitchDiagram("rx_switch_secondaryonline_primarysource.png",
                                                "<xml>The secondary Rx is <option name=\"rxOnlineLock\">locked "
                                                        +
                                                        "</option>online (writing to bus) and is <option name=\"rxSourceLock\">"
                                                        +
                                                        "locked to </option>receiving data from the primary ODU.</xml>"));
        secondaryPanels.put(ProtectionLocking.SECONDARY,
                            new RxSwitchDiagram("rx_switch_secondaryonline_secondarysource.png",
                                                "<xml>The secondary Rx is <option name=\"rxOnlineLock\">locked "
                                                        +
                                                        "</option>online (writing to bus) and is <option name=\"rxSourceLock\">"
                                                        +
                                                        "locked to </option>receiving data from the secondary ODU.</xml>"));
        secondaryPanels.put(ProtectionLocking.PRIMARY_AND_SECONDARY,
                            new RxSwitchDiagram("rx_switch_secondaryonline_bothsource.png",
                                                "<xml>The secondary Rx is <option name=\"rxOnlineLock\">locked "
                                                        +
                                                        "</option>online (writing to bus) and is <option name=\"rxSourceLock\">"
                                                        +
                                                        "locked to </option>receiving from either the primary or secondary ODU.</xml>"));

        onlineTexts.put(ProtectionLocking.PRIMARY,
                        new XmlToolTip("<xml>The primary Rx is online (writing to bus)</xml>"));
        onlineTexts.put(ProtectionLocking.SECONDARY,
                        new XmlToolTip("<xml>The secondary Rx is online (writing to bus)</xml>"));
    }

    /**
     * Refresh the view.
     */
    public final void refresh() {
        rebuild();
    }

    private void rebuild() {
        // A fresh builder is made for each rebuild; its componentCache becomes lockResolver, so
        // connectors attach to the items of this build.
        final ComponentBuilder builder = new ComponentBuilder(gridSettings);
        builder.setRenderer(context);

        currentState = model.getState();

        // clear out the view if there is no state
        if (currentState == null) {
            if (statusComponent != null) {
                contentPanel.remove(statusComponent);
            }
            statusComponent = null;
            // A zero preferred size collapses the content area when there is nothing to show.
            contentPanel.setPreferredSize(new Dimension(0, 0));

            return;
        }

        // The root item's partner child is the bus view, which is also the receiver that layoutRx
        // targets.
        final ProtectionItem item = builder.buildComponent(currentState);
        ((PortSlotView) item.getPartnerChild()).setTitle("BUS");

        // Raw lock settings, each OFF_AUTO when unlocked: the online lock, the source lock and the
        // Tx lock.
        rxOnlineLock = model.getType();
        rxSourceLock = model.getPanelSecondaryType();
        txLock = model.startNow();

        // Example: with a dual protection and txLock OFF_AUTO, txState becomes
        // PRIMARY_AND_SECONDARY; with txLock SECONDARY it becomes SECONDARY, whatever the
        // protection.
        primaryState = pickState(model.getSecondaryType(), rxOnlineLock);
        secondaryState = pickState(model.getTertiaryType(), rxSourceLock);
        txState = pickState(currentState.getProtection().isDual() ?
                            ProtectionLocking.PRIMARY_AND_SECONDARY : model.getPrimaryType(), txLock);

        // The three lock sets use raw lock values, so an OFF_AUTO lock gives an empty set and no
        // lock icons.
        primaryVisible = statesFor(primaryState);
        primarySourceSet = statesFor(secondaryState);
        txVisible = statesFor(txState);
        primaryLocked = statesFor(model.getType());
        secondaryVisible = statesFor(model.getPanelSecondaryType());
        secondaryLocked = statesFor(model.startNow());

        lockResolver = builder.componentCache;

        // Both texts must exist before layoutRx, which hands rxTexts.text and txText.text to each
        // connector; updateRxLabels also needs lockResolver, set just above.
        updateRxLabels();
        updateTxState();

        // Drops the previous build's connectors and lock icons before layoutRx adds the new ones.
        lockPanel.removeAll();

        // clean up the old component
        if (statusComponent != null) {
            contentPanel.remove(statusComponent);
        }
        statusComponent = item.getComponent();
        contentPanel.add(statusComponent);
        contentPanel.setPreferredSize(item.getComponent().getPreferredSize());

        // currentState is passed as the parent node whose two slots get arrows.
        layoutRx(currentState);

        // Children were added and removed, so layout and painting must be redone explicitly.
        contentPanel.revalidate();
        contentPanel.repaint();
    }

    private ProtectionLocking pickState(final ProtectionLocking modelState,
                                        final ProtectionLocking lockState) {
        // Example: model SECONDARY with lock OFF_AUTO gives SECONDARY; model SECONDARY with lock
        // PRIMARY gives PRIMARY.
        return isActiveState(lockState) ? lockState : modelState;
    }

    private static boolean isActiveState(final ProtectionLocking state) {
        // Any value other than OFF_AUTO, including null, counts as an active lock.
        return state != ProtectionLocking.OFF_AUTO;
    }

    private void updateRxLabels() {
        Map<ProtectionLocking, RxSwitchDiagram> panels;
        RingNode online;

        // The primary node is getSource2 and the secondary node is getTarget, as in statesFor; any
        // other state returns with nothing changed.
        if (primaryState == ProtectionLocking.PRIMARY) {
            online = currentState.getSource2();
            panels = primaryPanels;
        } else if (primaryState == ProtectionLocking.SECONDARY) {
            online = currentState.getTarget();
            panels = secondaryPanels;
        } else {
            return;
        }
        applyRxState(online, panels);
    }

    private void applyRxState(final RingNode online,
                              final Map<ProtectionLocking,
                                      RxSwitchDiagram> panels) {
        // Only a RAC online node has the diagram image placed into its built item; other nodes get
        // just the plain online tooltip.
        if (online.getRange() == ComponentType.RAC) {
            final RxSwitchDiagram panel = lookupPanel(panels);
            final ProtectionItem component =
                    (ProtectionItem) lockResolver.getMapping(online);
            component.setContent(panel.label);
            rxTexts = panel.text;
        } else {
            rxTexts = onlineTexts.get(primaryState);
        }

        // Covers a missing map entry so that the visibility calls below always have a tooltip to
        // act on.
        if (rxTexts == null) {
            rxTexts = new XmlToolTip();
        }

        // The "locked" wording shows only for active locks; with rxOnlineLock OFF_AUTO the text
        // reads "The primary Rx is online".
        rxTexts.setElementVisible("rxOnlineLock", isActiveState(rxOnlineLock));
        rxTexts.setElementVisible("rxSourceLock", isActiveState(rxSourceLock));
    }

    private void updateTxState() {
        // A new tooltip is built on each rebuild; an unresolved or OFF_AUTO state gets an empty
        // one.
        if (txState == ProtectionLocking.PRIMARY) {
            txText =
                    new XmlToolTip("<xml>The primary Tx is <option name=\"txOnlineLock\">" +
                                           "locked </option>online.</xml>");
        } else if (txState == ProtectionLocking.SECONDARY) {
            txText =
                    new XmlToolTip("<xml>The secondary Tx is <option name=\"txOnlineLock\">" +
                                           "locked </option>online.</xml>");
        } else if (txState == ProtectionLocking.PRIMARY_AND_SECONDARY) {
            txText =
                    new XmlToolTip("<xml>Both the primary Tx and secondary Tx are "
                                           +
                                           "<option name=\"txOnlineLock\">locked </option>online.</xml>");
        } else {
            txText = new XmlToolTip();
        }

        txText.setElementVisible("txOnlineLock", isActiveState(txLock));
    }

    private RxSwitchDiagram lookupPanel(final Map<ProtectionLocking,
            RxSwitchDiagram> panels) {

        RxSwitchDiagram panel;
        // Looks up by the resolved source state; a state with no entry, such as OFF_AUTO or null,
        // gets a blank diagram.
        if ((panel =
                (RxSwitchDiagram) panels.get(secondaryState)) == null) {
            // if we fail to find the proper panel then fill in the text with a
            // blank
            panel = new RxSwitchDiagram();
        }

        return panel;
    }

    private Set<RingNode> statesFor(final ProtectionLocking state) {
        Set<RingNode> result;
        result = new HashSet<RingNode>();

        // Reads currentState, so it can run only after rebuild has set that field; OFF_AUTO, null
        // or any other value yields an empty set.
        if (state == ProtectionLocking.PRIMARY) {
            result.add(currentState.getSource2());
        } else if (state == ProtectionLocking.SECONDARY) {
            result.add(currentState.getTarget());
        } else if (state == ProtectionLocking.PRIMARY_AND_SECONDARY) {
            result.add(currentState.getSource2());
            result.add(currentState.getTarget());
        }

        return result;
    }

    /**
     * Get a visible component that represents whatever this partner is
     * responsible for displaying.
     *
     * @return an instance of javax.swing.JComponent.
     */
    public final JComponent getComponent() {
        return rootPanel;
    }

    private void layoutRx(final RingNode parent) {
        // The loop relies on exactly two slots, index 0 being the first and index 1 the second.
        final Device slots[] = parent.getState();

        final ProtectionItem receiver = lockResolver.getMapping(parent).getPartnerChild();

        assert slots.length == 2;

        for (int i = 0; i < slots.length; i++) {
            final Device slot = slots[i];

            // Slot 0's Rx arrow is offset 8 pixels up and slot 1's 8 pixels down; Tx arrows use
            // the negated offset, so slot 0 gets Rx at -8 and Tx at +8 and the two do not overlap.
            final int top = (i == 0) ? -8 : +8;

            final ProtectionItem transmitter = lockResolver.getMapping(slot).getPartnerChild();
            if (primaryVisible.contains(slot)) {
                Color color;
                ArrowConnector connector;

                connector =
                        ArrowConnector.createRight(transmitter, receiver,
                                                   new Point(0, top),
                                                   foreground, outline, rxTexts.text);
                // attachOverlay runs before the connector is added, so the icon takes the lower
                // index and is painted over the arrow.
                if (primaryLocked.contains(slot)) {
                    attachOverlay(connector);
                }
                lockPanel.add(connector);

                // non-tributary groups also show the connection from the other slot
                if (isNotTributary(parent.getProtection())) {
                    // 1 - i picks the other slot: 1 for slot 0 and 0 for slot 1. Its feed into
                    // this slot is drawn in the outline color if it is in primarySourceSet,
                    // otherwise in gray.
                    final int counter = 1 - i;
                    final Device source = slots[counter];
                    color = primarySourceSet.contains(source) ? outline : disabledColor;

                    // Slot 0's feed is drawn above and slot 1's below, keeping the two feeds
                    // apart.
                    if (i == 0) {
                        connector =
                                ArrowConnector.createAbove(lockResolver.getMapping(source)
                                                                           .getPartnerChild(),
                                                           transmitter,
                                                           new Point(-2, 0), color,
                                                           color, rxTexts.text);
                    } else {
                        connector =
                                ArrowConnector.createBelow(lockResolver.getMapping(source)
                                                                           .getPartnerChild(),
                                                           transmitter,
                                                           new Point(-2, 0), color,
                                                           color, rxTexts.text);
                    }

                    lockPanel.add(connector);
                }
            }

            // Tx arrow from the bus back to the slot, drawn with a white fill to set it apart from
            // the Rx arrow.
            if (txVisible.contains(slot)) {
                final ArrowConnector connector =
                        ArrowConnector.createLeft(receiver, transmitter,
                                                  new Point(0, -top), foreground,
                                                  background, txText.text);
                if (secondaryLocked.contains(slot)) {
                    attachOverlay(connector);
                }
                lockPanel.add(connector);
            }

            // An unloaded RAC slot also gets internal arrows between its own child items, at the
            // same vertical offset as its other arrows.
            if ((slot.getRange() == ComponentType.RAC) && !slot.isLoaded()) {
                addLockIndicator(slot, top);
            }
        }
    }

    private static boolean isNotTributary(final ProtectionType parent) {
        return !parent.isTributary();
    }

    private void addLockIndicator(final Device slot, final int top) {
        // The slot's built item must be a CompositeSection with at least two children; the Rx
        // arrow runs from child 1 to child 0 and the Tx arrow the other way.
        final CompositeSection item = (CompositeSection) lockResolver.getMapping(slot);
        final ProtectionItem[] slots = item.children;

        final Color color =
                primarySourceSet.contains(slot) ? outline : RxSwitchPanel.disabledColor;
        final ArrowConnector connector =
                ArrowConnector.createRight(slots[1], slots[0], new Point(0, top),
                                           color, color, rxTexts.text);

        // The indicator's lock icon follows the raw source lock set, not primaryLocked as the
        // slot's Rx arrow does.
        if (secondaryVisible.contains(slot)) {
            attachOverlay(connector);
        }
        lockPanel.add(connector);

        if (txVisible.contains(slot)) {
            final ArrowConnector connector1 =
                    ArrowConnector.createLeft(slots[0], slots[1], new Point(0, -top),
                                              foreground, background, txText.text);

            if (secondaryLocked.contains(slot)) {
                attachOverlay(connector1);
            }

            lockPanel.add(connector1);
        }
    }

    private void attachOverlay(final ArrowConnector connector) {
        // The tracker adds its icon to lockPanel as it is constructed, so each call adds one icon,
        // which then follows the connector's moves and resizes.
        connector.addComponentListener(new LockIconTracker(this, connector));
    }

    /**
     * Static accessors through which LockIconTracker reaches the icon and the lock layer.
     */
    public static Icon getLockIcon(final RxSwitchPanel x0) {
        return x0.lockIcon;
    }

    public static JPanel getLockPanel(final RxSwitchPanel x0) {
        return x0.lockPanel;
    }
}
