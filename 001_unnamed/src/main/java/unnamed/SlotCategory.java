/*
 * Defines six category constants with codes 1 to 6, and a decoder that masks a raw code and
 * returns the constant whose code matches.
 */
package unnamed;

public final class SlotCategory extends BaseEnum
{
  public static final SlotCategory TERMINAL = new SlotCategory("TERMINAL", 1);
  public static final SlotCategory CTU = new SlotCategory("CTU", 2);
  public static final SlotCategory SLOT = new SlotCategory("SLOT", 3);
  public static final SlotCategory ODU = new SlotCategory("ODU", 4);
  public static final SlotCategory PROT = new SlotCategory("PROT", 5);
  public static final SlotCategory RING = new SlotCategory("RING", 6);

  private SlotCategory(final String unparsed, final int code)
  {
    super(unparsed, code);
  }

  public static SlotCategory fromCode(final int code)
  {
    final int maskedCode;
    
    // the category is held in the lowest four bits
    if ((maskedCode = (0xf & code)) == TERMINAL.code)
    {
      return TERMINAL;
    }
    if (maskedCode == CTU.code)
    {
      return CTU;
    }
    if (maskedCode == SLOT.code)
    {
      return SLOT;
    }
    if (maskedCode == ODU.code)
    {
      return ODU;
    }
    if (maskedCode == PROT.code)
    {
      return PROT;
    }
    if (maskedCode == RING.code)
    {
      return RING;
    }
    // Masked values 0 and 7 to 15 give null. For example, 0x23 masks to 3 and gives SLOT, while
    // 0x20 masks to 0 and gives null.
    return null;
  }
}
