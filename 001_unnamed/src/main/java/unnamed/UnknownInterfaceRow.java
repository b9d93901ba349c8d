/*
 * Presents a node of unknown kind as a one-row interface source: its single item is the interface
 * for its slot number, and its label is the formatted title followed by NMS. Its range is the
 * protected or the plain data mux type, depending on isProtected().
 */
package unnamed;

public class UnknownInterfaceRow extends NodeBase {

  public UnknownInterfaceRow(String keyName,
                             MonitorHost lw,
                             ComponentFactory3 factory,
                             EventSource statusSource) {
    super(keyName, lw, factory, statusSource);
  }

  public final void addChild(ConnectorPort id) {
    // Only children of the DAC_155OM range are expected; this is checked only when assertions are
    // on.
    assert id.getRange() == ComponentType.DAC_155OM;
    super.addChild(id);
  }

  public final ComponentType getRange() {
    if (isProtected()) {
      return ComponentType.DATA_PROT_MUX;
    } else {
      return ComponentType.DATA_MUX;
    }
  }

  public final int getCount() {
    return 1;
  }

  /**
   * The index is only validated; the item depends on the slot number alone.
   */
  public final InterfaceId getItem(int index) {
    checkIndex(index);

    return InterfaceId.forSlot(getStyle().number);
  }

  public final String getLabel(int index) {
    checkIndex(index);

    return CompositeNameSource.formatLabel(getTitle(), labelStyle) + " NMS";
  }

  public final String describeUnknown() {
    return "Unknown " + getRange().description;
  }

  public final String describe() {
    return "Unknown " + getRange().description;
  }
}
