package unnamed;

/**
 * The auxiliary ports of a plug-in read by index: their serial interface type and label.
 */
public interface AuxValueSource {
    int getCount();

    /**
     * Indexed like getLabel, within getCount.
     */
    InterfaceType getItem(int i);

    String getLabel(int i);
}
