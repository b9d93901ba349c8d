/*
 * Two-button on/off switch with an optional caption, laid out in a FormLayout. A ButtonGroup keeps
 * exactly one of the two toggle buttons selected, with Off selected at start, so isOn only needs
 * to read the On button. A user click on either button goes through notifyChanged to every
 * registered SettingListener. Tooltip and enabled state are passed on to the label and both
 * buttons. The caption starts empty and hidden, because setCaption hides the label whenever its
 * text is null.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public final class OnOffPanel extends JPanel implements Executable {
	private final JToggleButton onButton;
	private final JToggleButton offButton;
	private final JLabel textLabel;

	public OnOffPanel() {
		this.onButton = new JToggleButton();
		this.offButton = new JToggleButton();
		this.textLabel = new JLabel();
		this.onButton.setText("On");
		this.onButton.setFont(PaletteManager.getDefaultFont());
		this.offButton.setText("Off");
		this.offButton.setFont(PaletteManager.getDefaultFont());
		this.onButton.setName("onButton");
		this.offButton.setName("offButton");
		this.textLabel.setName("textLabel");
		this.textLabel.setLabelFor(this.onButton);
		this.onButton.setMargin(new Insets(1, 3, 1, 3));
		this.offButton.setMargin(new Insets(1, 3, 1, 3));
		final ButtonGroup group = new ButtonGroup();
		group.add(this.onButton);
		group.add(this.offButton);
		this.offButton.setSelected(true);
		this.onButton.setIcon(IconLoader.getIcon(this, "led_panel_off.gif"));
		// The On button shows a lamp icon that switches image with its selected state, while the
		// Off button has no icon.
		this.onButton.setSelectedIcon(IconLoader.getIcon(this, "led_panel_on.gif"));
		this.onButton.setHorizontalTextPosition(11);
		final ActionListener actionListener = new ActionListener() {
			@Override
			public final void actionPerformed(final ActionEvent actionEvent) {
				OnOffPanel.this.notifyChanged();
			}
		};
		this.onButton.addActionListener(actionListener);
		this.offButton.addActionListener(actionListener);
		this.textLabel.setFont(PaletteManager.getDefaultFont());
		this.setLayout(new FormLayout());
		// The caption, the On button and the Off button take grid positions 0, 2 and 3 along the
		// first coordinate, and only the caption has weight and fill.
		this.add(this.textLabel, new GridConstraints(0, 0, 1, 1, 1.0, 0.0, 18,
				1, new Insets(0, 0, 0, 12), 0, 0));
		this.add(this.onButton, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, 18, 0,
				new Insets(0, 0, 0, 0), 0, 0));
		this.add(this.offButton, new GridConstraints(3, 0, 1, 1, 0.0, 0.0, 18, 0,
				new Insets(0, 1, 0, 0), 0, 0));
		// pass the focus on to the button that is not selected
		this.addFocusListener(new FocusAdapter() {
			@Override
			public final void focusGained(final FocusEvent focusEvent) {
				if (OnOffPanel.this.isOn()) {
					OnOffPanel.this.offButton.requestFocusInWindow();
				} else {
					OnOffPanel.this.onButton.requestFocusInWindow();
				}
			}
		});
		this.setCaption(null);
	}

	public final void setOn(final boolean selected) {
		// Selecting one button deselects the other through the group. A programmatic setSelected
		// fires no ActionEvent, so this does not reach the state listeners.
		final JToggleButton toggleButton = selected ? this.onButton : this.offButton;
		toggleButton.setSelected(true);
	}

	public final boolean isOn() {
		return this.onButton.isSelected();
	}

	private void setCaption(final String text) {
		this.textLabel.setText(text);
		this.textLabel.setVisible(text != null);
	}

	@Override
	public final void setToolTipText(final String toolTipText) {
		super.setToolTipText(toolTipText);
		this.textLabel.setToolTipText(toolTipText);
		this.onButton.setToolTipText(toolTipText);
		this.offButton.setToolTipText(toolTipText);
	}

	@Override
	public final void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		this.textLabel.setEnabled(enabled);
		this.onButton.setEnabled(enabled);
		this.offButton.setEnabled(enabled);
	}

	public final synchronized void addStateListener(final SettingListener listener) {
		// Listeners are stored in JComponent's EventListenerList, keyed by the SettingListener
		// class.
		this.listenerList.add(SettingListener.class, listener);
	}

	@Override
	public final void execute() {
	}

	private void fireStateChanged() {
		final Object[] listenerList = this.listenerList.getListenerList();
		final ActionInfo actionEvent = new ActionInfo(this);
		// The list holds class and listener pairs, so the loop steps by two from the end and calls
		// the most recently added listener first. All listeners share one event object.
		for (int i = listenerList.length - 2; i >= 0; i -= 2) {
			if (listenerList[i] == SettingListener.class) {
				((SettingListener) listenerList[i + 1]).onSettingChanged(actionEvent);
			}
		}
	}

	private void notifyChanged() {
		this.fireStateChanged();
	}
}
