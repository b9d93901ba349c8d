/*
 * Holds a name of at most 32 characters and a non-null AlarmLevel. Equality and the hash code use
 * both. clone builds a new instance through the setters, so the same checks apply.
 */
package unnamed;

/**
 * Named settings with an alarm level.
 */
public final class Settings implements Cloneable {

    public String name = ""; //Settings Name
    public AlarmLevel mode = AlarmLevel.low;

    public final void setName(String s) {
        // A 33-character name throws InvalidSettingException, while 32 characters are accepted. A
        // null name throws NullPointerException from length().
        if (s.length() > 32)
            throw new InvalidSettingException();
        name = s;
    }

    public final void setMode(AlarmLevel mode) {
        if (mode == null)
            throw new NullPointerException();
        this.mode = mode;
    }

    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Settings))
            return false;
        Settings settings = (Settings) obj;
        if (!mode.equals(settings.mode))
            return false;
        if (!name.equals(settings.name))
            return false;
        return true;
    }

    public final int hashCode() {
        return 29 * name.hashCode() + mode.hashCode();
    }

    public final Object clone() throws CloneNotSupportedException {
        // The fields already passed the setters, so copying them through the setters cannot fail.
        Settings s = new Settings();
        s.setName(this.name);
        s.setMode(this.mode);
        return s;
    }
}
