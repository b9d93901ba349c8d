package unnamed;

/**
 * Holds a level and a label, and can be reset.
 */
public interface ValueHolder extends ValueListener {

    void setLevel(final int level);
    int getLevel();

    void reset();

    String getLabel();

}
