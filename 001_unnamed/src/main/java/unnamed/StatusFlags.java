/*
 * ChannelListener exposing three boolean queries: selected, checked and active.
 */
package unnamed;

public interface StatusFlags
    extends ChannelListener
{
    boolean isSelected();

    boolean isChecked();

    boolean isActive();
}
