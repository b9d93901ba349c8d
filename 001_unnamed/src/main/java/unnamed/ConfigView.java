/*
 * Marker interface combining SlotView and SelectionListener2 without adding members.
 */
package unnamed;

public interface ConfigView extends SlotView,
        SelectionListener2 {

}
