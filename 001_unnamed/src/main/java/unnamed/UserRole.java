/*
 * Defines a closed set of six user roles, each with a name string and a numeric level. fromName
 * maps a name back to its constant.
 */
package unnamed;

/**
 * Represents the permissions level of a user.
 */
public final class UserRole {

    /**
     * Levels run from 1 to 6 in declaration order; only the shown constants exist because the
     * constructor is private.
     */
    public static final UserRole ADMIN = new UserRole("admin", 1);
    public static final UserRole ENGINEER = new UserRole("engineer", 2);
    public static final UserRole OPERATOR = new UserRole("operator", 3);
    public static final UserRole VENDOR = new UserRole("stratex", 4);
    public static final UserRole SERVICE = new UserRole("service", 5);
    public static final UserRole RESTRICTED = new UserRole("restricted", 6);

    public final String name;
    public final int level;

    private UserRole(String name, int level) {
        this.name = name;
        this.level = level;
    }

    public final String toString() {
        return name;
    }

    /**
     * Matching is an exact, case-sensitive String.equals against each constant's name. A string
     * matching no name returns null, and a null argument throws NullPointerException.
     */
    public static UserRole fromName(String s) {
        if (s.equals(ADMIN.name))
            return ADMIN;
        if (s.equals(ENGINEER.name))
            return ENGINEER;
        if (s.equals(OPERATOR.name))
            return OPERATOR;
        if (s.equals(VENDOR.name))
            return VENDOR;
        if (s.equals(SERVICE.name))
            return SERVICE;
        if (s.equals(RESTRICTED.name))
            return RESTRICTED;
        return null;
    }
}
