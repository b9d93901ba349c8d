package unnamed;

import java.math.BigDecimal;

/**
 * A common interface for threshold settings.
 */
public interface ThresholdSettings extends Describable2, DataElement
{
  /**
   * Whether the threshold is active.
   *
   * @return  the threshold state
   */
  boolean isActive();

  /**
   * Set threshold limit to the given value.
   *
   * @param limit  the new limit
   */
  void setThreshold(BigDecimal limit);

  /**
   * Threshold limit.
   *
   * @return current threshold limit
   */
  BigDecimal getThreshold();

  /**
   * The minimum allowed value of threshold.
   *
   * @return -
   */
  BigDecimal getMinimum();

  /**
   * The maximum allowed value of threshold.
   *
   * @return -
   */
  BigDecimal getMaximum();

  /**
   * The default value of threshold.
   *
   * @return  -
   */
  BigDecimal getNominal();

  /**
   * The remaining methods have no contract stated here.
   */
  boolean isValid();

  void setActive(boolean state);

  BooleanProperty getUnit();

  DecimalRangeValue getRange();
}
