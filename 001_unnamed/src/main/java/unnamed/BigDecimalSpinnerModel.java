package unnamed;

import java.math.BigDecimal;

import javax.swing.AbstractSpinnerModel;

/**
 * A spinner model with big decimal values, a step size and a range.
 *
 */
public final class BigDecimalSpinnerModel extends AbstractSpinnerModel
{
    /** The number value. */
    private final DecimalRangeValue model;

    /**
     * Create a new big decimal model with three decimal places.
     */
    public BigDecimalSpinnerModel()
    {
        // The default scale is three decimal places.
        this(3);
    }

    /**
     * Creates a new big decimal model with minimum value set to
     * 0, maximum value set to 10 and step size initialized to 1.
     *
     * @param scale the number of decimal places in editable values
     */
    private BigDecimalSpinnerModel(int scale)
    {
        // The range is 0 to 10 with step 1, each at scale 0.
        model = new DecimalAllocation(BigDecimal.valueOf(0, 0),
                BigDecimal.valueOf(10, 0), BigDecimal.valueOf(1, 0), scale,
                true);

        // Changes made through the range model, including those from setValue, reach spinner
        // listeners as ChangeEvents.
        model.addListener(new ValueChangeListener() {
            public final void onEvent(ValueChangeEvent event)
            {
                // propagate changes
                fireStateChanged();
            }
        });
    }

    /**
     * Sets the upper boundary of the input value.
     *
     * @param maximum the new maximum value
     */
    public final void setMaximum(Comparable maximum)
    {
        // A non-BigDecimal value throws ClassCastException.
        model.setMaximum((BigDecimal) maximum);
    }

    /**
     * Returns the low boundary of the input value.
     *
     * @return the minimum value
     */
    public final Comparable getMinimum()
    {
        return model.minimumValue;
    }

    /**
     * Sets the minimum value.
     *
     * @param minimum the new minimum value
     */
    public final void setMinimum(Comparable minimum)
    {
        model.setMinimum((BigDecimal) minimum);
    }

    /**
     * Returns the upper boundary of the input value.
     *
     * @return the maximum value
     */
    public final Comparable getMaximum()
    {
        return model.maxValue;
    }

    /**
     * Sets a new step size.
     *
     * @param step the new step size
     */
    public final void setStep(BigDecimal step)
    {
        model.setValueRounded(step);
    }

    /**
     * Sets a new step size with a scale.
     *
     * @param step the new step size
     * @param newScale the scale of the step
     */
    public final void setStep(BigDecimal step, int newScale)
    {
        model.setResolution(step, newScale);
    }

    /**
     * Returns the step size.
     *
     * @return the step size
     */
    public final BigDecimal getStep()
    {
        return model.resolution;
    }

    /**
     * Returns the current value.
     *
     * @return the current value
     */
    public final Object getValue()
    {
        return model.currentValue;
    }

    /**
     * Sets the current value. Values rejected by the underlying model are
     * ignored.
     *
     * @param value the numeric value to use
     */
    public final void setValue(Object value)
    {
        Preconditions.checkNotNull(value);
        // After these checks only BigDecimal values reach the model.
        Preconditions.checkInstance(BigDecimal.class, value);

        try {
            // A rejected value leaves the current value unchanged, and no state change is fired.
            model.setValue((BigDecimal) value);
        } catch (InvalidValueException2 e) {
            // ignored
        } catch (InvalidValueException e) {
            // ignored
        }
    }

    /**
     * Returns the value one step below the current value, limited to the
     * range. The value of the spinner model is not changed by this method.
     *
     * @return the previous value in the value sequence
     */
    public final Object getPreviousValue()
    {
        return stepValue(false);
    }

    /**
     * Returns the value one step above the current value, limited to the
     * range. The value of the spinner model is not changed by this method.
     *
     * @return the next value in the value sequence
     */
    public final Object getNextValue()
    {
        return stepValue(true);
    }

    /**
     * Steps the value and limits the result to the range.
     *
     * @param next true to step to the next higher value
     *
     * @return the next alternative value
     */
    private BigDecimal stepValue(boolean next)
    {
        // Multiplying by +1 or -1 gives the step its direction.
        BigDecimal sign = BigDecimal.valueOf(next ? 1 : -1, 0);
        BigDecimal step = model.resolution.multiply(sign);

        // The result is clamped to the range. For example, value 9.5, step 1 and maximum 10 give
        // 10 as the next value. At the limit the current value is returned again.
        return model.currentValue.add(step).min(model.maxValue).max(model.minimumValue);
    }

    /**
     * Creates a human-readable format of the model, for debugging purposes.
     *
     * @return {@inheritDoc}
     */
    public final String toString()
    {
        StringBuffer text = new StringBuffer();

        text.append("SpinnerBigDecimalModel[");
        text.append(model.toString());

        // No closing bracket is appended.
        return text.toString();
    }
}
