/*
 * Combines ChannelListener and TreeSelectionHelper without adding any methods.
 */
package unnamed;

public interface DataViewSource
    extends ChannelListener, TreeSelectionHelper
{
}
