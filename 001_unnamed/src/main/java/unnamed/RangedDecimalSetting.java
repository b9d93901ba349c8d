/*
 * Decimal configuration value with a fixed scale, an optional step increment and optional bounds,
 * carried on the wire as an integer. decode turns the integer into a BigDecimal at that scale,
 * checks it against the bounds and commits it; encode shifts the decimal point back the other way.
 * The setters round to the increment before checking the range. Listeners, the read-only flag and
 * the default value live in the Pn holder.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class RangedDecimalSetting implements ConfigItem {
  private final MultiPartValue part;
  public BigDecimal minValue;
  public BigDecimal maxValue;
  public final int scale;
  private final Pn value;
  private final String name;
  private final TaggedKey session;
  public BigDecimal increment;

  public RangedDecimalSetting(String name, TaggedKey session, MultiPartValue part, int scale, BigDecimal initial) {
    this(name, session, part, scale, initial, null, null, null);
  }

  /**
   * increment is assigned before the bounds because setMinValue and setMaxValue round with it; the
   * initial value is rounded half-up.
   */
  public RangedDecimalSetting(final String value2, TaggedKey type, MultiPartValue part, int scale, BigDecimal value, BigDecimal increment, BigDecimal minValue, BigDecimal maxValue) {
    name = value2;
    this.session = type;
    this.part = part;
    this.scale = scale;
    this.increment = increment;
    setMinValue(minValue);
    setMaxValue(maxValue);
    this.value = new Pn(this, BigDecimal.class, round(value, BigDecimal.ROUND_HALF_UP));
  }

  public final void decode(ProtocolMessage object) throws ResolveException {
    assert object.type.equals(session);
    IntegerDataItem message = (IntegerDataItem) object;
    // The integer carries the digits unscaled: a value of 1234 with scale 2 decodes to 12.34.
    final BigDecimal newValue = new BigDecimal(BigInteger.valueOf(message.value), scale);
    if(!isInRange(newValue)) {
      // Before throwing, correctValue adjusts the stored value, and the exception reports the
      // rejected value, formatted at this scale, next to the current one.
      correctValue(newValue);
      final TextBuffer change = TextBuffer.describeChange(name, createFormat().format(newValue), getValueString());
      throw new ProblemException("Out of range", change);
    }
    value.commit(newValue);
  }

  // restores the default value when it is in range, otherwise clamps to the nearest bound
  private void correctValue(BigDecimal newValue) {
    if(isInRange(getDefaultValue())) {
      value.refresh();
    } else {
      final BigDecimal newValuek = newValue.compareTo(minValue) < 0 ? minValue : maxValue;
      value.setValue(newValuek);
    }
  }

  /**
   * A null bound leaves that side of the range open.
   */
  private boolean isInRange(BigDecimal newValue) {
    if(minValue != null && newValue.compareTo(minValue) < 0) {
      return false;
    }
    return !(maxValue != null && newValue.compareTo(maxValue) > 0);
  }

  public final ProtocolMessage encode(PortContext context) {
    IntegerDataItem message = new IntegerDataItem(context, session, part);
    // Inverse of decode: 12.34 at scale 2 is sent as 1234.
    message.value = (getDecimalValue()).movePointRight(scale).intValue();
    return message;
  }

  public final void addListener(ValueChangeListener listener) {
    value.addListener(listener);
  }

  public final void removeListener(ValueChangeListener listener) {
    value.removeListener(listener);
  }

  public final BigDecimal getDecimalValue() {
    return (BigDecimal) value.getValue();
  }

  public final void setDecimalValue(BigDecimal value) throws IllegalArgumentException {
    // The value is rounded to the increment before the range check, so a value slightly past a
    // bound can still pass: with a maximum of 2.0 and an increment of 0.5, 2.2 becomes 4.4 steps,
    // rounds to 4 and is accepted as 2.0.
    value = round(value, BigDecimal.ROUND_HALF_UP);
    if(!isInRange(value)) {
      throw new IllegalArgumentException("Expected range: " + minValue + "-" + maxValue + " got: " + value);
    }
    this.value.setValue(value);
  }

  /**
   * Rounds to a whole number of increments with the given mode, then sets the scale. Example:
   * increment 0.5, scale 1, value 1.3 rounded half-up gives 2.6 steps, which rounds to 3, and 3
   * times 0.5 is 1.5. Without an increment, setScale with no rounding mode throws
   * ArithmeticException if the value has more fractional digits than the scale allows.
   */
  private BigDecimal round(BigDecimal value, int mode) {
    if(value == null) {
      return null;
    }
    if(increment == null) {
      return value.setScale(scale);
    }
    final BigDecimal steps = (value).divide(increment, 0, mode);
    final BigDecimal rounded = (steps).multiply(increment);
    return rounded.setScale(scale);
  }

  public final BigDecimal getDefaultValue() {
    return (BigDecimal) value.defaultValue;
  }

  public final void setReadOnly(boolean selected) {
    this.value.readOnly = selected;
  }

  public final boolean isReadOnly() {
    return value.readOnly;
  }

  public final void commit() {
    value.accept();
  }

  public final String getValueString() {
    return getDecimalValue().toString();
  }

  public final Object getValue() {
    return getDecimalValue();
  }

  public final void setValue(Object value) {
    this.setDecimalValue((BigDecimal) value);
  }

  public String toString() {
    return name + "[" + part + "]=" + value.getValue();
  }

  /**
   * Rounded up so that the bound sits on an increment inside the given limit: with an increment of
   * 0.5, a minimum of 1.2 becomes 1.5.
   */
  public final void setMinValue(BigDecimal minValue) {
    this.minValue = round(minValue, BigDecimal.ROUND_CEILING);
  }

  /**
   * Rounded down for the same reason: with an increment of 0.5, a maximum of 2.7 becomes 2.5.
   */
  public final void setMaxValue(BigDecimal value) {
    this.maxValue = round(value, BigDecimal.ROUND_FLOOR);
  }

  /**
   * Builds the pattern #0.## for scale 2; the minimum and maximum fraction digits pin the output
   * to exactly scale digits, so 12.3 prints as 12.30.
   */
  public final DecimalFormat createFormat() {
    final DecimalFormat format = new DecimalFormat();
    final StringBuffer buffer = new StringBuffer("#0");
    if(scale > 0) {
      buffer.append('.');
      for (int i = 0; i < scale; i++) {
        buffer.append('#');
      }
    }
    format.applyPattern(buffer.toString());
    format.setMaximumFractionDigits(scale);
    format.setMinimumFractionDigits(scale);
    return format;
  }
}
