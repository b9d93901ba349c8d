package unnamed;

/**
 * Says whether routes may use every interface, the maintenance port included.
 */
public interface InterfacePolicy extends ChannelListener {
    /**
     * True when routes may also use the maintenance port.
     */
    boolean allowsAllInterfaces();
}
