package unnamed;

import wmt.common.framework.EventOID;

/**
 * Event OIDs built from a configurable OID prefix.
 */
public final class PortEventOids extends EventTemplate {

  private final String oidPrefix;
  private final boolean extended;

  /**
   * Constructs the event OID table.
   * 
   * @param title the name of the channel.
   * @param set the event object set.
   * @param view the activatable view.
   * @param oidPrefix the OID prefix for the events.
   * @param extended whether the overflow event is available.
   * @param ctx the module context.
   */
  public PortEventOids(String title, EventObjectSet set, ActivatableView view, String oidPrefix, boolean extended, ModuleContext ctx) {
    super(title, set, view, ctx);

    this.oidPrefix = oidPrefix;
    this.extended = extended;
    // Thirty-two entries are reserved for the event table regardless of the prefix.
    setSize(32);
  }

  public final EventOID getTxStart(int channel) {
    // Channels are zero-based here but one-based in the OID; channel 0 with prefix "P" yields
    // "P.3.1.1.1.1".
    return new EventOID(oidPrefix + ".3.1.1." + (channel + 1) + ".1");
  }

  public final EventOID getTxEnd(int channel) {
    return new EventOID(oidPrefix + ".3.1.1." + (channel + 1) + ".2");
  }

  public final EventOID getRxStart(int channel) {
    return new EventOID(oidPrefix + ".3.1.1." + (channel + 1) + ".3");
  }

  public final EventOID getRxEnd(int channel) {
    // The receive end and overflow events sit under ".4.1" rather than ".3.1.1", and the transmit
    // alarm under ".4.2".
    return new EventOID(oidPrefix + ".4.1." + (channel + 1) + ".1");
  }

  public final EventOID getTxAlarm(int channel) {
    return new EventOID(oidPrefix + ".4.2." + (channel + 1) + ".2");
  }

  public final EventOID getRxAlarm(int channel) {
    return new EventOID(oidPrefix + ".3.1.1." + (channel + 1) + ".4");
  }

  public final EventOID getOverflowEvent(int channel) {
    // Returns null when the table is not extended, so callers must check before using the OID.
    return extended ? new EventOID(oidPrefix + ".4.1." + (channel + 1) + ".2") : null;
  }
}
