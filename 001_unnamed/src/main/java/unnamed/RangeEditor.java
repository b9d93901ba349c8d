package unnamed;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Editor for a RangeSpinner.
 * 
 * @see {@link RangeSpinner}
 */
public final class RangeEditor extends JSpinner.DefaultEditor
{

	/**
	 * Formatter for this editor.
	 */
	public NumberFormatter formatter;	
	
	/**
	 * Spinner being edited.
	 */
	private final RangeSpinner rangeSpinner;

	/**
	 * Creates a editor for a spinner with arguments.
	 * @param rangeSpinner Owner spinner.
	 * @param spinner Spinner the editor belongs to.
	 * @param format Display format for spinner.
	 */
	public RangeEditor(RangeSpinner rangeSpinner, JSpinner spinner, DecimalFormat
	format)
	{
		// The editor's text field is set up by the superclass, so getTextField works from this
		// point on.
		super(spinner);
	    // Left null until applyFormat runs below; the tooltip code reads this field.
	    formatter = null;
		this.rangeSpinner = rangeSpinner;
		JFormattedTextField textField;		
		(textField = getTextField()).setEditable(true);
		// The value 2 is SwingConstants.LEFT.
		textField.setHorizontalAlignment(2);
		// Installs the formatter and sets the width from the model's bounds.
		applyFormat(format);
	}

	/**
	 * Changes the display format of a spinner's value. Sets the spinner's value
	 * to appear in {@code format}.
	 * @param format New display format.
	 */
	public final void applyFormat(DecimalFormat format)
	{
		// A new formatter is made for each format, and the public field is replaced so later
		// readers get the current one.
		formatter = new RangeFormatter(rangeSpinner, format);
		DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter);
		JFormattedTextField textField;
		(textField = getTextField()).setFormatterFactory(factory);
		updateColumns();
	}

	/**
	 * Updates the max number of columns available for the spinner to display.
	 */
	private void updateColumns()
	{
		BigDecimalSpinnerModel model;
		NumberFormatter formatter;
		JFormattedTextField textField;
		model = RangeSpinner.rangeModelOf(rangeSpinner);
		// Taken from the text field, which is the formatter the factory just installed.
		formatter = (NumberFormatter)getTextField().getFormatter();
		textField = getTextField();
		try
		{
			String s3 = formatter.valueToString(model.getMinimum());
			String s4 = formatter.valueToString(model.getMaximum());
			// Width comes from the longer of the formatted bounds, minus one column; for example
			// "1,000" and "0" give 4 columns. If formatting fails, the old width stays.
			textField.setColumns(Math.max(s3.length(), s4.length()) - 1);
		}
		catch (ParseException parseException) { }
	}

}
