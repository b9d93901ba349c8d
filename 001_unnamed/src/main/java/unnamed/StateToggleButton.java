/*
 * Toggle button for one state of a StateButtonGroup, drawn as a panel that holds the state's text
 * and a status icon. A press notifies the owning group. A selection change swaps the icon between
 * the selected and unselected icons. Focus changes swap the panel border between a one-pixel line
 * and an equal empty border.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class StateToggleButton extends JToggleButton {
	public final Object state;

	private final JLabel iconLabel = new JLabel();

	private final StateButtonGroup owner;

	private final Icon selectedIcon;

	private final Icon unselectedIcon;

	private final JPanel contentPanel = new GatedPanel();

	/**
	 * Both borders are one pixel wide, so gaining or losing focus does not shift the content.
	 */
	private final Border focusBorder = BorderFactory.createLineBorder(PaletteManager
			.getColor("PrimaryTwo"), 1);

	private final Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1,
			1);

	private JLabel textLabel;

	public StateToggleButton(StateButtonGroup owner, Object state,
			Icon selectedIcon, Icon unselectedIcon) {
		super();

		this.owner = owner;
		this.state = state;
		this.selectedIcon = selectedIcon;
		this.unselectedIcon = unselectedIcon;

		buildContent(state);
	}

	private void buildContent(Object state) {
		// The label shows the state's toString, so a null state throws here.
		textLabel = new JLabel(state.toString());
		textLabel.setFont(PaletteManager.getDefaultFont());
		textLabel.setHorizontalAlignment(SwingConstants.CENTER);

		contentPanel.setBorder(emptyBorder);
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new FormLayout());
		contentPanel
				.add(textLabel, new GridConstraints(0, 0, 1, 1, 0.0, 1,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 2, 0, 2), 0, 0));
		contentPanel.add(iconLabel, new GridConstraints(0, 1, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,
						2, 2, 2), 0, 0));
		setMargin(new Insets(0, 0, 0, 0));
		add(contentPanel);
		// Routes each user press to the owner, which fires its SettingListeners.
		addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				owner.notifyStateChanged();
			}
		});

		// Starts on the group's disabled icon until the first selection change replaces it.
		iconLabel.setIcon(owner.disabledIcon);

		// With a null selected icon no change listener is added, and the disabled icon stays.
		if (selectedIcon != null) {
			addChangeListener(new ChangeListener() {
				public final void stateChanged(ChangeEvent event) {
					iconLabel.setIcon(isSelected() ? selectedIcon
							: unselectedIcon);
				}
			});
		}

		addFocusListener(new FocusListener() {
			public final void focusGained(FocusEvent event) {
				updateBorder();
			}

			public final void focusLost(FocusEvent event) {
				updateBorder();
			}

			private void updateBorder() {
				// isFocusOwner is read at event time, so one helper serves both focus gained and
				// focus lost.
				contentPanel
						.setBorder(isFocusOwner() ? focusBorder : emptyBorder);
			}
		});
	}

	/**
	 * Enables the inner panel too, so its content follows the button's enabled state.
	 */
	public final void setEnabled(boolean value) {
		contentPanel.setEnabled(value);
		super.setEnabled(value);
	}
}
