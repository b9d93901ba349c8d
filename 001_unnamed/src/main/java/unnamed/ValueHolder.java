package unnamed;

/**
 * Holds a level and a label, and can be reset; tells its state listeners of level changes.
 */
public interface ValueHolder {

    void setLevel(final int level);
    int getLevel();

    void reset();

    String getLabel();

    void onAdded(StateListener5 listener);

    void onRemoved(StateListener5 listener);

}
