/*
 * Spinner over a BigDecimalSpinnerModel whose minimum, maximum and step are set on the model and
 * summarized in a tooltip. The constructor adds a RangeChangeListener, so every change event
 * rebuilds the tooltip through updateToolTipOf, and setModel rebuilds it too. The editor is a
 * RangeEditor built from the current format, and setFormat pushes a new format into it. The static
 * rangeModelOf and updateToolTipOf let RangeEditor, RangeFormatter and the listener reach the
 * private helpers.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.SpinnerModel;
import javax.swing.text.NumberFormatter;

/**
 * Spinner whose model must be a BigDecimalSpinnerModel; bounds, resolution and format feed both the
 * editor and the tooltip.
 */
public class RangeSpinner extends TimeSpinner
{
	private DecimalFormat format;
	private final RangeChangeListener listener;

	public RangeSpinner()
	{
		super(new BigDecimalSpinnerModel());
		listener = new RangeChangeListener(this);
		format = new DecimalFormat();
		addChangeListener(listener);
	}

	public void setModel(SpinnerModel model)
	{
		assert model instanceof BigDecimalSpinnerModel;
		super.setModel(model);
		updateToolTipOf(this);
	}

	public final void setMinimum(Comparable minimum)
	{
		BigDecimalSpinnerModel model2 = rangeModelOf(this);
		model2.setMinimum(minimum);
	}

	public final void setMaximum(Comparable maximum)
	{
		BigDecimalSpinnerModel model2 = rangeModelOf(this);
		model2.setMaximum(maximum);
	}

	public final void setResolution(BigDecimal resolution)
	{
		BigDecimalSpinnerModel model2 = rangeModelOf(this);
		model2.setStep(resolution);
	}

	public final void setFormat(DecimalFormat format)
	{
		// A null format is rejected, and a format equal to the current one returns early so the
		// editor's formatter is not rebuilt.
		if (format == null)
			throw new NullPointerException();
		else
		if (format.equals(this.format))
		{
			return;
		} else
		{
			this.format = format;
			RangeEditor editor = getSpinnerEditor();
			editor.applyFormat(format);
			repaint();
			revalidate();
			return;
		}
	}

	public JComponent createEditor(SpinnerModel model)
	{
		assert model instanceof BigDecimalSpinnerModel;
		return new RangeEditor(this, this, format);
	}

	private RangeEditor getSpinnerEditor()
	{
		JComponent editor = getEditor();
		assert editor instanceof RangeEditor;
		return (RangeEditor)editor;
	}

	private BigDecimalSpinnerModel getRangeModel()
	{
		SpinnerModel model = getModel();
		assert model instanceof BigDecimalSpinnerModel;
		return (BigDecimalSpinnerModel)model;
	}

	/**
	 * Joins the non-null minimum, maximum and step, each formatted by the editor's formatter and
	 * separated by two spaces. For example, with the default format, minimum 0 and step 1 and no
	 * maximum give "Minimum: 0  Resolution: 1". An empty result sets the tooltip to null.
	 */
	private void updateToolTip()
	{
		StringBuffer buff;
		BigDecimalSpinnerModel model2 = rangeModelOf(this);
		buff = new StringBuffer();
		try
		{
			RangeEditor editor = getSpinnerEditor();
			NumberFormatter formatter = editor.formatter;
			if (model2.getMinimum() != null)
			{
				buff.append("Minimum: ");
				buff.append(formatter.valueToString(model2.getMinimum()));
			}
			if (model2.getMaximum() != null)
			{
				if (buff.length() > 0)
					buff.append("  ");
				buff.append("Maximum: ");
				buff.append(formatter.valueToString(model2.getMaximum()));
			}
			if (model2.getStep() != null)
			{
				if (buff.length() > 0)
					buff.append("  ");
				buff.append("Resolution: ");
				buff.append(formatter.valueToString(model2.getStep()));
			}
		}
		catch (ParseException e)
		{
			// A parse failure discards all collected text, so the tooltip ends up cleared.
			assert false;
			buff = new StringBuffer();
		}
		setToolTipText(buff.length() <= 0 ? null : buff.toString());
	}

	public static void updateToolTipOf(RangeSpinner spinner)
	{
		spinner.updateToolTip();
	}

	public static BigDecimalSpinnerModel rangeModelOf(RangeSpinner spinner)
	{
		return spinner.getRangeModel();
	}
}
