/*
 * Declares one type that extends Comparable and five other interfaces, adding three abstract
 * methods.
 */
package unnamed;

public abstract interface RingNode extends Comparable, EventSource, Address, Device, Describable2, ChannelSettings {
  public abstract void linkTo(RingNode paramRingNode);

  public abstract void attachTo(EventChangeListener paramEventChangeListener);

  public abstract void getItems();
}
