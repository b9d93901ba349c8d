/*
 * Holds the editable settings of one channel as public fields, with defaults set in the
 * constructor. Each setter stores its value and returns whether it differed from the previous one,
 * so callers can tell whether anything changed. The object-valued setters reject null through
 * Preconditions. setMapping also clamps count to the new mapping's index.
 */
package unnamed;

public final class ChannelConfig2 {
  public ChannelMode mode;
  public String label;
  public boolean active;
  public InterfaceType interfaceType;
  private boolean ready;
  public Interval2 mapping;
  public GroupSource status;
  public EdgeType primaryRate;
  public EdgeType secondaryRate;
  public int count;

  public ChannelConfig2() {
    this.mode = ChannelMode.ASYNC;
    this.label = "";
    this.active = false;
    this.interfaceType = InterfaceType.rs422;
    this.ready = true;
    // mapping starts null, so the null test in setMapping makes the first mapping count as a
    // change.
    this.mapping = null;
    this.status = GroupSource.INTERNAL;
    this.primaryRate = EdgeType.RISING;
    this.secondaryRate = EdgeType.RISING;
    this.count = 0;
  }

  public final boolean setMode(ChannelMode mode) {
    Preconditions.checkNotNull(mode);
    // The fields are public and can be set to null directly; the null test then counts any new
    // value as a change.
    boolean changed = this.mode == null || !this.mode.equals(mode);
    this.mode = mode;
    return changed;
  }

  public final boolean setLabel(String label) {
    Preconditions.checkNotNull((Object)label);
    boolean changed = this.label == null || !this.label.equals(label);
    this.label = label;
    return changed;
  }

  public final boolean setActive(boolean active) {
    boolean changed = this.active != active;
    this.active = active;
    return changed;
  }

  public final boolean setInterfaceType(InterfaceType interfaceType) {
    Preconditions.checkNotNull(interfaceType);
    boolean changed = this.interfaceType == null || !this.interfaceType.equals(interfaceType);
    this.interfaceType = interfaceType;
    return changed;
  }

  public final boolean setReady(boolean ready) {
    boolean changed = this.ready != ready;
    this.ready = ready;
    return changed;
  }

  public final boolean setMapping(Interval2 mapping) {
    Preconditions.checkNotNull(mapping);
    boolean changed = this.mapping == null || !this.mapping.equals(mapping);
    this.mapping = mapping;
    // the count may not exceed what the new mapping allows
    if(this.setCount(Math.min(this.count, this.mapping.index))) {
      changed = true;
    }

    return changed;
  }

  public final boolean setStatus(GroupSource status) {
    Preconditions.checkNotNull(status);
    boolean changed = this.status == null || !this.status.equals(status);
    this.status = status;
    return changed;
  }

  public final boolean setPrimaryRate(EdgeType primaryRate) {
    Preconditions.checkNotNull(primaryRate);
    boolean changed = this.primaryRate == null || !this.primaryRate.equals(primaryRate);
    this.primaryRate = primaryRate;
    return changed;
  }

  public final boolean setSecondaryRate(EdgeType secondaryRate) {
    Preconditions.checkNotNull(secondaryRate);
    boolean changed = this.secondaryRate == null || !this.secondaryRate.equals(secondaryRate);
    this.secondaryRate = secondaryRate;
    return changed;
  }

  public final boolean setCount(int count) {
    // Any int is accepted here; the only bound applied to count is the clamp in setMapping.
    boolean changed = this.count != count;
    this.count = count;
    return changed;
  }
}
