/*
 * Fixed set of configuration actions, each with a name and an index from 0 to 7. All eight are
 * built in the static block and the constructor is private, so identity comparison is enough.
 */
package unnamed;

public final class ConfigAction extends CodedEnum
{

    public static final ConfigAction CANCEL;
    public static final ConfigAction LOAD;
    public static final ConfigAction ACTIVATE;
    public static final ConfigAction LOAD_AND_ACTIVATE;
    public static final ConfigAction ROLLBACK;
    public static final ConfigAction FORCE_LOAD;
    public static final ConfigAction FORCE_ACTIVATE;
    public static final ConfigAction LOAD_IDLE;

    private ConfigAction(String name, int index)
    {
        super(name, index);
    }

    public final boolean isLoad()
    {
        // Only these two count as loads; FORCE_LOAD and LOAD_IDLE return false.
        return this == LOAD || this == LOAD_AND_ACTIVATE;
    }

    static
    {
        CANCEL = new ConfigAction("CANCEL", 0);
        LOAD = new ConfigAction("LOAD", 1);
        ACTIVATE = new ConfigAction("ACTIVATE", 2);
        LOAD_AND_ACTIVATE = new ConfigAction("LOAD_AND_ACTIVATE", 3);
        ROLLBACK = new ConfigAction("ROLLBACK", 4);
        FORCE_LOAD = new ConfigAction("FORCE_LOAD", 5);
        FORCE_ACTIVATE = new ConfigAction("FORCE_ACTIVATE", 6);
        LOAD_IDLE = new ConfigAction("LOAD_IDLE", 7);
    }
}
