package unnamed;

/**
 * Source that never provides a node.
 */
public final class NullSource {

    /**
     * Returns no node.
     *
     * @return Always null.
     */
    public final RingNode getNothing(){

        // Callers must handle the null result.
        return null;
    }// getNothing
}
