package unnamed;

/**
 * Builds a panel result from a dual panel view and a slot inspector.
 */
public interface ResultFactory
{
    PanelResult create(final DualPanelView dualPanelView,
                        final SlotInspector slotInspector);
}
