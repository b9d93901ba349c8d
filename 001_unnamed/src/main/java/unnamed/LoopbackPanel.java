/*
 * A Swing panel that shows either a "no loopback" message or the details of one loopback
 * connection, switching between the two with a card layout. showLoopback fills in the circuit name
 * and both end points and shows the details card; showInactive returns to the message card. Both
 * go through showDetails, which also passes the new state to the shared ValidityGroup for the
 * diagnostic icon and the Turn Off button, and setEnabled turns that whole group on or off. The
 * caller's listener receives the Turn Off button's action events.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel showing the active loopback, with a button to turn it off
 *
 */
public final class LoopbackPanel extends JPanel
{
    private final JLabel activeLabel = new JLabel();
    private final JButton turnOffButton = new JButton();
    private final JPanel cardPanel = new JPanel();
    private final JLabel inactiveLabel = new JLabel();
    private final JPanel inactivePanel = new JPanel();
    private final JPanel descriptionPanel = new JPanel();
    private final JLabel iconLabel = new JLabel();
    private final JLabel circuitNameTitle = new JLabel();
    private final JLabel circuitNameLabel = new JLabel();
    private final JPanel detailsPanel = new JPanel();
    private final JLabel effectTitle = new JLabel();
    private final JLabel portALabel = new JLabel();
    private final JLabel pointBTitle = new JLabel();
    private final JLabel portBLabel = new JLabel();
    /**
     * Holds the two cards of cardPanel; only showDetails switches between them.
     */
    private final CardLayout cardLayout = new CardLayout();
    private final ActionListener listener;
    
    /**
     * Gathers the panel's labels and button so their enabled state can be set one by one or as a
     * group; detailsPanel itself is not added, only its children.
     */
    private ValidityGroup focusGroup = new ValidityGroup();
    private JLabel iconHolder = new JLabel();

    /**
     * Builds the panel
     * 
     * @param listener the listener of the turn off button
     */
    public LoopbackPanel(ActionListener listener)
    {
        // iconHolder sits between the two port labels in the details panel; iconLabel, set below,
        // is added to the panel itself.
        this.iconHolder.setIcon(IconLoader.getIcon(this, "bus_loopback.gif"));
        
        focusGroup.addComponent(activeLabel);
        focusGroup.addComponent(turnOffButton);
        focusGroup.addComponent(inactiveLabel);
        focusGroup.addComponent(descriptionPanel);
        focusGroup.addComponent(iconLabel);
        focusGroup.addComponent(circuitNameTitle);
        focusGroup.addComponent(circuitNameLabel);
        focusGroup.addComponent(effectTitle);
        focusGroup.addComponent(portALabel);
        focusGroup.addComponent(pointBTitle);
        focusGroup.addComponent(portBLabel);
        focusGroup.addComponent(iconHolder);

        this.listener = listener;

        // These labels get the palette's default font; the title labels and the button keep their
        // Swing defaults.
        inactiveLabel.setFont(PaletteManager.getDefaultFont());
        iconLabel.setFont(PaletteManager.getDefaultFont());
        circuitNameLabel.setFont(PaletteManager.getDefaultFont());
        portALabel.setFont(PaletteManager.getDefaultFont());
        portBLabel.setFont(PaletteManager.getDefaultFont());
        activeLabel.setText("Active Loopback:");
        turnOffButton.setText("Turn Off");
        // The button and the circuit name label get component names so they can be looked up by
        // name.
        turnOffButton.setName("cancelButton");
        iconLabel.setIcon(IconLoader.getIcon(this, "prob_diagnostic.png"));
        effectTitle.setText("Effect:");
        circuitNameTitle.setText("Circuit name:");
        circuitNameLabel.setText("");
        circuitNameLabel.setName("circuitNameLabel");
        pointBTitle.setText("Point B:");
        inactiveLabel.setText("No loopback active.");
        // Registered once, so every Turn Off click reaches the same listener for the panel's
        // lifetime.
        turnOffButton.addActionListener(this.listener);
        detailsPanel.setLayout(new FormLayout());
        // The details panel stacks port A, the icon and port B at positions 0, 1 and 2 of the
        // first grid index; only the last has no right inset.
        detailsPanel.add(portALabel, new GridConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        detailsPanel.add(iconHolder, new GridConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        detailsPanel.add(portBLabel, new GridConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The title and value pairs share the second grid index: the circuit name pair uses 0 and
        // the effect pair uses 1.
        descriptionPanel.setLayout(new FormLayout());
        descriptionPanel.add(circuitNameTitle, new GridConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
        descriptionPanel.add(circuitNameLabel, new GridConstraints(1, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        descriptionPanel.add(effectTitle, new GridConstraints(0, 1, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 6), 0, 0));
        descriptionPanel.add(detailsPanel,
                new GridConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        inactivePanel.setLayout(new FormLayout());
        inactivePanel.add(inactiveLabel, new GridConstraints(1, 1, 1, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        // The card names given here must match the strings in showDetails, or CardLayout.show
        // finds no card and leaves the current one showing.
        cardPanel.setLayout(cardLayout);
        cardPanel.add(inactivePanel, "Inactive");
        cardPanel.add(descriptionPanel, "Circuit Description");
        // Starts in the inactive state, with the icon and Turn Off button disabled in the group
        // until a loopback is shown.
        showDetails(false);
        setLayout(new FormLayout());
        add(iconLabel, new GridConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        add(cardPanel, new GridConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 18), 0, 0));
        add(turnOffButton, new GridConstraints(2, 1, 1, 1, 1, 0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }


    /**
     * Displays controls
     * 
     * @param showFlag flag indicating whether to show controls
     */
    private void showDetails(boolean showFlag)
    {
        // The same flag picks the card and sets the icon and button in the focus group, so the
        // details card and those two controls change state together.
        cardLayout.show(cardPanel, showFlag ? "Circuit Description" : "Inactive");
        focusGroup.setComponentEnabled(iconLabel, showFlag);
        focusGroup.setComponentEnabled(turnOffButton, showFlag);
        // revalidate asks Swing to lay out the panel again after the visible card changes.
        revalidate();
    }

    public final void showLoopback(Connection connection)
    {
        circuitNameLabel.setText(connection.name);
        // Each end reads as the node name, two spaces, "port" and the index; a node NodeA with
        // fromIndex 3 shows "NodeA  port 3".
        this.portALabel.setText( connection.getFromPole().getNodeName() + "  port " + connection.fromIndex);
        this.portBLabel.setText( connection.getToPole().getNodeName() + "  port " + connection.toIndex);
        showDetails(true);
    }

    public final void showInactive()
    {
        showDetails(false);
    }

    public final void setEnabled(boolean enableFlag)
    {
        super.setEnabled(enableFlag);
        // The group is switched as well because a JComponent's setEnabled does not reach its
        // children.
        focusGroup.setActive(enableFlag);
    }
}
