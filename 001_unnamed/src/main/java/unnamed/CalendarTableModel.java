/*
 * Read-only table model for the day grid; every column reports Integer as its class, looked up on
 * the first call and then cached in DatePickerPanel.integerClass.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

public final class CalendarTableModel extends DefaultTableModel
{
  public CalendarTableModel( int rows, int columns )
  {
    super( rows, columns );
  }

  public final Class getColumnClass( int column )
  {
    if( DatePickerPanel.integerClass == null )
    {
      return DatePickerPanel.integerClass = DatePickerPanel.loadClass( "java.lang.Integer" );
    }

    return DatePickerPanel.integerClass;
  }

  public final boolean isCellEditable( int row, int column )
  {
      return false;
  }
}
