/*
 * Marks a model type that adds no members to Describable2.
 */
package unnamed;

public interface ChannelModel2 extends Describable2 {
}
