/*
 * A fixed set of channel-type constants, each pairing a label with a numeric code. fromValue finds
 * one by its code.
 */
package unnamed;

public class ChannelType extends CodedEnum
{
  public static final ChannelType TRIBUTARY = new ChannelType("Tributary", 0x1);
  public static final ChannelType AUXILIARY = new ChannelType("Auxiliary", 0x2);

  private ChannelType(String label, int id)
  {
    super(label, id);
  }

  public static ChannelType fromValue(int id)
  {
    return (ChannelType) forCode(ChannelType.class, id);
  }
}// ChannelType
