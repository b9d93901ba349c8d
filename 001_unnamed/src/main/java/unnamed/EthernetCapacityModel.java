package unnamed;

/**
 * Data model offering a choice of capacity types.
 */
public interface EthernetCapacityModel extends ChannelListener {
    /**
     * Indexes run from 0 to getCount() - 1 for the name and type lookups.
     */
    int getCount();

    String getNameAt(int index);

    int getTypeAt(int index);

    int getSelectedIndex();

    CapacitySetting[] getCapacityTypes();

    CapacitySetting getSelected();

    void setSelected(CapacitySetting cType);

    CapacitySetting getDefault();
}
