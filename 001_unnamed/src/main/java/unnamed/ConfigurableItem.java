/*
 * Combines RingNode and Tagged2 into one type without adding methods.
 */
package unnamed;

public interface ConfigurableItem extends RingNode, Tagged2 {
}
