/*
 * True unless the panel's east status is OFF_AUTO, which update sets whenever the east timer is
 * on.
 */
package unnamed;

public final class WestLockCondition implements BooleanCondition {
  private final RingDirectionPanel ring;

  public WestLockCondition(RingDirectionPanel ring) {
    this.ring = ring;
  }

  public final boolean check() {
    return RingDirectionPanel.getEastStatus(this.ring) != ConnectionState.OFF_AUTO;
  }
}
