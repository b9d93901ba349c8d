package unnamed;

/**
 * A model whose pending changes can be dropped, so later replies no longer publish them.
 */
public interface Clearable {
    /**
     * After this, pending changes are dropped and later replies do not publish them.
     */
    void clearDirty();
}
