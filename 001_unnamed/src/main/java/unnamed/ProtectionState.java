/*
 * Immutable pair of a card type and an active flag, with three shared constants. isEffective is
 * true only for the three combinations those constants use: NONE inactive, NCC active and NPC
 * active. For example, NCC inactive or NONE active is not effective.
 */
package unnamed;

public final class ProtectionState {
  public static final ProtectionState NORMAL = new ProtectionState(NodeCardType.NONE, false);
  public static final ProtectionState ALARMED = new ProtectionState(NodeCardType.NCC, true);
  public static final ProtectionState LOCKED = new ProtectionState(NodeCardType.NPC, true);
  public final NodeCardType mode;
  public final boolean active;

  public ProtectionState(NodeCardType mode, boolean active) {
    Preconditions.notNull(mode);
    this.mode = mode;
    this.active = active;
  }

  public final boolean isEffective() {
    if (!active && mode == NodeCardType.NONE) {
      return true;
    } else if (active && mode == NodeCardType.NCC) {
      return true;
    } else {
      return (active && mode == NodeCardType.NPC);
    }
  }
}
