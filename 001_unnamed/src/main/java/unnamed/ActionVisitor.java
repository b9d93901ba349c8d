package unnamed;

/**
 * Receives the model identifiers that a screen part needs, so the screen can fetch them.
 */
public interface ActionVisitor {
    /**
     * items are the identifiers that part needs. The screen fetches each of them.
     */
    void visit(ConnectionListener part, ModelIdentifier[] items);
}
