package unnamed;

/**
 * Takes the software level of a unit as it is read.
 */
public interface ExtendedHandle {
    /**
     * Called with each level as it is read.
     */
    void setLevel(int level);
}
