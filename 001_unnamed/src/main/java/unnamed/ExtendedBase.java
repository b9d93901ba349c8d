/*
 * Marker type: adds no members to TableView, only a distinct name.
 */
package unnamed;

public interface ExtendedBase extends TableView
{
}
