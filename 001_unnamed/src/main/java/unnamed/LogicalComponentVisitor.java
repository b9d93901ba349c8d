/*
 * Receives a component's type, location, title, children and configured flag, one value per call.
 */
package unnamed;

public interface LogicalComponentVisitor extends AlarmDetailsVisitor {

    void visitType(ComponentType type);

    void visitLocation(Address2 location);

    void visitTitle(String title);

    void visitChildren(Device[] children);

    void visitFlag(boolean configured);

}
