/*
 * Forwards each ChangeEvent to ListChangeModel.handleStateChanged, together with the model given
 * at construction.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ListChangeModel$1 implements ChangeListener
{
  private final ListChangeModel model;

  public ListChangeModel$1(ListChangeModel model)
  {
    this.model = model;
  }

  public final void stateChanged(ChangeEvent e)
  {
    ListChangeModel.handleStateChanged(model, e);
  }
}
