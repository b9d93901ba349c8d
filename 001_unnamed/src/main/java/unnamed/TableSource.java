/*
 * Read access to a titled table: its descriptor, field columns, a cell's value by column and row,
 * its protection entries and its item set.
 */
package unnamed;

import java.util.Set;

public interface TableSource extends DataElement, ItemChangeListener {
    String getTitle();

    CapacitySetting getDescriptor();

    ConnectionType[] getState();

    int indexOfField(ConnectionType fieldName);

    String getFieldValue(ConnectionType column, int rowId);

    ProtectionType[] getEntries();

    Set getItems();
}
