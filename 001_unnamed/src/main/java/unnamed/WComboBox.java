package unnamed;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Our special implementation of a JComboBox.
 */
public class WComboBox extends JComboBox {

    /**
     * Construct an empty Combo box.
     */
    public WComboBox() {
        super();
        setModel(new ItemsModel());
        // The editor's text changes are sent back through fireEditEvent to this combo's edit
        // listeners.
        setEditor(new WComboBoxEditor(this, new ComboChangeListener(this, null)));
    }
    /**
     * Construct a combo box and add the initial items.
     */
    public WComboBox(Object[] items) {
        super();
        setModel(new ItemsModel(items));
        setEditor(new WComboBoxEditor(this, new ComboChangeListener(this, null)));
    }
    /**
     * Our own model for dealing with all the items.
     */
    private class ItemsModel extends DefaultComboBoxModel {
        /**
         * Construct a default model.
         */
        ItemsModel() {
            super();
        }
        /**
         * Construct a default model with initial items.
         */
        ItemsModel(Object[] items) {
            super(items);
        }
        /**
         * Clean up the model, and add the items back in.
         */
        public final void setItems(Object[] newItems) {
            Preconditions.checkNotNull(newItems);
            // Replacing the items clears the model and resets the selection, so an identical list
            // is left alone.
            if (differsFrom(newItems))
                replaceItems(newItems);
        }
        /**
         * Set the items to the array provided.
         */
        private void replaceItems(Object[] newItems) {
            removeAllElements();
            for (int i = 0; i < newItems.length; i++)
                addItem(newItems[i]);
        }
        /**
         * Check for differences between items and these.  If the items are
         * all the same, no need to do anything.
         */
        private boolean differsFrom(Object[] items) {
            if (items.length == getSize()) {
                for (int i = 0; i < items.length; i++) {
                    // The comparison depends on order, so the same items in a new order count as a
                    // change.
                    if (!sameItem(items[i], getElementAt(i)))
                        return true;
                }
                return false;
            }
            else return true;
        }
        /**
         * If either is null, they are the same if both are null.
         * Otherwise, they are the same if one equals the other.
         */
        private static boolean sameItem(Object item0, Object item1) {
                if (item0 == null)
                    if (item1 == null) return true;
                    else return false;
                else return item0.equals(item1);
        }
        /**
         * Sets the selected item and fires the edit event.
         */
        public final void setSelectedItem(Object item) {
            // Any selection change, including one made through JComboBox, notifies edit listeners.
            super.setSelectedItem(item);
            fireEditEvent();
        }
        /**
         * Sets the selected item without firing the edit event.
         */
        public final void setSelectedItemSilently(Object item) {
            super.setSelectedItem(item);
        }
    }
    /**
     * Get the editor panel that is a lot like a JTextField.
     */
    public final LimitedTextField getEditorPanel() {
        ComboBoxEditor cbe = getEditor();
        assert cbe instanceof WComboBoxEditor : "We are assuming only WComboBoxEditor editors are used.";
        // The cast below depends on this assertion holding when assertions are turned off.
        return (LimitedTextField) cbe.getEditorComponent();
    }
    /**
     * Set the items on the change list.
     */
    public final void setItems(Object[] items) {
        ComboBoxModel model = getModel();
        assert model instanceof ItemsModel;
        ((ItemsModel) model).setItems(items);
    }
    /**
     * Set the user's selection external to the editing panel.
     */
    public final void setSelectedItemSilently(Object item) {
        ((ItemsModel) getModel()).setSelectedItemSilently(item);
    }
    /**
     * Register an SettingListener.
     */
    public final synchronized void addEditListener(SettingListener getter) {
        // This shares JComponent's listener list, keyed by the SettingListener class.
        listenerList.add(SettingListener.class, getter);
    }
    /**
     * Unregister an SettingListener.
     */
    public final synchronized void removeEditListener(SettingListener getter) {
        listenerList.remove(SettingListener.class, getter);
    }
    /**
     * Notify all edit listeners.
     */
    public final void fireEditEvent() {
        Object[] listeners = listenerList.getListenerList();
        ActionInfo event = new ActionInfo(this);
        // The list is stored as class and listener pairs. Walking it backwards notifies the most
        // recently added listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i]==SettingListener.class)
                ((SettingListener) listeners[i + 1]).onSettingChanged(event);
        }
    }
}
