/*
 * Two-valued coded enumeration in which HIGH carries code 1 and LOW carries code 2. fromValue
 * looks a constant up by code through CodedEnum.forCode, fromFlag maps true to HIGH and false to
 * LOW, and compareTo ranks any object that isn't a yW below this one by returning 1.
 */
package unnamed;

public class yW extends CodedEnum
{

    public static final yW HIGH;
    public static final yW LOW;
    public static Class cachedClass;

    private yW(String name, int value)
    {
        super(name, value);
    }

    public int compareTo(Object o)
    {
        if(!(o instanceof yW))
        {
            return 1;
        } else
        {
            return super.compareTo(o);
        }
    }

    public static yW fromValue(int value)
    {
        // cachedClass is filled on first use and reused afterwards.
        return (yW)forCode(cachedClass == null ? (cachedClass = yW.class) : cachedClass, value);
    }

    public static yW fromFlag(boolean value)
    {
        return value ? HIGH : LOW;
    }

    public static Class classForName(final String name)
    {
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    static
    {
        HIGH = new yW("Tx High", 1);
        LOW = new yW("Tx Low", 2);
    }

}
