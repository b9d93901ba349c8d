/*
 * Mirrors an ItemSelection into a Swing combo box model and back. Property events from the
 * selection rebuild or reselect the combo model. User changes in the combo model reach
 * onSelectionChanged through PortSelectionListener and are written into the selection with
 * notification. The listener is detached during these programmatic updates so they do not loop
 * back as user changes.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;

public class PortSelector extends ModelController implements SelectionView {
  private ItemSelection selection = null;
  private final DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
  private final PortSelectionListener modelListener2 = new PortSelectionListener(this);

  public PortSelector(ItemSelection sel, ModuleContext ctx) {
    super(ctx);
    Preconditions.checkNotNull(sel);
    selection = sel;
    
    addDependent((DataElement) selection);
    addLink((Describable2) selection);
  }

  public final void onEvent(PropertyEvent e) {
    if (e.getSource() == selection) syncModel();
    notifyChanged();
  }

  public final ComboBoxModel getItems() {
    return comboModel;
  }

  private void syncModel() {
    D[] port;
    // The model is rebuilt only when the item count differs, so a same-length array with different
    // items is not reloaded.
    if ((port = selection.items).length != comboModel.getSize()) {
      comboModel.removeListDataListener(modelListener2);
      comboModel.removeAllElements();

      for (D v : port) comboModel.addElement(v);

      comboModel.addListDataListener(modelListener2);
    }

    if (comboModel.getSelectedItem() != getSelectedItem()) {
      comboModel.removeListDataListener(modelListener2);
      comboModel.setSelectedItem(getSelectedItem());
      comboModel.addListDataListener(modelListener2);
    }
  }

  public final boolean isSelected(D item) {
    if (selection.contains(item)) return selection.selected == item;
    
    return false;
  }

  public final void deselectItem(D item) {
    if (!isSelected(item)) throw new IllegalArgumentException();
    // Once isSelected has passed, getSelectedItem equals item, so this branch always runs: it
    // updates state without notifying and leaves the selection unchanged.
    if (getSelectedItem() == item) updateState(false);
    return;
  }

  public final D getSelectedItem() {
    return selection.selected;
  }

  void onSelectionChanged(ListDataEvent e) {
    Object source;
    
    if ((source = e.getSource()) == comboModel) setSelectedItem((D) comboModel.getSelectedItem());
    else
      assert false;
  }

  public final void setSelectedItem(D selectedItem) {
    selection.setSelected(selectedItem, true);
    updateState(true);
  }
}
