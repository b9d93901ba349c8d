/*
 * Three connection states, each a named constant with an integer code kept by CodedEnum.
 */
package unnamed;

public class ConnectionState extends CodedEnum {
    public static final ConnectionState OFF_AUTO = new ConnectionState(
            "Off (Auto)", 0);

    public static final ConnectionState ONLINE = new ConnectionState("Online",
            1);

    public static final ConnectionState OFFLINE = new ConnectionState("Offline",
            2);

    public ConnectionState(String name, int code) {
        super(name, code);
    }

    /**
     * Resolves a code through CodedEnum.forCode. The cast means the lookup must yield a
     * ConnectionState for that code.
     */
    public static ConnectionState fromIndex(int index) {
        return (ConnectionState) CodedEnum.forCode(ConnectionState.class,
                index);
    }

    /**
     * Offers only ONLINE and OFFLINE for selection. OFF_AUTO, with code 0, is left out.
     */
    public static Object[] selectableValues() {
        return new Object[] { ONLINE, OFFLINE };
    }
}
