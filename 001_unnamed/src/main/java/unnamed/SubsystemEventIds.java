package unnamed;

import wmt.common.framework.EventOID;

/**
 * Event id helper class that builds OIDs from one of two fixed prefixes.
 */
public final class SubsystemEventIds extends ChannelEventBase {

  private final String oidPrefix;

  /**
   * Constructs the channel event ids.
   * 
   * @param name the name of the channel.
   * @param eventOids the set of event identifiers.
   * @param lastDetect the activatable view.
   * @param primary true to use the "7.4.1.5" prefix with size 1, false for "7.3.1.5" with size 3.
   * @param ctx the module context.
   */
  public SubsystemEventIds(String name, EventObjectSet eventOids, ActivatableView lastDetect, boolean primary,
      ModuleContext ctx) {
    super(name, eventOids, lastDetect, ctx);

    if (primary) {
      oidPrefix = "7.4.1.5";
      setPortCount(1);
    } else {
      oidPrefix = "7.3.1.5";
      setPortCount(3);
    }
  }

  public final EventOID getInputPort(int channel) {
    // Channels are one-based in the OID; channel 0 gives prefix ".3.1.1.1", its secondary
    // ".3.1.1.2".
    return new EventOID(this.oidPrefix + ".3.1." + (channel + 1) + ".1");
  }

  public final EventOID getOutputPort(int channel) {
    return new EventOID(this.oidPrefix + ".3.1." + (channel + 1) + ".2");
  }
}
