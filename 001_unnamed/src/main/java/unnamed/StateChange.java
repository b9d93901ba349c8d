package unnamed;

/**
 * One lock setting a StateListener reports: the lock, its time-out and the value it is set to.
 */
public interface StateChange {
    /**
     * Called with each reported setting, its lock and its time-out.
     */
    void handle(LockType lock, int timeout, CodedEnum setting);
}
