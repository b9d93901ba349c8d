/*
 * Marker interface extending SelectableItem that declares no members of its own.
 */
package unnamed;

public interface SelectableItem4 extends SelectableItem {

}
