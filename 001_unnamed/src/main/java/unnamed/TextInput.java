package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Text field for one IP address in dotted form. Every edit that reads as a valid address becomes
 * the value; focus gain, focus loss (activate) and disabling (deactivate) call the hooks below.
 */
public class TextInput extends JTextField {
	public IpAddress2 value;

	public TextInput() {
		super(15);
		getDocument().addDocumentListener(new Edits());
		addFocusListener(new Edits());
	}

	public void setValue(IpAddress2 value) {
		this.value = value;
		setText(value == null ? "" : value.getText());
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (!enabled)
			onDeactivate();
	}

	public void onFocusGained() {
		selectAll();
	}

	/** Shows the value in its plain form again, dropping text that is no valid address. */
	public void onActivate() {
		setValue(value);
	}

	public void onDeactivate() {
		setValue(value);
	}

	private final class Edits implements DocumentListener, FocusListener {
		public void insertUpdate(DocumentEvent e) {
			changedUpdate(e);
		}

		public void removeUpdate(DocumentEvent e) {
			changedUpdate(e);
		}

		public void changedUpdate(DocumentEvent e) {
			if (IpAddress2.isValid(getText()))
				value = IpAddress2.parse(getText());
		}

		public void focusGained(FocusEvent e) {
			onFocusGained();
		}

		public void focusLost(FocusEvent e) {
			onActivate();
		}
	}
}
