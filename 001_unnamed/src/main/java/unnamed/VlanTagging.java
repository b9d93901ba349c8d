/*
 * Adds no members to TableView.
 */
package unnamed;

public interface VlanTagging extends TableView {

}
