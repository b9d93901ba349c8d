package unnamed;

/**
 * Reports whether something is ready.
 */
public interface ReadyCheck {

    /**
     * @return  <code>true</code> if ready, <code>false</code> if not.
     */
    boolean isReady();

}
