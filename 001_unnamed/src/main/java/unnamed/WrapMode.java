/*
 * Coded enumeration of ring wrap modes with three constants, using codes 0, 1 and 3.
 */
package unnamed;

public class WrapMode extends CodedEnum
{
  public static final ModelResolver TYPE = new ModelResolver("ring wrap mode", WrapMode.class);

  public static final WrapMode NORMAL = new WrapMode("Normal", 0, "Standard criteria (recommended)");

  public static final WrapMode BER_10_6 = new WrapMode("10-6 BER", 1, "Standard criteria plus 10-6 BER alarm");

  public static final WrapMode TIME_OF_DAY = new WrapMode("Time of Day", 3, "Standard criteria at time of day");

  /**
   * Longer explanatory text, given as the constructor's third argument.
   */
  public final String description;

  public WrapMode(String type, int baseCode, String warning)
  {
    super(type, baseCode);

    description = warning;
  }
}
