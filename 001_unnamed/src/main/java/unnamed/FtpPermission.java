package unnamed;

/**
 * A name and value pair. A null value is allowed, and equals treats it as a distinct state.
 */
public final class FtpPermission {
    public String name = "Generic FTP Permission";
    private String value = null;

    /**
     *  Constructor for the FtpPermission object
     *
     *@param  permission  the permission name
     *@param  value       the permission value, may be null
     *@param  context     not used
     */
    public FtpPermission(String permission, String value, int context) {
        this.name = permission;
        this.value = value;
    }

    /**
     *  Permissions are equal when name and value are equal.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof FtpPermission)) {
            return false;
        }
		FtpPermission target = (FtpPermission) obj;
        // Exactly one side is null, so the permissions differ. This check also keeps the toString
        // calls below from meeting null.
        if ((this.value == null && target.value != null)
             || (this.value != null && target.value == null)) {
            return false;
        }
        // The name on the other permission must not be null.
        if (target.name.equals(this.name)) {
            if (target.value == null && this.value == null) {
                return true;
            }
            // Values are compared by their string form, so two different types with the same text
            // count as equal.
            if (target.value.toString().equals(this.value.toString())) {
                return true;
            }
        }
        return false;
    }


    public final String toString() {
        return this.name;
    }
}
