package unnamed;

/**
 * Interface for objects that report whether they can be started and stopped.
 */
public interface Startable {
    /**
     * Tell whether this object can be started.
     *
     * @return <CODE>true</CODE> if this object can be started.
     */
    boolean isStartable();

    /**
     * Tell whether this object can be stopped.
     *
     * @return <CODE>true</CODE> if this object can be stopped.
     */
    boolean isStoppable();
}
