package unnamed;

/**
 * The NpcTdmClockSource values: None, NCC and NPC, named after the card type
 * used.
 */
public class NodeCardType
{
  /**
   * Only the three constants exist, since the constructor is private.
   */
  private final String name;
  public final int code;
  public static final NodeCardType NONE = new NodeCardType("None", 0);
  public static final NodeCardType NCC = new NodeCardType(
    "Node Controller Card (NCC)", 1);
  public static final NodeCardType NPC = new NodeCardType(
    "Node Protection Card (NPC) plug-in", 2);

  /**
   * @param name
   * @param code
   */
  private NodeCardType(String name, int code)
  {
    assert name != null;
    this.name = name;
    this.code = code;
  }

  public String toString()
  {
    return name;
  }

  /**
   * @param code
   * @return the type with the given code.
   */
  public static NodeCardType fromCode(int code)
  {
    // Maps a stored code back to its constant, for example 2 gives NPC.
    switch (code)
    {
      case 0:
        return NodeCardType.NONE;
      case 1:
        return NodeCardType.NCC;
      case 2:
        return NodeCardType.NPC;
      default:
        // Any code other than 0, 1 or 2 is rejected.
        throw new IllegalArgumentException("'NpcTdmClockSource " + "'" + code
          + "' not supported");
    }
  }
}
