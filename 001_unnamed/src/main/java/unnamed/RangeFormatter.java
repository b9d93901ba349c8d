package unnamed;

import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.text.NumberFormatter;

/**
 * A number formatter that keeps a reference to the main spinner.
 * Minimum and maximum are read from and written to the spinner's model.
 * @see {@link NumberFormatter}
 */
public final class RangeFormatter extends NumberFormatter
{
	/**
	 * Owner spinner
	 */
	private final RangeSpinner spinner;

	/**
	 * 
	 * @param spinner Spinner to reference.
	 * @param format Number format to display on spinner.
	 */
	public RangeFormatter(RangeSpinner spinner, NumberFormat format)
	{
		// The formatter's own bounds are not used; the getters and setters below send them to the
		// spinner's model, so the two always agree.
		super(format);
		this.spinner = spinner;
		// Text is parsed to BigDecimal, the same type the model uses for resolution and sums.
		setValueClass(BigDecimal.class);
	}

	/**
	 * Sets minimum for {@link #spinner}.
	 * @param value New value.
	 */
	public final void setMinimum(Comparable value)
	{
		// Changing the bound here changes the spinner's model, so it affects every user of that
		// model.
		BigDecimalSpinnerModel model = RangeSpinner.rangeModelOf(spinner);
		model.setMinimum(value);
	}

	/**
	 * Gets {@link #spinner}'s minimum value.
	 * @return Minimum value.
	 */
	public final Comparable getMinimum() {
		// Reads the model on every call, so it always shows the current bound and nothing is
		// cached.
		BigDecimalSpinnerModel model = RangeSpinner.rangeModelOf(spinner);
		return model.getMinimum();
	}

	/**
	 * Sets maximum for {@link #spinner}.
	 * @param value New value.
	 */
	public final void setMaximum(Comparable value)
	{		
		BigDecimalSpinnerModel model = RangeSpinner.rangeModelOf(spinner);	
		model.setMaximum(value);
	}

	/**
	 * Gets {@link #spinner}'s maximum value.
	 * @return Maximum value.
	 */
	public final Comparable getMaximum() {
		BigDecimalSpinnerModel model = RangeSpinner.rangeModelOf(spinner);
		return model.getMaximum();
	}
}
