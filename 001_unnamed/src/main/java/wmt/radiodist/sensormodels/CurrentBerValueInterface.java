/*
 * Channel listener that also reports the current Ber value as text.
 */
package wmt.radiodist.sensormodels;

import unnamed.ChannelListener;

public interface CurrentBerValueInterface extends ChannelListener {
  public abstract String getCurrentBerValue();
}
