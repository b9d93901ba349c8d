package unnamed;

/**
 * Tells the state of the module at a chassis location.
 */
public interface StatusProvider extends Describable2 {
    StatusIndicator2 getStatus(Address2 location);
}
