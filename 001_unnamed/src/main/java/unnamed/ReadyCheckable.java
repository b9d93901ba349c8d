package unnamed;

/**
 * A BaseValue that can report whether it is ready.
 */
public interface ReadyCheckable extends BaseValue {
    public boolean isReady();
}
