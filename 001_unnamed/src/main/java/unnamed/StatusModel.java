/*
 * Marker interface that adds no members to Describable2.
 */
package unnamed;

public interface StatusModel extends Describable2 {

}
