package unnamed;

/**
 * Enumeration of RIP modes.
 */
public class RipMode
{
  /**
   * Fixed instances; fromValue returns these same objects, so identity comparison works.
   */
  public static final RipMode DISABLED = new RipMode(0, "Disabled");
  public static final RipMode RIP_V1 = new RipMode(1, "RIPv1");
  public static final RipMode RIP_V2 = new RipMode(2, "RIPv2");

  public final int value;
  private final String label;

  private RipMode(final int value, final String label)
  {
    assert(label != null);
    this.value = value;
    this.label = label;
  }

  /**
   * Get enumeration value by node value.
   *
   * @param value The value.
   *
   * @return Enumeration value.
   *
   * @throws IllegalArgumentException Thrown for invalid value.
   */
  public static RipMode fromValue(final int value)
  {
    // Only 0, 1 and 2 map to a mode; any other value throws.
    switch (value) {
      case 0:
        return DISABLED;
      case 1:
        return RIP_V1;
      case 2:
        return RIP_V2;
      default:
        throw new IllegalArgumentException(
          new StringBuffer().append("'").append("RipModeType").append(" '").append(value).append("' not supported").toString()
        );
    }
  }

  /**
   * The label is what gets displayed, so toString must stay the human-readable name.
   */
  @Override
  public String toString()
  {
    return label;
  }
}
