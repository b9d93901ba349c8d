/*
 * Describable2 with an editable label and description, a unit, and indexed values to read, format,
 * write or check as enabled.
 */
package unnamed;

public interface PropertyHolder extends Describable2 {

    String getLabel();
    void setLabel(String label);

    int getUnit();

    String getDescription();
    void setDescription(String description);


    int getSize();

    boolean isEnabledAt(int index);

    String getValueAt(int index);

    String formatAt(int index);

    void setValueAt(int index, String value);

    int getCount();

    int getIndex();
}
