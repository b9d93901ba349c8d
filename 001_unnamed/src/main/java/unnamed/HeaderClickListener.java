package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Sorts a @see UR when a column is clicked.
 * <p>
 * One can specify ascending or descending sort order.
 *
 * @see UR
 */
public final class HeaderClickListener extends MouseAdapter
{
  /**
   * Model to be sorted.
   */
  private UR owner;

  public HeaderClickListener(UR owner)
  {
    this.owner = owner;
  }

  /**
   * Sort based on clicked column.
   *
   * Clicking the current sort column again toggles the sort order.
   */
  public final void mouseClicked(MouseEvent e)
  {
    JTableHeader h;
    TableColumnModel columnModel;
    // getColumnIndexAtX returns -1 when the click is outside every column.
    int viewColumn = (columnModel = (h = (JTableHeader)e.getSource()).getColumnModel()).getColumnIndexAtX(e.getX());
    int column;
    // The view index is turned into a model index, so sorting stays correct after columns are
    // reordered.
    if (viewColumn != -1 && (column = columnModel.getColumn(viewColumn).getModelIndex()) != -1)
    {
      // Test the last column that we sorted by. If same, toggle sorting order.
      if (column == owner.sortColumn)
        owner.setReversed(!owner.reversed);
      else
        owner.sortByColumn(column);
    }
  }
}
