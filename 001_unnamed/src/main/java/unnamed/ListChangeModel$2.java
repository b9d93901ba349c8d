/*
 * Listens for list data changes for a ListChangeModel, passing only contentsChanged events to
 * handleContentsChanged; added and removed intervals are ignored.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public final class ListChangeModel$2 implements ListDataListener
{
  private final ListChangeModel model;

  private ListChangeModel$2(ListChangeModel model)
  {
    this.model = model;
  }

  public final void intervalAdded(ListDataEvent e)
  {
  }

  public final void intervalRemoved(ListDataEvent e)
  {
  }

  public final void contentsChanged(ListDataEvent e)
  {
    ListChangeModel.handleContentsChanged(model, e);
  }

  /**
   * The second argument is ignored; this constructor just delegates to the private one.
   */
  public ListChangeModel$2(ListChangeModel model, ListChangeModel$1 marker)
  {
    this(model);
  }
}
