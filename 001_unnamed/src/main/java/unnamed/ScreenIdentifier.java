package unnamed;

/**
 * A paired identifier includes the screen and any unique ID.
 */
public final class ScreenIdentifier {
    public final String screenName;
    public final Object argument;
    /**
     * Construct a screen with just a name.
     */
    public ScreenIdentifier(String screenName) {
        this(screenName, null);
    }
    /**
     * Construct a screen with a screen name and an argument.
     */
    public ScreenIdentifier(String screenName, Object argument) {
        // A non-null name is required, since equals and hashCode read it without checking.
        if (screenName == null) throw new NullPointerException();
        this.screenName = screenName;
        this.argument = argument;
    }
    /**
     * Get a useful toString for this pair.
     */
    public final String toString() {
        return "ScreenIdentifier[" + screenName + ";" + argument + "]";
    }
    /**
     * Screen identifiers are said to be equal if screen and argument are.
     */
    public final boolean equals(Object candidate) {
        if (this == candidate) return true;
        if (!(candidate instanceof ScreenIdentifier))
            return false;
        ScreenIdentifier other = (ScreenIdentifier) candidate;
        // A null argument equals only another null argument.
        if (argument != null ? !argument.equals(other.argument) : other.argument != null)
            return false;
        if (!screenName.equals(other.screenName))
            return false;
        return true;
    }
    /**
     * Hash based on both name and argument.
     */
    public final int hashCode() {
        int result;
        result = screenName.hashCode();
        // 29 is the multiplier, and a null argument adds 0. For example, with a name hash of 10
        // and an argument hash of 3, the result is 29*10+3=293.
        result = 29 * result + (argument != null ? argument.hashCode() : 0);
        return result;
    }
}
