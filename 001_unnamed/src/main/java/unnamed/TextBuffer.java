package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextBuffer {
	/**
	 * The buffer assembled from append calls.
	 */
	private StringBuffer buffer;

	public final boolean terminated;
	/**
	 * The class is looked up by the name "np" when this field is initialised, and loading it fails
	 * if that class is missing.
	 */
	public static final boolean assertionsDisabled = !(TextBuffer.ownClass == null ? TextBuffer.ownClass = TextBuffer.class : TextBuffer.ownClass).desiredAssertionStatus();
	public static Class ownClass;

	public TextBuffer() {
		this(false, null);
	}

	public TextBuffer(String text) {
		this(false, text);
	}

	public TextBuffer(boolean terminated) {
		this(terminated, null);
	}

	public TextBuffer(boolean terminated, String text) {
		buffer = new StringBuffer();
		this.terminated = terminated;
		if (text != null)
			append2(text);
	}

	/**
	 * Appends the string form of the argument. If text is null, then the
	 * four characters "null" are appended.
	 */
	public final void append2(Object text) {
		buffer.append(text);
	}

	public final void appendChar(char ch) {
		buffer.append(ch);
	}

	public final void appendNewline() {
		buffer.append('\n');
	}

	/**
	 * Returns a string representing the data in this sequence.
	 */
	public String toString() {
		return buffer.toString();
	}


	/**
	 * Splits the buffer into lines and wraps them in an inconsistency report.
	 */
	public static String[] getLines(TextBuffer text) {
		return inconsistencyLines(text.toLines());
	}

	public static String[] inconsistencyLines(String[] appendices) {
		return inconsistencyLinesAt(null, appendices);
	}

	public static String[] inconsistencyLinesAt(Object module, String[] appendices) {
		return buildInconsistencyReport(module, Arrays.asList(appendices));
	}

	/**
	 * Builds the report lines on inconsistencies in data read from the terminal, one line per correction,
	 * followed by an empty line.
	 */
	public static String[] buildInconsistencyReport(Object module, List appendices) {
		StringBuffer head = new StringBuffer();
		head.append("Inconsistencies were detected in the data read from the terminal");

		if (module != null) {
			head.append(" at '");
			head.append(module);
			head.append("'");
		}

		head.append(". ");
		head.append("The following actions were taken to correct the problems:");

		List messages = new ArrayList();
		messages.add(head.toString());

		int i = 0;
		// Each correction becomes a "- " line after the header.
		while (i < appendices.size()) {
			String appendix = (String) appendices.get(i);
			messages.add(new StringBuffer().append("- ").append(appendix).toString());
			i = i + 1;
		}

		messages.add("");

		return (String[]) messages.toArray(new String[messages.size()]);
	}

	/**
	 * Joins the given lines into a buffer, each followed by a newline. Null lines are skipped.
	 * 
	 * @return <code>null</code> if the given input is <code>null</code> or an empty array.
	 */
	public static TextBuffer fromLines(String[] lines) {
		if (lines == null || lines.length == 0)
			return null;

		TextBuffer output = new TextBuffer();
		int i = 0;
		while (i < lines.length) {
			String line = lines[i];

			if (line == null) {
				// Null lines are skipped; the assert fires only when assertions are enabled.
				assert assertionsDisabled || false;
			} else {
				output.append2(line);
				output.appendNewline();
			}
			i = i + 1;
		}

		return output;
	}

	/**
	 * Splits the text data into segments separated by newlines (<code>'\n'</code>).
	 * <p>
	 * If the last character of the data is a newline, no empty, trailing String is added to the results.
	 */
	public String[] toLines() {
		List lines = new ArrayList();

		String data = buffer.toString();
		int index = 0;
		// An empty buffer gives an empty array, and "a\n\nb" gives "a", "" and "b".
		while (index < data.length()) {
			int newlineIndex = data.indexOf('\n', index);
			if (newlineIndex != -1) {
				String before = data.substring(index, newlineIndex);
				lines.add(before);
				index = newlineIndex + 1;
			} else {
				String last = data.substring(index);
				lines.add(last);
				return (String[]) lines.toArray(new String[lines.size()]);
			}
		}

		return (String[]) lines.toArray(new String[lines.size()]);
	}

	/**
	 * Builds a failure report with one "- " line per reason and a closing empty line; "problems"
	 * is used only for more than one reason.
	 */
	public static String[] buildFailureReport(boolean read, String module, List reasons) {
		ArrayList messages = new ArrayList();

		String action;
		if (read)
			action = "read from";
		else
			action = "write to";

		messages.add(new StringBuffer().append("Failed to ").append(action).append(" the terminal at '")
				.append(module).append("'.").toString());

		if (reasons.size() > 1)
			messages.add("The failure was caused by the following problems:");
		else
			messages.add("The failure was caused by the following problem:");

		int i = 0;
		while (i < reasons.size()) {
			String reason = (String) reasons.get(i);
			messages.add(new StringBuffer().append("- ").append(reason).toString());
			i = i + 1;
		}

		messages.add("");

		return (String[]) messages.toArray(new String[messages.size()]);
	}

	public static TextBuffer describeChange(String name, String before, String after) {
		// All three arguments must be non-null.
		Preconditions.checkNotNull(name, before, after);
		StringBuffer sb = new StringBuffer();
		sb.append("Changed '");
		sb.append(name);
		sb.append("' from '");
		sb.append(before);
		sb.append("' to '");
		sb.append(after);
		sb.append("'");
		return new TextBuffer(false, sb.toString());
	}

	public static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException imp) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(imp);
		}
	}
}
