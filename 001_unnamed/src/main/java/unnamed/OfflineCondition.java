/*
 * True when the panel's east side is active, meaning its effective east state is ONLINE.
 */
package unnamed;

public final class OfflineCondition implements BooleanCondition {
  private final RingDirectionPanel ring;

  public OfflineCondition(RingDirectionPanel ring) {
    this.ring = ring;
  }

  public final boolean check() {
    return RingDirectionPanel.isEastActiveOf(this.ring);
  }
}
