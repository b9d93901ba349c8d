/*
 * Decodes an integer bit field into one of two admin-state constants. It masks the value and
 * compares the result with each constant's code.
 */
package unnamed;

public final class AdminState extends BaseEnum
{
  public static final AdminState ACTIVE = new AdminState("ACTIVE", 0);
  public static final AdminState INACTIVE = new AdminState("INACTIVE", 65536);

  private AdminState(final String unparsed, final int code)
  {
    super(unparsed, code);
  }

  public static AdminState fromBits(final int value)
  {
    final int state;
    
    // the state is held in bits 16 to 19
    if ((state = (0xf0000 & value)) == ACTIVE.code)
    {
      return ACTIVE;
    }
    if (state == INACTIVE.code)
    {
      return INACTIVE;
    }
    // Any other masked value gives null, so callers must handle a missing state; for example
    // 0x20000 masks to 131072, which is neither 0 nor 65536. Because ACTIVE's code is 0, any value
    // whose masked bits are all clear, such as 0xFFFF, decodes to ACTIVE.
    return null;
  }
}
