package wmt.radiodist.sensormodels;

import unnamed.BaseValue;

/**
 * Value exposing the current BER as a string.
 */
public interface CurrentBerValueInterface extends BaseValue {
  public abstract String getCurrentBerValue();
}
