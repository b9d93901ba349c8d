package unnamed;

/**
 * drop panel for editing capacity setting collections.
 */
public final class SlotPanel extends ItemContainer {

    /**
     * the ODU chooser.
     */
    private RouteKey slotChooser;

    /**
     * creates a new slot panel.
     */
    public SlotPanel(ModuleContext host, DataSource2 data) {
        super(host, data);
        createItem();
    }

    /**
     * refreshes the displayed value.
     */
    public final void onRefresh() {
        // The item list is rebuilt on every refresh so that the parent always shows the single
        // chooser.
        setItems(new RouteKey[]{slotChooser});
        super.onRefresh();
    }

    /**
     * not allowed.
     */
    public final void setEditable(boolean value) {
    }

    /**
     * creates the panel's single item.
     */
    private void createItem() {
        // The chooser is built once, and the same instance is reused by every refresh.
        slotChooser = new RouteKey(Address2.slotAddress,
                true,
                ModemCapacity.OC192_1,
                pJ.QAM512,
                ModemCapacity.E1_16,
                pJ.FSK16);
    }

}
