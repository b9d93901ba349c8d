/*
 * Creates a Partner from a DualPanelView and a SlotInspector.
 */
package unnamed;

public interface ResultFactory
{
    Partner create(final DualPanelView dualPanelView,
                        final SlotInspector slotInspector);
}
