/*
 * Declares an interface that adds no members to TableView.
 */
package unnamed;

public interface PortSpec
    extends TableView {}
