/*
 * Callbacks for changes to enabled, visible and active flags, the selected ProtectionType, and
 * added or removed IpAddress2 items.
 */
package unnamed;

public interface StateCallback {
    void onEnabledChanged(boolean enabled);

    void onVisibleChanged(boolean visible);

    void onItemSelected(ProtectionType protectionType);

    void onActiveChanged(boolean active);

    void onItemAdded(IpAddress2 item);

    void onItemRemoved(IpAddress2 item);
}
