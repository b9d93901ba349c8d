package unnamed;

/**
 * Configured speed of ethernet interface.
 */
public class EthernetSpeed extends CodedEnum
{
  // A plain resolver for this type, created before TYPE.
  static
  {
    // Made first and then discarded; TYPE below is a separate resolver with the same name.
    new ModelResolver("ethernet port speed", EthernetSpeed.class);
  }

  public static final ModelResolver TYPE = new ModelResolver("ethernet port speed",
    EthernetSpeed.class) {
    public final CodedEnum resolveCode(final int code)
      throws InvalidValueException
    {
      // Code 0 resolves to UNKNOWN, not AUTO, even though AUTO is registered with id 0.
      if (code == 0) return UNKNOWN;
      return super.resolveCode(code);
    }
  };
  /**
   * UNKNOWN has id -1 and speed 1; AUTO also reports a speed of 1.
   */
  public static final EthernetSpeed UNKNOWN = new EthernetSpeed("Unknown", -1, 1);
  public static final EthernetSpeed AUTO = new EthernetSpeed("Auto", 0, 1);

  /**
   * Instances without fields are still registered so that fromCode can find them.
   */
  static
  {
    new EthernetSpeed("10 Mbps", 1, 10);
    new EthernetSpeed("100 Mbps", 2, 100);
    new EthernetSpeed("1000 Mbps", 3, 1000);
  }

  public final int speedMbps;

  private EthernetSpeed(final String name, final int id, final int speed)
  {
    super(name, id);
    this.speedMbps = speed;
  }

  /**
   * Get enumeration value by node value.
   *
   * @param id The value.
   *
   * @return Enumeration value.
   */
  public static EthernetSpeed fromCode(final int id)
  {
    return (EthernetSpeed)forCode(EthernetSpeed.class, id);
  }
}
