/*
 * Interface that adds no members to DataElement.
 */
package unnamed;

public interface ArgumentSource extends DataElement {
}
