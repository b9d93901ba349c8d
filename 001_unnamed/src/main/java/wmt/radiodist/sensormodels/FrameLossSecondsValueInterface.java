package wmt.radiodist.sensormodels;

import unnamed.BaseValue;

/**
 * Value exposing frame loss seconds as an int.
 */
public interface FrameLossSecondsValueInterface extends BaseValue {
  public abstract int getFrameLossSeconds();
}
