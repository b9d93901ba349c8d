package unnamed;

import java.net.InetSocketAddress;

/**
 * Where the modules fetch a software load from, as the load command tells them, and which
 * modules take part.
 */
public interface SoftwareLoader {
    /**
     * Together with the user name, directory and file name, this tells each module how to fetch
     * the pack.
     */
    String getProtocol();

    String getUserName();

    /** The file fetched, in the directory. */
    String getFileName();

    String getDirectory();

    /** The address and port of the server; valid once a load has started it. */
    InetSocketAddress getRemoteAddress();

    PhysicalComponent[] getSelectedItems();
}
