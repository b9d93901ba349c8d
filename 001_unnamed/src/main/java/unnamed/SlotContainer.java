package unnamed;

/**
 * slot containers have collections of capacity settings stored in slots,
 * next to a main slot.
 */

public interface SlotContainer extends ChannelListener {

    /**
     * accesses the number of filled slots.
     *
     * @return the total of filled slots.
     */
    public int getCount();

    /**
     * discovers the type of a slot.
     *
     * @param value the slot number of the slot to check.
     * @return one of the slot marker fields.
     */
    public int getSlotType(int value);

    /**
     * assigns a new capacity setting to a slot.
     *
     * @param value the slot to assign the setting to.
     * @param slot  the slot setting to copy into the slot.
     */
    public void setSlot(int value, int slot);


    /**
     * accesses the configured slots.
     *
     * @return the total of involved slots.
     */
    public int getSlotTotal();

    /**
     * accesses the configuration slots.
     *
     * @return the currently configured slots.
     */
    public CapacitySetting[] getSlots();

    /**
     * accesses the main slot.
     *
     * @return the main slot.
     */
    public CapacitySetting getMainSlot();

    /**
     * adds a value to the slot collection.
     *
     * @param value the new capacity setting to add.
     */
    public void addSlot(CapacitySetting value);

    /**
     * ask the object for some data value.
     *
     * @param index the index of the data value to get.
     * @return the data value.
     */
    public double getValue(int index);

}
