package unnamed;

/**
 * Applies a unit selection to the replaceable units panel.
 *
 */
public final class UnitSelectionHandler
{
    private final ReplaceableUnitsPanel owner;

     /**
     * Primary constructor
     * 
     * @param panel the panel to use
     */
    public UnitSelectionHandler(ReplaceableUnitsPanel panel)
    {
        owner = panel;
    }

    
    /**
     * The tree is held back while the style is applied, then one full refresh runs. This mirrors
     * the Use detected button.
     */
    public final void onSelected(Device icon)
    {
        icon.setTitle("");
        ReplaceableUnitsPanel.setUpdating(owner, true);
        ReplaceableUnitsPanel.statusOf(owner).removePort(icon.getStyle());
        ReplaceableUnitsPanel.setUpdating(owner, false);
        ReplaceableUnitsPanel.refreshFrom(owner);
    }

}
