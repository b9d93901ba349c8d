/*
 * Channel listener that also reports a frame loss seconds count.
 */
package wmt.radiodist.sensormodels;

import unnamed.ChannelListener;

public interface FrameLossSecondsValueInterface extends ChannelListener {
  public abstract int getFrameLossSeconds();
}
