package unnamed;

import java.math.BigDecimal;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Cell editor text field that takes only number text within the set bounds: a minus sign when the
 * minimum allows negative values, and no more fraction digits than the set decimals.
 */
public class EditorTextField extends JTextField {
	private BigDecimal minimum;
	private BigDecimal maximum;
	private int decimals;

	public EditorTextField() {
		setDocument(new NumberDocument());
	}

	public void setMinimum(BigDecimal minimum) {
		this.minimum = minimum;
	}

	public void setMaximum(BigDecimal maximum) {
		this.maximum = maximum;
	}

	public void setDecimals(int decimals) {
		this.decimals = decimals;
	}

	private boolean accepts(String text) {
		// A null minimum means no lower bound, so a minus sign is allowed then as well.
		final String sign = minimum == null || minimum.signum() < 0 ? "-?" : "";
		// With decimals 2 the fraction part is "(\.\d{0,2})?": "1." and "1.25" pass, "1.257" does
		// not; with 0 no point is allowed.
		final String fraction = decimals > 0 ? "(\\.\\d{0," + decimals + "})?" : "";
		if (!text.matches(sign + "\\d*" + fraction))
			return false;
		// Text with no digit yet, such as "", "-" or "-.", is an unfinished entry and is always
		// accepted.
		if (!text.matches(".*\\d.*"))
			return true;
		// Typing more digits moves a value away from zero, so a bound passed already stays passed.
		final BigDecimal value = new BigDecimal(text.endsWith(".") ? text + "0" : text);
		// Non-negative values are checked against the maximum only, negative ones against the
		// minimum only.
		if (value.signum() >= 0)
			return maximum == null || value.compareTo(maximum) <= 0;
		return minimum == null || value.compareTo(minimum) >= 0;
	}

	private final class NumberDocument extends PlainDocument {
		public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
			if (str == null)
				return;
			final String text = getText(0, getLength());
			// The check runs on the text as it would read after the insert; a rejected insert
			// leaves the field unchanged.
			if (accepts(text.substring(0, offset) + str + text.substring(offset)))
				super.insertString(offset, str, a);
		}
	}
}
