/*
 * Base for named constants, holding a non-null display name that toString returns and a public
 * integer code.
 */
package unnamed;

public abstract class BaseEnum {
    private final String name;
    public final int code;

    public BaseEnum(String name, int code) {
        Preconditions.notNull((Object) name);
        this.name = name;
        this.code = code;
    }

    public String toString() {
        return name;
    }

}
