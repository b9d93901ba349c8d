/*
 * Fixed set of tributary status values, each pairing a display name with an icon file and a
 * description. The private constructor makes the ten constants below the only instances, so they
 * can be compared by identity.
 */
package unnamed;

public final class TributaryStatus extends IconType {
  /**
   * Output-side states use line-facing icons, and input-side states use radio-facing icons.
   */
  public static final TributaryStatus OUT_OK = new TributaryStatus("Tributary Out OK", "line_facing_ok.gif", "No tributary output problems");

  public static final TributaryStatus OUT_FAILURE = new TributaryStatus("Tributary Out Failure", "line_facing_fail.gif", "Tributary output has failed");

  public static final TributaryStatus OUT_AIS = new TributaryStatus("Tributary Out AIS", "line_facing_ais.gif", "Tributary output is sending AIS");

  public static final TributaryStatus IN_OK = new TributaryStatus("Tributary In OK", "radio_facing_ok.gif", "No tributary input problems");

  public static final TributaryStatus IN_LOS = new TributaryStatus("Tributary In LOS", "radio_facing_los.gif", "Tributary has no input signal");

  public static final TributaryStatus IN_AIS = new TributaryStatus("Tributary In AIS", "radio_facing_ais.gif", "Tributary input is receiving AIS");

  public static final TributaryStatus LINE_LOOPBACK = new TributaryStatus("Line Facing Loopback", "line_facing_loopback.gif", "Line-facing loopback is activated");

  public static final TributaryStatus RADIO_LOOPBACK = new TributaryStatus("Radio Facing Loopback", "radio_facing_loopback.gif", "Radio-facing loopback is activated");

  /**
   * Marks a tributary that is running a PRBS test, with its own icon.
   */
  public static final TributaryStatus PRBS_ACTIVE = new TributaryStatus("PRBS Test Active", "prbs_active.gif", "PRBS test is active on this tributary");

  /**
   * Used when no other status applies.
   */
  public static final TributaryStatus UNKNOWN = new TributaryStatus("Unknown", "unknown_status.gif", "Unknown status");

  private TributaryStatus(String name, String icon, String description) {
    super(name, icon, description);
  }

  /**
   * Returns a new array holding seven of the ten constants in this order; OUT_FAILURE, PRBS_ACTIVE
   * and UNKNOWN are not included, so anything that iterates this list never sees them.
   */
  public final IconType[] getValues() {
    return new IconType[]{
      TributaryStatus.OUT_OK,
      TributaryStatus.IN_OK,
      TributaryStatus.LINE_LOOPBACK,
      TributaryStatus.RADIO_LOOPBACK,
      TributaryStatus.IN_LOS,
      TributaryStatus.OUT_AIS,
      TributaryStatus.IN_AIS
    };
  }
}
