package unnamed;

/**
 * A simple class to fire the combo box events for selection.
 */
public final class ComboChangeListener implements SettingListener {
    /**
     * Relays the editor's edit events to the owning combo box.
     */
    private final WComboBox owner;
    /**
     * Constructor takes the owning combo box.
     */
    private ComboChangeListener(WComboBox owner) {
        this.owner = owner;
    }
    /**
     * Constructor used by the owning combo box.
     */
    public ComboChangeListener(WComboBox owner, ComboAccess access) {
        // The access argument is ignored and only selects this public constructor.
        this(owner);
    }
    /**
     * Forwards edit events from the editor to the combo box's listeners.
     *
     *@param  event  The ActionInfo passed to this notifier.
     */
    public final void onSettingChanged(ActionInfo event) {
        owner.fireEditEvent();
    }
}
