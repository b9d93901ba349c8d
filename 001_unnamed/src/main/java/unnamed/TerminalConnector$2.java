package unnamed;

import java.net.InetAddress;

/**
 * Builds the (not yet opened) connection to a terminal address and port.
 */
public interface TerminalConnector$2 {
    TerminalConnection openConnection(InetAddress address, int port);
}
