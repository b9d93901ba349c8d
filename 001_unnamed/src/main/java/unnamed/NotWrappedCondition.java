/*
 * True unless the panel's west status is OFF_AUTO, which update sets whenever the west timer is
 * on.
 */
package unnamed;

public final class NotWrappedCondition implements BooleanCondition {
  private final RingDirectionPanel ring;

  public NotWrappedCondition(RingDirectionPanel ring) {
    this.ring = ring;
  }

  public final boolean check() {
    return RingDirectionPanel.getWestStatus(this.ring) != ConnectionState.OFF_AUTO;
  }
}
