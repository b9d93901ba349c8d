/*
 * Reads slot details from a Device: severity, presence, icon types, found type and placement.
 */
package unnamed;

public interface SlotInspector {
  public abstract Severity resolveKind(Device d);

  public abstract boolean hasComponent(Device d);

  public abstract IconType[] getComponents(Device d);

  public abstract ComponentType getSlotState(Device d);

  public abstract StatusIndicator2 getPlacement(Device d);

}
