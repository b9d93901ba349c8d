/*
 * True when the panel's west side is active, meaning its effective west state is ONLINE.
 */
package unnamed;

public final class OnlineCondition implements BooleanCondition {
  private final RingDirectionPanel ring;

  public OnlineCondition(RingDirectionPanel ring) {
    this.ring = ring;
  }

  public final boolean check() {
    return RingDirectionPanel.isWestActiveOf(this.ring);
  }
}
