package unnamed;

import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Hands out mnemonic keys to the labels and buttons of one panel, each key at most once; a key
 * already given out (or 0) leaves the component without a mnemonic.
 */
public final class MnemonicAllocator {
	private final Set used = new HashSet();

	public void allocateButton(AbstractButton button, int key) {
		// A component whose key is already taken, or is 0, keeps its current mnemonic.
		if (take(key))
			button.setMnemonic(Character.toUpperCase((char) key));
	}

	public void allocateRadioButton(JRadioButton button, int key) {
		allocateButton(button, key);
	}

	public void allocateCheckBox(JCheckBox box, int key) {
		allocateButton(box, key);
	}

	public void allocateLabel(JLabel label, int key) {
		if (take(key))
			label.setDisplayedMnemonic(Character.toUpperCase((char) key));
	}

	private boolean take(int key) {
		// Keys are compared upper-cased, so 'a' and 'A' are one key. The set's add returns false
		// for a key already handed out.
		return key != 0 && used.add(Integer.valueOf(Character.toUpperCase((char) key)));
	}
}
