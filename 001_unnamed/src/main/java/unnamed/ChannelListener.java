/*
 * Combines Describable2 and DataElement into one type without adding members.
 */
package unnamed;

public interface ChannelListener extends Describable2, DataElement {
}
