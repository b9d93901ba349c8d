/*
 * Keeps a decimal value, its bounds and its step in public fields, and keeps them consistent as
 * settings change. Every new value is cut to decimalPlaces and, when rounding is on, snapped to a
 * multiple of resolution. The minimum is rounded away from zero and the maximum toward zero.
 * Setters notify listeners only when a stored value really changes, except setRounding, which
 * never notifies. ValueProvider access goes through getValue and the Object form of setValue,
 * which expects a BigDecimal.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a value (currentValue) within a minimum and a maximum (maxValue) at a given
 * resolution and number of decimal places.
 */
public abstract class DecimalRangeValue
    implements
      ValueProvider {

  public BigDecimal currentValue = new BigDecimal(BigInteger.valueOf(0), 0);
  /**
   * Step size; setResolution accepts only values greater than zero.
   */
  public BigDecimal resolution = new BigDecimal(BigInteger.valueOf(1), 0);
  /**
   * Scale of every stored value; setScale without a rounding mode throws ArithmeticException when
   * a value needs more places than this.
   */
  public int decimalPlaces = 0;
  public BigDecimal minimumValue = new BigDecimal(BigInteger.valueOf(0), 0);
  public BigDecimal maxValue = new BigDecimal(BigInteger.valueOf(1), 0);
  public boolean roundingActive = false;
  public String label = "";

  /**
   * notifyListeners walks this ArrayList with a fail-fast iterator, so a listener must not add or
   * remove listeners while it is being notified.
   */
  private List listeners = new ArrayList();

  public void setValue(BigDecimal value) {
    // The value is cut toward zero to decimalPlaces first, so the setScale in roundedValue never
    // has to round; with 1 place, 3.27 becomes 3.2.
    BigDecimal scaledValue = scaleToDecimalPlaces(value);

    BigDecimal newValue = roundValue(scaledValue);
    // Notifies only on a change; BigDecimal.equals compares scale as well as value.
    if (!newValue.equals(currentValue)) {
      currentValue = newValue;
      notifyListeners();
    }
  }

  public final boolean isBelowMin(BigDecimal value) {
    if (value.compareTo(minimumValue) < 0) {
      return true;
    }
    return false;
  }

  public final boolean isAboveMax(BigDecimal value) {
    if (value.compareTo(maxValue) > 0) {
      return true;
    }

    return false;
  }

  /**
   * Validates the arguments, then stores the new step and places and rounds the minimum again
   * (mode 0, away from zero), the maximum (mode 1, toward zero) and the value. With rounding on
   * and resolution 0.5, a minimum of 1.2 becomes 1.5 and a maximum of 2.7 becomes 2.5.
   */
  public final void setResolution(BigDecimal newResolution,
                               int newDecimalPlaces) {
    if (newResolution.signum() <= 0) {
      throw new IllegalArgumentException("resolution must be greater than zero");
    }

    if (newDecimalPlaces < 0) {
      throw new IllegalArgumentException("decimal places must be >= 0");
    }

    if (!(this.decimalPlaces == newDecimalPlaces)
        || !(this.resolution == newResolution)) {
      this.decimalPlaces = newDecimalPlaces;
      this.resolution = newResolution;
      minimumValue = roundedValue(minimumValue, 0);
      maxValue = roundedValue(maxValue, 1);
      currentValue = roundValue(currentValue);
      notifyListeners();
    }
  }

  /**
   * Changes only the step and keeps the current number of places.
   */
  public final void setValueRounded(BigDecimal newResolution) {
    setResolution(newResolution, decimalPlaces);
  }

  public void setMinimum(BigDecimal min) {
    BigDecimal newMin = roundedValue(min, 0);
    if (!newMin.equals(minimumValue)) {
      minimumValue = newMin;
      notifyListeners();
    }
  }

  public void setMaximum(BigDecimal max) {
    BigDecimal newMax = roundedValue(max, 1);
    if (!newMax.equals(maxValue)) {
      maxValue = newMax;
      notifyListeners();
    }
  }

  /**
   * Rounds the current value again under the new setting but does not notify listeners.
   */
  public final void setRounding(boolean newRoundingActive) {
    roundingActive = newRoundingActive;
    currentValue = roundValue(currentValue);
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("value")
        .append('=')
        .append(currentValue)
        .append(", ");

    buffer.append("resolution")
        .append('=')
        .append(resolution)
        .append(", ");

    buffer.append("rounding active")
        .append('=')
        .append(roundingActive)
        .append(", ");

    buffer.append("decimal places")
        .append('=')
        .append(decimalPlaces)
        .append(", ");

    buffer.append("min")
        .append('=')
        .append(minimumValue)
        .append(", ");
    buffer.append("max")
        .append('=')
        .append(maxValue)
        .append(", ");

    return new StringBuffer().append(getClass().getName()).append("[").append(buffer.toString()).append("]").toString();
  }

  /**
   * Half-down snaps to the nearer multiple, with ties going toward zero: with resolution 0.5, 1.25
   * divides to 2.5, which rounds to 2, giving 1.0.
   */
  public final BigDecimal roundValue(BigDecimal value) {
    return roundedValue(value, BigDecimal.ROUND_HALF_DOWN);
  }

  /**
   * With rounding off, only the scale changes. With rounding on, value/resolution is rounded to a
   * whole number in roundMode, multiplied back and scaled to decimalPlaces. That last step throws
   * if the product has more nonzero places, for example resolution 0.25 with 1 place, so the
   * resolution must fit within decimalPlaces.
   */
  public final BigDecimal roundedValue(BigDecimal value, int roundMode) {
    if (!roundingActive) {
      return value.setScale(decimalPlaces);
    }
    final BigDecimal divide = value.divide(resolution, 0, roundMode);
    return divide.multiply(resolution).setScale(decimalPlaces);
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Equality compares every field, including the label.
    if (!(o instanceof DecimalRangeValue)) {
      return false;
    }

    final DecimalRangeValue spec = (DecimalRangeValue) o;

    if (decimalPlaces != spec.decimalPlaces) {
      return false;
    }
    if (roundingActive != spec.roundingActive) {
      return false;
    }
    if (maxValue != null ? !maxValue.equals(spec.maxValue) : spec.maxValue != null) {
      return false;
    }
    if (minimumValue != null ? !minimumValue.equals(spec.minimumValue) : spec.minimumValue != null) {
      return false;
    }
    if (resolution != null ? !resolution.equals(spec.resolution) : spec.resolution != null) {
      return false;
    }
    if (label != null ? !label.equals(spec.label) : spec.label != null) {
      return false;
    }
    if (currentValue != null ? !currentValue.equals(spec.currentValue) : spec.currentValue != null) {
      return false;
    }

    return true;
  }

  /**
   * Cuts toward zero to decimalPlaces: with 2 places, -1.239 gives -1.23.
   */
  public final BigDecimal scaleToDecimalPlaces(BigDecimal value) {
    return value.setScale(decimalPlaces, BigDecimal.ROUND_DOWN);
  }

  public final boolean isInRange() {
    return !isAboveMax(currentValue) && !isBelowMin(currentValue);
  }

  /**
   * Checks only that the bounds are ordered; equal bounds count as valid.
   */
  public final boolean isValid() {
    return maxValue.compareTo(minimumValue) >= 0;
  }

  /**
   * Resolution is set first, so the minimum and maximum are rounded with the new step and places.
   * Rounding is set last, so the bounds are rounded under the previous rounding flag, and
   * setRounding then rounds only the value again.
   */
  public final void configure(BigDecimal minimum,
                              BigDecimal maximum,
                              BigDecimal res,
                              int places,
                              boolean activateRounding) {
    setResolution(res, places);
    setMinimum(minimum);
    setMaximum(maximum);
    setRounding(activateRounding);
  }

  /**
   * Builds a pattern such as #0.## for 2 places; the minimum and maximum fraction digits then
   * force exactly that many digits, so 3 prints as 3.00.
   */
  public final DecimalFormat createFormat() {
    DecimalFormat format = new DecimalFormat();

    StringBuffer buffer = new StringBuffer("#0");
    if (decimalPlaces > 0) {
      buffer.append('.');
      for (int i = 0; i < decimalPlaces; ++i) {
        buffer.append('#');
      }
    }

    format.applyPattern(buffer.toString());
    format.setMaximumFractionDigits(decimalPlaces);
    format.setMinimumFractionDigits(decimalPlaces);

    return format;
  }

  public final void notifyListeners() {
    final ValueChangeEvent event =
      new ValueChangeEvent(this, true) {
      };
    for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
      ValueChangeListener listener = (ValueChangeListener) iterator.next();
      listener.onEvent(event);
    }
  }


  public final void addListener(ValueChangeListener listener) {
    listeners.add(listener);
  }

  public final void removeListener(ValueChangeListener listener) {
    listeners.remove(listener);
  }

  public final Object getValue() {
    return currentValue;
  }

  /**
   * Anything other than a BigDecimal throws ClassCastException; null reaches setScale and throws
   * NullPointerException.
   */
  public final void setValue(Object newValue) {
    BigDecimal byInteger = (BigDecimal) newValue;
    setValue(byInteger);
  }

}
