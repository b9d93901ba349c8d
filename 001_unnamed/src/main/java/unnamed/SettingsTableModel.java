package unnamed;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * The caching table model for the settings table.
 */
public final class SettingsTableModel extends AbstractTableModel
{
  private final ArrayList columns = new ArrayList();

  private final ArrayList rows = new ArrayList();

  public SettingsTableModel()
  {
    super();
  }

  /**
   * @param item the column title
   * @param editable
   */
  public final void addColumn(String item, boolean editable)
  {
    ColumnInfo info = new ColumnInfo();
    info.editable = editable;
    info.title = item;
    columns.add(info);
    // The structure event makes a table rebuild its columns with the new title.
    fireTableStructureChanged();
  }

  /**
   * Updates the display value of the row in the settings table whose key
   * matched.
   * 
   * @param key
   * @param value
   */
  public final void updateRowValue(String key, String value)
  {
    int index = indexOfRow(key);

    // Unknown keys give -1 and are ignored.
    if (index >= 0 && index < rows.size())
    {
      // Column 1 is the display column, the only one setValueAt accepts.
      setValueAt(value, index, 1);
    }
  }

  /**
   * Adds a row for the key, or sets the value of the existing one.
   * 
   * @param key
   * @param value
   */
  public final void putRow(String key, String value)
  {
    SettingsRow row = null;

    // The key is looked up twice when it exists; a new row starts with the display text "----".
    if (indexOfRow(key) == -1)
    {
      row = new SettingsRow();
      row.value = value;
      row.key = key;
      row.display = "----";
      rows.add(row);
      fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }
    else
    {
      row = (SettingsRow) rows.get(indexOfRow(key));
      row.value = value;
      fireTableCellUpdated(rows.indexOf(row), 0);
    }
  }

  public final int getColumnCount()
  {
    return columns.size();
  }

  public final int getRowCount()
  {
    return rows.size();
  }

  public final String getColumnName(int columnIndex)
  {
    return ((ColumnInfo) columns.get(columnIndex)).title;
  }

  public final Object getValueAt(int rowIndex, int columnIndex)
  {
    switch (columnIndex)
    {
      case 0:
        return (((SettingsRow) rows.get(rowIndex)).value);
      case 1:
        return (((SettingsRow) rows.get(rowIndex)).display);
      default:
        return (null);
    }
  }

  /**
   * Only the display column can be set.
   */
  public final void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    switch (columnIndex)
    {
      case 1:
        ((SettingsRow) rows.get(rowIndex)).display = (String) value;
        break;
      default:
        // Any column but 1 fails the assertion before the update event below.
        Assert.fail();
    }
    fireTableCellUpdated(rowIndex, columnIndex);
  }

  /**
   * @return the class of the value in the first row, or Object.
   */
  public final Class getColumnClass(int columnIndex)
  {
    // Uses the first row; with no rows get(0) throws.
    Object obj = getValueAt(0, columnIndex);

    if (obj == null) return Object.class;
    else return obj.getClass();
  }

  public final boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return ((ColumnInfo) columns.get(columnIndex)).editable;
  }

  /**
   * @param k
   * @return the index of the row with the key, or -1.
   */
  private int indexOfRow(String k)
  {
    for (int i = 0; i < rows.size(); i++)
    {
      // A null key k throws here.
      if (k.equals(((SettingsRow) rows.get(i)).key)) return i;
    }
    return -1;
  }
}
